/*
 * A collapsible third-party payment section: a header with a select icon, title and amount, above
 * a RecyclerView of payment channels. bindPayInfo sets the header text and visibility from the
 * listener's attach state and the balance compared with the payment, then fills the list with the
 * enabled channels and preselects the first. Tapping the icon or title toggles the section through
 * updateState while the icon is visible. Tapping a channel selects it in the adapter and reports
 * its position. The selection lives in the adapter, with 0 meaning none. setListener must come
 * before bindPayInfo, updateState or any click, because those dereference listener.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyChannelBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.a15843.view.pay.ThirdPartyChannelAdapter;
import app.zalletix.a15843.view.pay.common.PayView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付 - 第三方支付
 */
public class PayThirdpartyView extends LinearLayout {

    private Context context;
    /**
     * Supplies the pending payment info and the attach state, and receives the channel position
     * and the pay-button state; it is null until setListener is called.
     */
    private PayView listener;

    @Bind(R.id.thirdparty_pay_select_iv)
    ImageView mThirdpartyPaySelectIv;
    @Bind(R.id.thirdparty_pay_title_tv)
    TextView mThirdpartyPayTitleTv;
    @Bind(R.id.thirdparty_pay_amount_tv)
    TextView mThirdpartyPayAmountTv;
    @Bind(R.id.thirdparty_pay_rl)
    RelativeLayout mThirdpartyPayRl;
    @Bind(R.id.thirdparty_rv)
    RecyclerView mThirdpartyRv;

    private ThirdPartyChannelAdapter adapter;

    /**
     * The last state passed to updateState; onViewClicked flips it.
     */
    private boolean expanded;

    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public PayThirdpartyView(Context context) {
        this(context, null);
    }

