/*
 * A LinearLayout that inflates the pay-failure layout into itself, binds its two TextViews and
 * starts hidden, so the owner has to make it visible. setData shows the order's payment with two
 * decimals behind a ¥ sign. getCountdownTv hands out the countdown TextView so outside code can
 * write the remaining time. unbind releases the bound fields.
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

public class PayFailureView extends LinearLayout {

    @Bind(R.id.pay_countdown_tv)
    TextView mPayCountdownTv;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;

    /**
     * The "0.00" pattern always prints two decimals and at least one integer digit, for example 3
     * becomes "3.00" and 12.5 becomes "12.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public PayFailureView(Context context) {
        this(context, null);
    }

    public PayFailureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayFailureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_pay_failure, this);
        // Binding has to follow inflate, because the ids are looked up among the children that
        // inflate just added.
        ButterKnife.bind(this);

        // The view starts as GONE whichever constructor is used.
        setVisibility(GONE);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    public TextView getCountdownTv() {
        return mPayCountdownTv;
    }

    public void setData(WaitPayInfoBean waitPayInfoBean) {
        // For example, a payment of 99.9 shows as "¥99.90".
        mAmountTv.setText("¥" + moneyFormat.format(waitPayInfoBean.getPayment()));
    }
}
