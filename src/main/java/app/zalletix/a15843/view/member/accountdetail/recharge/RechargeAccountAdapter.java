/*
 * Binds each recharge record to one row of the item layout. convert casts the untyped item to
 * RechargeAccountBean, and fillItem then fills the title, trade number, time and amount. The
 * card-number and donation-tip rows are shown only when their text is non-empty.
 */
package app.zalletix.a15843.view.member.accountdetail.recharge;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.member.RechargeDetailItemBean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeAccountAdapter extends BaseQuickAdapter {

    /**
     * Shown in place of a missing amount; it gets no plus sign.
     */
    private static final String zeroMoney = "0.00";

    public RechargeAccountAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a RechargeAccountBean; any other type throws ClassCastException here.
        RechargeDetailItemBean.RechargeAccountBean data = (RechargeDetailItemBean.RechargeAccountBean) item;
        fillItem(helper, data);
    }

    protected void fillItem(BaseViewHolder holder, RechargeDetailItemBean.RechargeAccountBean data) {

        // An empty amount shows as zeroMoney; an amount of "50.00" shows as "+50.00".
        holder
                .setText(R.id.account_detail_recharge_title_tv, data.getTitle())
                .setText(R.id.account_detail_recharge_trade_no_tv, String.format("交易号：%s", data.getTradeNo()))
                .setText(R.id.account_detail_recharge_time_tv, data.getTime())
                .setText(R.id.account_detail_recharge_money_tv, StringUtils.isEmpty(data.getMoney()) ? zeroMoney : String.format("+%s", data.getMoney()));

        TextView cardNoView = holder.getView(R.id.account_detail_recharge_card_no_tv);

        // Both branches set the visibility because rows are recycled: a row hidden for one record
        // must be made visible again for the next record that has a card number.
        if (StringUtils.isEmpty(data.getRechargeableCardNo())) {
            cardNoView.setVisibility(View.GONE);
        } else {
            cardNoView.setVisibility(View.VISIBLE);
            cardNoView.setText(String.format("充值卡号：%s", data.getRechargeableCardNo()));
        }

        TextView donateAmountView = holder.getView(R.id.account_detail_recharge_donate_amount_tv);

        // Same reasoning as the card-number row: a recycled row must be reset whichever way the
        // tip goes.
        if (StringUtils.isEmpty(data.getDonateAmountTips())) {

            donateAmountView.setVisibility(View.GONE);
        } else {
            donateAmountView.setVisibility(View.VISIBLE);
            donateAmountView.setText(data.getDonateAmountTips());
        }
    }
}
