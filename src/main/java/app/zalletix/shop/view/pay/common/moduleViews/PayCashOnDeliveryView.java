/*
 * Shows a cash-on-delivery option only when the bound pay method enables it, and tracks whether
 * the user picked it. bindPayInfo sets visibility and the tips text, and resets the selection when
 * the option is disabled. A tap on the selector selects it through updateSelection, then calls
 * setCancelable(true) on the listener. setListener must come before any tap, since that path reads
 * the listener.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.a15843.view.pay.common.PayView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 货到付款
 */

public class PayCashOnDeliveryView extends LinearLayout {

    @Bind(R.id.cash_on_delivery_select_iv)
    ImageView mCashOnDeliverySelectIv;
    @Bind(R.id.cash_on_delivery_tips_tv)
    TextView mCashOnDeliveryTipsTv;

    private PayView listener;//支付事件监听器
    private boolean cashOnDeliverySelected;//货到付款是否选择


    public PayCashOnDeliveryView(Context context) {
        this(context, null);
    }

    public PayCashOnDeliveryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCashOnDeliveryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_pay_cash_on_delivery, this);
        // Binding follows inflation so the required lookups find the layout, and the view then
        // starts hidden until bindPayInfo enables it.
        ButterKnife.bind(this);
        //默认隐藏
        setVisibility(GONE);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * 设置支付事件监听器
     *
     * @param listener 支付事件监听器
     */
    public void setListener(PayView listener) {
        this.listener = listener;
    }

    public boolean isCashOnDeliverySelected() {
        return cashOnDeliverySelected;
    }

    @OnClick(R.id.cash_on_delivery_select_iv)
    public void onViewClicked() {
        // A tap only ever selects; deselecting happens through updateSelection(false) from a
        // caller, or in bindPayInfo when the option is disabled.
        updateSelection(true);
        listener.setCancelable(true);
    }


    /**
     * 绑定支付方式和补充信息
     *
     * @param payMethod   支付方式
     * @param waitPayInfo 补充信息
     */
    public void bindPayInfo(BusinessPayMethodBean payMethod, WaitPayInfoBean waitPayInfo) {
        if (payMethod.isEnableCashOnDelivery()) {
            setVisibility(VISIBLE);
            mCashOnDeliveryTipsTv.setText(waitPayInfo.getCashOnDeliveryTips());
        } else {
            setVisibility(GONE);
            // Reset directly here because updateSelection skips any change once the pay method
            // disables cash on delivery.
            cashOnDeliverySelected = false;
            mCashOnDeliverySelectIv.setImageResource(R.drawable.ic_shopping_cart_unselected);
        }
    }

    public void updateSelection(boolean cashOnDeliveryNew) {
        // Changes nothing when the pay method disables the option or the state is already the
        // requested one, so the icon updates only on a real change.
        if (listener.getPayMethod().isEnableCashOnDelivery() &&
                this.cashOnDeliverySelected != cashOnDeliveryNew) {
            this.cashOnDeliverySelected = cashOnDeliveryNew;
            mCashOnDeliverySelectIv.setImageResource(cashOnDeliveryNew ? R.drawable
                    .ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
        }
    }
}
