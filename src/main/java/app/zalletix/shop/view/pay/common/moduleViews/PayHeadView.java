/*
 * A LinearLayout header for order payment that inflates its layout into itself and binds an amount
 * TextView and a countdown TextView. Unlike the failure view, it stays visible after construction.
 * setData labels the payment as the amount due with two decimals, and getCountdownTv lets outside
 * code update the countdown text.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

/**
 * 订单支付 - 订单状态头部
 */
public class PayHeadView extends LinearLayout {

    @Bind(R.id.amount_tv)
    TextView mAmountTv;
    @Bind(R.id.pay_countdown_tv)
    TextView mPayCountdownTv;

    /**
     * "0.00" pads to two decimals, so 5 is printed as "5.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public PayHeadView(Context context) {
        this(context, null);
    }

    public PayHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_pay_head, this);
        // bind comes after inflate so the ids resolve against the inflated children.
        ButterKnife.bind(this);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * The same TextView is returned on every call, so outside code may keep writing to it.
     */
    public TextView getCountdownTv() {
        return mPayCountdownTv;
    }

    public void setData(WaitPayInfoBean waitPayInfoBean) {
        // For example, a payment of 20 renders as "应付金额：¥20.00".
        mAmountTv.setText("应付金额：¥" + moneyFormat.format(waitPayInfoBean.getPayment()));
    }
}
