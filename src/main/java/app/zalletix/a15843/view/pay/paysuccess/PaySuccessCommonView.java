/*
 * Shows the result of a completed order payment from a PaySuccessBean and handles the follow-up
 * buttons. The constructor inflates the layout into this LinearLayout and binds the fields.
 * setData then fills the order number, amount, points, coupon, hint and pick-up code rows, showing
 * or hiding each according to the bean's values, and keeps the bean and order id for later.
 * onViewClicked reads that stored state to open the refund, order detail or home screens, so
 * setData must run before any click. The view's context must be an Activity because several click
 * branches cast it to one.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ResourceHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

public class PaySuccessCommonView extends LinearLayout implements PaySuccessView{
    @Bind(R.id.tv_excessPaymentText)
    TextView tvExcessPaymentText;
    @Bind(R.id.tv_pay_succeed)
    TextView tvPaySucceed;
    @Bind(R.id.tv_orderid_pay_succeed)
    TextView orderIdTv;//订单编号
    @Bind(R.id.tv_money_pay_succeed)
    TextView paymentTv;//订单金额
    @Bind(R.id.tv_points_pay_succeed)
    TextView exchangePoint;//购物积分
    @Bind(R.id.tv_mind2_pay_succeed)
    TextView tvPaySucceedHint;
    @Bind(R.id.tv_mind_pay_succeed)
    TextView tipsTv;
    @Bind(R.id.pay_succeed_store_code_tv)
    TextView storeCodeTv;
    @Bind(R.id.pay_succeed_store_code_check_tv)
    TextView checkStoreCodeTv;
    @Bind(R.id.tv_coupons_pay_succeed)
    TextView couponsTv;

    /**
     * Always two decimals: a payment of 12.5 shows as ¥12.50, and 3 shows as ¥3.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private PaySuccessBean paySuccessBean;
    /**
     * Starts empty, so a click on the order buttons before setData passes an empty id, not null.
     */
    private String orderId = "";
    /**
     * Kept for navigation and for the Activity casts in onViewClicked.
     */
    private Context context;

    public PaySuccessCommonView(Context context) {
        this(context,null);
    }

    public PaySuccessCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PaySuccessCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation must come before binding, because binding looks the ids up among the children
        // just added to this view.
        inflate(context, R.layout.view_pay_success_common,this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbindViews() {
        // Clears the bound fields, so call this only once the view will no longer be filled or
        // clicked.
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean paySuccessBean) {
        this.paySuccessBean = paySuccessBean;
        this.orderId = paySuccessBean.getOrderId();
        // Cash on delivery replaces the heading text; other orders keep the text the layout gives
        // it.
        if(paySuccessBean.isCashOnDelivery()){
            tvPaySucceed.setText("订单确认成功");
        }
        // The refund link shows only when the flag equals 1. Refund method 1 asks the user to fill
        // in refund details, while any other value asks them just to check; this matches the two
        // branches in onViewClicked.
        if (paySuccessBean.getIsExcessPayment() == 1) {
            tvExcessPaymentText.setVisibility(VISIBLE);
            String text;
            if (paySuccessBean.getRefundMethod() == 1) {
                text = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            } else {
                text = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }
            SpannableString spannableString = new SpannableString(text);
            // Both messages share a 21-character prefix ending at the full stop, so offset 21
            // starts the colour on the call to action that follows and runs it to the end.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 21, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(spannableString);
        }
        int textColor = ContextCompat.getColor(context, R.color.dark_text_color);
        // Only the value part takes the dark colour, because SpanUtils applies setForegroundColor
        // to the most recent append.
        orderIdTv.setText(new SpanUtils().append("订单编号：").append(paySuccessBean.getOrderNo()).setForegroundColor(textColor).create());
        paymentTv.setText(new SpanUtils().append("订单金额：").append("¥" + priceFormat.format(paySuccessBean.getPayment())).setForegroundColor(textColor).create());

        // Zero or negative points hide the row.
        if (paySuccessBean.getPointNum() > 0) {
            exchangePoint.setVisibility(VISIBLE);
            exchangePoint.setText(new SpanUtils().append("购物积分：").append(""+paySuccessBean.getPointNum()).setForegroundColor(textColor).create());
        }else{
            exchangePoint.setVisibility(GONE);
            //未获取到不显示
        }

        if(!StringUtil.isEmpty(paySuccessBean.getExpectGift())){
            couponsTv.setVisibility(VISIBLE);
            couponsTv.setText(new SpanUtils().append("优惠礼券：").append(paySuccessBean.getExpectGift()).setForegroundColor(textColor).create());
        }else{
            couponsTv.setVisibility(GONE);
        }

        // The empty-string concatenation turns the tips value into text before it is set.
        tvPaySucceedHint.setText(""+paySuccessBean.getPointNumTips());
        //显示提货码
        if (StringUtil.isEmpty(paySuccessBean.getStorePickedUpCode())) {//没有取货码
            tipsTv.setVisibility(VISIBLE);
            storeCodeTv.setVisibility(GONE);
            checkStoreCodeTv.setVisibility(GONE);
        } else {
            checkStoreCodeTv.setVisibility(VISIBLE);
            storeCodeTv.setVisibility(VISIBLE);
            tipsTv.setVisibility(GONE);
            storeCodeTv.setText(new SpanUtils().append("您的门店自提码为").append(paySuccessBean.getStorePickedUpCode()).setForegroundColor(ResourceHelper.getColor(R.color.main_color)).create());
        }
    }

    /**
     * All four ids share this handler, so each case depends on the id alone.
     */
    @OnClick({R.id.tv_excessPaymentText, R.id.pay_succeed_store_code_check_tv, R.id.btn_order_pay_succeed, R.id.btn_shopping_pay_succeed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_excessPaymentText://退款申请
                // Refund method 1 goes to the refund application screen, which needs an Activity;
                // other methods go to the refund detail list. This matches the link text set in
                // setData.
                if (paySuccessBean.getRefundMethod() == 1) {
                    IntentNavigator.openRefundApply((Activity) context, 4, paySuccessBean.getMoneyId() + "", true, true);
                } else {
                    IntentNavigator.openRefundOrderDetailList(context, paySuccessBean.getMoneyId() + "", true);
                }
                break;
            case R.id.pay_succeed_store_code_check_tv://查看订单
                IntentNavigator.openOrderDetail(context,orderId);
                break;
            case R.id.btn_order_pay_succeed://查看订单
                IntentNavigator.openOrderDetail(context,orderId);
                break;
            case R.id.btn_shopping_pay_succeed://继续购物
                // Before returning home, it sends a broadcast to refresh product details and posts
                // a cart-selection event and a BooleanFlag event. It then starts MainActivity and
                // finishes the host Activity, so Back does not return to this page.
                OrderBroadcasts.sendRefreshProDetailInfo((Activity) context);
                EventPoster.getInstance().postCartSelectionChanged();
                EventBus.getDefault().post(new BooleanFlag(true));
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
                break;
        }
    }
}