    public PayThirdpartyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayThirdpartyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_pay_thirdparty, this);
        ButterKnife.bind(this);

        mThirdpartyRv.setLayoutManager(new LinearLayoutManager(this.context));
        // The adapter starts empty and gets its rows in bindPayInfo.
        adapter = new ThirdPartyChannelAdapter(null);
        mThirdpartyRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ThirdPartyChannelBean selectedBean = (ThirdPartyChannelBean) adapter.getItem(i);
                adapter.selectPayMethod(selectedBean.getPayMethod());
                // isShown is false when a view or any of its ancestors is hidden. When the icon
                // and the amount are both hidden, as after a collapse in the insufficient-balance
                // case, picking a channel reveals the full payment.
                if (!mThirdpartyPaySelectIv.isShown() && !mThirdpartyPayAmountTv.isShown()) {
                    mThirdpartyPayAmountTv.setVisibility(VISIBLE);
                    mThirdpartyPayAmountTv.setText("¥" + moneyFormat.format(listener.getWaitPayInfo().getPayment()));
                }
                // The list position goes out, not the method code.
                listener.showPayStatus(i);
            }
        });
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setListener(PayView listener) {
        this.listener = listener;
    }

    /**
     * 更新View展示状态
     *
     * @param expanded true展开；false收缩
     * @param defInsufficient 默认余额不足
     */
    public void updateState(boolean expanded, boolean defInsufficient) {
        // Stored first so that the next header tap toggles from this value.
        this.expanded = expanded;
        // The icon shows only in bindPayInfo's attached, sufficient-balance case. There the header
        // works as a toggle: when expanded it shows the up arrow, the amount and the list.
        if (mThirdpartyPaySelectIv.isShown()) {
            mThirdpartyPaySelectIv.setImageResource(expanded ? R.drawable.ic_pay_other_up : R.drawable.ic_pay_other_unfold);
            mThirdpartyPayAmountTv.setVisibility(expanded ? VISIBLE : GONE);
            mThirdpartyRv.setVisibility(expanded ? VISIBLE : GONE);
        } else if (defInsufficient && !expanded) {
            // When collapsing with the default insufficient balance, the amount is hidden and
            // selection 0 clears the chosen channel.
            mThirdpartyPayAmountTv.setVisibility(GONE);
            adapter.selectPayMethod(0);
        } else {
            mThirdpartyPayAmountTv.setVisibility(VISIBLE);
            // Expanded shows the full payment and collapsed shows the extra amount. For example,
            // with payment 100 and extra amount 30, collapsed shows "¥30.00".
            mThirdpartyPayAmountTv.setText(expanded ? "¥" + moneyFormat.format(listener.getWaitPayInfo().getPayment()) : "¥" + moneyFormat.format(listener.getWaitPayInfo().getExtraAmount()));
            // If nothing is selected and the list has rows, this falls back to the first channel.
            if (!CollectionUtils.isEmpty(adapter.getData()) && adapter.getSelectedPayMethod() == 0) {
                adapter.selectPayMethod(((ThirdPartyChannelBean) adapter.getItem(0)).getPayMethod());
            }
        }
    }

    public void setOtherPayType(int payType) {
        if (adapter != null) {
            adapter.selectPayMethod(payType);
        }
    }

    public int getOtherPayType() {
        // Returns 0, the no-selection value, when there is no adapter.
        return adapter == null ? 0 : adapter.getSelectedPayMethod();
    }

    public boolean isListShown() {
        // Also false when this whole view is hidden, not only the list.
        return mThirdpartyRv.isShown();
    }

    /**
     * @param businessPayMethod  业务指定支付渠道
     * @param waitPayInfoBean 待支付信息
     */
    public void bindPayInfo(BusinessPayMethodBean businessPayMethod, WaitPayInfoBean waitPayInfoBean) {
        // For example, with payment 120 and balance 50, the first branch shows "还需支付" with the
        // extra amount and the list open. With payment 80 and balance 100, the second branch shows
        // a collapsed toggle. With balance 0 and payment 10, neither branch runs and the header
        // keeps its earlier state.
        if (listener.isAttached()) {
            if (waitPayInfoBean.getPayment() > waitPayInfoBean.getAccountAmount() && waitPayInfoBean.getAccountAmount() != 0d) {
                // 使用余额支付，余额不足时
                mThirdpartyPaySelectIv.setVisibility(GONE);
                mThirdpartyPayTitleTv.setText("还需支付");
                mThirdpartyPayAmountTv.setText("¥" + moneyFormat.format(waitPayInfoBean.getExtraAmount()));
                mThirdpartyPayAmountTv.setVisibility(VISIBLE);
                mThirdpartyRv.setVisibility(VISIBLE);
            } else if (waitPayInfoBean.getPayment() <= waitPayInfoBean.getAccountAmount()) {
                // 使用第三方支付，余额足够时
                mThirdpartyPaySelectIv.setVisibility(VISIBLE);
                mThirdpartyPayTitleTv.setText("使用第三方平台支付");
                mThirdpartyPayAmountTv.setText("¥" + moneyFormat.format(waitPayInfoBean.getPayment()));
                mThirdpartyPayAmountTv.setVisibility(GONE);
                mThirdpartyRv.setVisibility(GONE);
            }
        } else {
            // When not attached, the header is fixed open with the full payment and no toggle
            // icon.
            mThirdpartyPaySelectIv.setVisibility(GONE);
            mThirdpartyPayTitleTv.setText("使用第三方平台支付");
            mThirdpartyPayAmountTv.setText("¥" + moneyFormat.format(waitPayInfoBean.getPayment()));
            mThirdpartyPayAmountTv.setVisibility(VISIBLE);
            mThirdpartyRv.setVisibility(VISIBLE);
        }

        // Channels are added in a fixed order, each with the method code the adapter stores as its
        // selection.
        List<ThirdPartyChannelBean> channelBeans = new ArrayList<>();
        if (businessPayMethod.isEnableWechatpay()) {
            channelBeans.add(new ThirdPartyChannelBean(R.drawable.ic_pay_wechat, 1, "微信支付"));
        }
        if (businessPayMethod.isEnableAlipay()) {
            channelBeans.add(new ThirdPartyChannelBean(R.drawable.ic_pay_alipay, 2, "支付宝支付"));
        }
        if (businessPayMethod.isEnableLakalaPay()) {
            channelBeans.add(new ThirdPartyChannelBean(R.drawable.ic_pay_lakala, 3, "拉卡拉支付"));
        }
        if (businessPayMethod.isEnableOnlineBankPay()) {
            channelBeans.add(new ThirdPartyChannelBean(R.drawable.ic_pay_onlinebank, 4, "银行卡支付"));
        }
        if (businessPayMethod.isEnableUnionPay()) {
            channelBeans.add(new ThirdPartyChannelBean(R.drawable.ic_unionpay, 5, "银联支付"));
        }
        if (!CollectionUtils.isEmpty(channelBeans)) {
            // The selection is set before setNewData so the rows draw with it; with no channels
            // the old selection stays.
            adapter.setSelectedPayMethod(channelBeans.get(0).getPayMethod());
        }
        adapter.setNewData(channelBeans);
    }

    @OnClick({R.id.thirdparty_pay_select_iv, R.id.thirdparty_pay_title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.thirdparty_pay_select_iv:
            case R.id.thirdparty_pay_title_tv:
                // Clicks do nothing unless the icon is visible. Because updateState has already
                // flipped expanded, the pay button is enabled only while the section is open.
                if (mThirdpartyPaySelectIv.isShown()) {
                    updateState(!expanded, false);
                    listener.setButtonEnabled(expanded);
                }
                break;
            default:break;
        }
    }
}
