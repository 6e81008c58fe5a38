/*
 * Renders each consumption record as a list row showing the title, trade number, time and amount,
 * with a minus sign in front of the amount. A pay link appears only for records that have an order
 * id and a type other than "1". Tapping it opens that order's detail through the context given at
 * construction, and repeat taps are throttled.
 */
package app.zalletix.a15843.view.member.accountdetail.consumption;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.member.ConsumptionDetailItemBean;
import app.zalletix.a15843.util.IntentNavigator;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

/**
 * 账户明细的消费的适配器。
 */
public class AccountDetailConsumptionAdapter extends BaseQuickAdapter<ConsumptionDetailItemBean.AccountConsumptionBean, BaseViewHolder> {

    private Context context;


    AccountDetailConsumptionAdapter(Context context, @LayoutRes int layoutResId) {//构造函数//初始化对象
        super(layoutResId);
        this.context = context;
    }

    /**
     * 绑定数据
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, ConsumptionDetailItemBean.AccountConsumptionBean accountConsumptionBean) {
        bindItem(viewHolder, accountConsumptionBean);
    }
/**
 * 列表项绑定数据
 *
 */
    protected void bindItem(BaseViewHolder viewHolder, ConsumptionDetailItemBean.AccountConsumptionBean accountConsumptionBean) {
        viewHolder.setText(R.id.account_detail_consumption_title_tv, accountConsumptionBean.getTitle())
                .setText(R.id.account_detail_consumption_trade_no_tv, String.format("交易号：%s",
                        accountConsumptionBean.getTradeNo()))
                .setText(R.id.account_detail_consumption_time_tv, accountConsumptionBean.getTime())
                .setText(R.id.account_detail_consumption_money_tv, String.format("-%s", accountConsumptionBean.getMoney()));

        // 处理去支付点击
        TextView tvToPayOrder = viewHolder.getView(R.id.account_detail_consumption_to_pay_order_tv);
        // Hides the link when type is "1" or orderId is null or empty, and shows it otherwise.
        // Visibility is set on both branches because recycled rows keep whatever state the
        // previous record left.
        if ("1".equals(accountConsumptionBean.getType())
                || StringUtils.isEmpty((CharSequence) accountConsumptionBean.getOrderId())) {
            tvToPayOrder.setVisibility(View.GONE);
        } else {
            tvToPayOrder.setVisibility(View.VISIBLE);
            bindPayClick(tvToPayOrder, accountConsumptionBean.getOrderId());
        }
    }
/**
 * 流程：处理去支付的点击事件
 *
 */
    private void bindPayClick(@NonNull TextView tvToPayOrder, final String orderId) {
        // 处理点击（这里用了防抖动的库）
        RxView.clicks(tvToPayOrder)
                .throttleFirst(CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the orderId captured when this row was bound.
                        IntentNavigator.openOrderDetail(context, orderId);
                    }
                });
    }

    /**
     * Throttle window for the pay link. With 500 ms, a tap at 0 ms opens the order, a second tap
     * at 300 ms is dropped, and a tap at 600 ms opens it again.
     */
    private static final long CLICK_INTERVAL_MS = 500L;



}
