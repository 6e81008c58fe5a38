/*
 * Fills a payment-success screen for group-buy orders from a PaySuccessBean and handles its links
 * and buttons. The constructor inflates the layout and binds the fields. setData must run before
 * any click, because onViewClicked reads the stored bean. setData also copies the two time strings
 * that startCountdown reads. When the group status is 1, setData opens the share flow at once,
 * shows the time tip and starts a countdown on a helper that unbindViews cancels before releasing
 * the bindings. Clicks are routed by view id to the refund screens, the group detail, the share or
 * order detail, or the home screen.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.CountDownHelper;
import app.zalletix.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;

public class PaySuccessGroupView extends LinearLayout implements PaySuccessView {

    @Bind(R.id.tv_excessPaymentText)
    TextView tvExcessPaymentText;
    @Bind(R.id.pay_succeed_grouponTimeTip_tv)
    TextView grouponTimeTipTv;
    @Bind(R.id.tv_pay_succeed)
    TextView tvPaySucceed;
    @Bind(R.id.pay_succeed_need_peopleNum_tv)
    TextView groupStatusTipsTv;
    @Bind(R.id.tv_orderid_pay_succeed)
    TextView orderIdTv;
    @Bind(R.id.tv_money_pay_succeed)
    TextView paymentTv;
    @Bind(R.id.tv_points_pay_succeed)
    TextView exchangePoint;
    @Bind(R.id.tv_mind2_pay_succeed)
    TextView tvPaySucceedHint;
    @Bind(R.id.btn_invite_pay_succeed)
    Button inviteBtn;
    @Bind(R.id.btn_go_shopping_pay_succeed)
    Button shoppingBtn;
    @Bind(R.id.tv_coupons_pay_succeed)
    TextView couponsTv;

    /**
     * Kept for navigation; the refund-apply and go-shopping clicks cast it to Activity, so the
     * view must be created with an Activity context.
     */
    private Context context;

    private PaySuccessBean paySuccessBean;
    /**
     * Always prints two decimals, e.g. 12.5 becomes "12.50" and 8 becomes "8.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Created lazily on the first countdown and then reused; it stays null when no countdown ran,
     * which unbindViews checks.
     */
    private CountDownHelper countdownHelper;

    /**
     * Copied from the bean in setData and read later by startCountdown; an empty value in either
     * one skips the timer.
     */
    private String groupEndTime;
    private String serverTime;

    public PaySuccessGroupView(Context context) {
        this(context, null);
    }

    public PaySuccessGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binding must come after inflate, because ButterKnife looks the bound views up among the
     * children that inflate has just attached.
     */
    public PaySuccessGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflate(context, R.layout.view_pay_success_group, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbindViews() {
        // Stopping the timer first keeps its listener from rewriting the tip text after the view
        // has been torn down.
        if (countdownHelper != null) countdownHelper.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean bean) {
        paySuccessBean = bean;
        groupEndTime = bean.getGroupEndTime();
        serverTime = bean.getServerTime();
        // Only cash-on-delivery orders replace the headline; otherwise the text from the layout
        // stays.
        if (bean.isCashOnDelivery()) tvPaySucceed.setText("订单确认成功");
        // The excess-payment notice is only ever made visible here; for other values its
        // visibility is left as the layout sets it.
        if (bean.getIsExcessPayment() == 1) {
            tvExcessPaymentText.setVisibility(VISIBLE);
            String text;
            if (bean.getRefundMethod() == 1) text = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            else text = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            SpannableString ss = new SpannableString(text);
            // Both texts share the same 21-character first sentence, so index 21 starts the
            // trailing call to action, and only that part is colored.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 21, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(ss);
        }
        // SpanUtils applies setForegroundColor to the segment appended just before it, so in each
        // row below only the value is tinted and the label is not.
        @ColorInt int color = ContextCompat.getColor(context, R.color.dark_text_color);
        orderIdTv.setText(new SpanUtils().append("订单编号：").append(bean.getOrderNo()).setForegroundColor(color).create());
        // The yen sign is prefixed to the formatted amount, e.g. a payment of 8 shows as "¥8.00".
        paymentTv.setText(new SpanUtils().append("订单金额：").append("\u00A5" + priceFormat.format(bean.getPayment())).setForegroundColor(color).create());
        // Points of zero or less hide the row entirely.
        if (bean.getPointNum() > 0) {
            exchangePoint.setVisibility(VISIBLE);
            exchangePoint.setText(new SpanUtils().append("购物积分：").append(bean.getPointNum() + "").setForegroundColor(color).create());
        } else exchangePoint.setVisibility(GONE);
        // The coupon row is hidden when the expected gift is empty.
        if (!StringUtil.isEmpty(bean.getExpectGift())) {
            couponsTv.setVisibility(VISIBLE);
            couponsTv.setText(new SpanUtils().append("优惠礼券：").append(bean.getExpectGift()).setForegroundColor(color).create());
        } else couponsTv.setVisibility(GONE);
        // Concatenating with an empty string turns the tip into text whatever type the getter
        // returns.
        tvPaySucceedHint.setText(bean.getPointNumTips() + "");

        //拼团订单
        if (bean.getGroupStatus() == 1) {
            // The share flow opens as soon as the data arrives; the invite button later opens it
            // again through the same method.
            shareGroup(bean);
            grouponTimeTipTv.setVisibility(VISIBLE);
            StringUtil.setText(groupStatusTipsTv, bean.getGroupStatusTips());
            startCountdown(grouponTimeTipTv);
        } else {
            // For any other status there is no countdown, the status tip is fixed, and the invite
            // button is relabelled to show either the pick-up info or the order, both of which
            // lead to the order detail.
            grouponTimeTipTv.setVisibility(GONE);
            StringUtil.setText(groupStatusTipsTv, "达到参团人数，拼团成功！");
            if (!StringUtil.isEmpty(bean.getStorePickedUpCode())) inviteBtn.setText("查看提货信息");
            else inviteBtn.setText("查看订单");
        }
    }

    /**
     * Title and picture come from the first group item, so the list must be non-empty and
     * SessionManager.currentUser must be set.
     */
    private void shareGroup(PaySuccessBean bean) {
        IntentNavigator.shareGroupOn(context, bean.getGroupDetailId(), bean.getSurplusNum(),
                bean.getCustomerRoleTypeLabel(), SessionManager.currentUser.getStoreId(),
                bean.getGroupItemList().get(0).getTitle(), bean.getGroupItemList().get(0).getPicUrl(), "", "");
    }

    /**
     * 倒计时时间显示
     */
    private void startCountdown(TextView textView) {
        // Without both time strings, the tip shows zero time and no timer is started.
        if (StringUtil.isEmpty(serverTime) || StringUtil.isEmpty(groupEndTime)) {
            textView.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
            return;
        }
        // The helper is reused on later calls, and setListener below replaces any earlier
        // listener.
        if (countdownHelper == null) countdownHelper = new CountDownHelper();
        // The remaining time is derived from the bean's serverTime and groupEndTime strings.
        long groupEndAt = countdownHelper.getRemainingMillis(serverTime, groupEndTime);
        countdownHelper.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTickParts(String day, String hour, String min, String second, String milli) {

            }

            @Override
            public void onTick(CharSequence countdown) {
                // Each tick rewrites the whole sentence with the current formatted countdown.
                textView.setText("该订单为拼团订单，" + countdown + " 后未达到参团人数将取消");
            }

            @Override
            public void onFinish() {
                // On finish, the tip shows the same zero-time text as when the times are missing.
                textView.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
            }
        });
        // Ticks every 1000 ms over the computed remaining time.
        countdownHelper.start(groupEndAt, 1000L, 3);
    }

    /**
     * The wiring for these four ids is done by the generated ViewBinder, which calls this method
     * through a debouncing listener.
     */
    @OnClick({R.id.tv_excessPaymentText, R.id.pay_succeed_go_detail_tv, R.id.btn_invite_pay_succeed, R.id.btn_go_shopping_pay_succeed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_excessPaymentText:
                // Refund method 1 opens the refund application, which needs an Activity; any other
                // method opens the refund detail list. The money id is passed as a string in both
                // cases.
                if (paySuccessBean.getRefundMethod() == 1) {
                    IntentNavigator.openRefundApply((Activity) context, 4, paySuccessBean.getMoneyId() + "", true, true);
                } else {
                    IntentNavigator.openRefundOrderDetailList(context, paySuccessBean.getMoneyId() + "", true);
                }
                break;
            case R.id.pay_succeed_go_detail_tv:
                IntentNavigator.openGroupOnDetail(context, paySuccessBean.getGroupDetailId(),
                        false, true, true);
                break;
            case R.id.btn_invite_pay_succeed:
                // This uses the same status test as setData, so the button's label matches the
                // action it takes.
                if (paySuccessBean.getGroupStatus() == 1) shareGroup(paySuccessBean);
                else {
                    IntentNavigator.openOrderDetail(context, paySuccessBean.getOrderId());
                }
                break;
            case R.id.btn_go_shopping_pay_succeed:
                // Starts MainActivity, broadcasts a switch to the home fragment, posts a
                // cart-selection event and then finishes this Activity; the finish cast needs an
                // Activity context.
                context.startActivity(new Intent(context, MainActivity.class));
                context.sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                EventPoster.getInstance().postCartSelectionChanged();
                ((Activity) context).finish();
                break;
        }
    }
}
