/*
 * Renders the header block of an order detail screen from an OrderBean: status line, notices,
 * cancel reason, delivery tip, pickup number, expected time, and two live countdowns, one for
 * payment and one for a group deadline. The constructor inflates and binds, then setData stores
 * the order and runs its update steps in a fixed order, because the modify-time button reads
 * whether the time line ended up shown. The hosting activity supplies a refund flag and is told
 * when either countdown runs out. release cancels both timers, frees the dialog and unbinds, so it
 * must be the last call.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.shop.utils.CountDownHelper;
import app.zalletix.a15843.view.order.orderDetail.DeliveryTimeSelectDialog;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

public class OrderHeadView extends LinearLayout {

    @Bind(R.id.explain_notice_tv)
    TextView explainNoticeTv;
    @Bind(R.id.excess_notice_tv)
    TextView excessNoticeTv;
    @Bind(R.id.clearance_notice_tv)
    TextView clearanceNoticeTv;
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.group_count_down_tv)
    TextView groupCountDownTv;
    @Bind(R.id.count_down_tv)
    TextView countDownTv;
    @Bind(R.id.cancel_remark_tv)
    TextView cancelRemarkTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.modify_time_tv)
    TextView modifyTimeTv;
    @Bind(R.id.deliver_tip_tv)
    TextView deliverTipTv;
    @Bind(R.id.scan_summary_tv)
    TextView scanSummaryTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.table_tv)
    TextView tableTv;
    @Bind(R.id.head_rl)
    RelativeLayout headRl;

    /**
     * Taken from the constructor's context; read for the refund-order flag and called back when
     * either countdown finishes.
     */
    private OrderDetailNewActivity activity;
    private CountDownHelper countDownHelper;//付款倒计时
    private CountDownHelper groupCountDownHelper;//拼团倒计时
    /**
     * Built on the first modify-time click and reused for every later one; released and dropped in
     * release.
     */
    private DeliveryTimeSelectDialog deliveryTimeDialog;
    private OrderBean order;
    /**
     * Set only by the payment countdown's onFinish and cleared each time that countdown is set up
     * again; read through isCountDownExpired.
     */
    private boolean countDownExpired = false;

    public OrderHeadView(Context context) {
        this(context, null);
    }

    public OrderHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an OrderDetailNewActivity or the cast throws, so this view only works
     * inside that screen. Binding right after inflating fills the annotated fields, and nothing
     * may read them before this.
     */
    public OrderHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_head, this);
        ButterKnife.bind(this);
    }

    /**
     * Cancelling before unbinding keeps tick callbacks from landing after the fields are nulled.
     * Nulling the helpers means a later setData would build new ones.
     */
    public void release() {
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
        if (groupCountDownHelper != null) {
            groupCountDownHelper.cancel();
            groupCountDownHelper = null;
        }
        if (deliveryTimeDialog != null) {
            deliveryTimeDialog.release();
            deliveryTimeDialog = null;
        }
        ButterKnife.unbind(this);
    }

    public boolean isCountDownExpired() {
        return countDownExpired;
    }

    /**
     * Only ever shows the line: a null or empty summary leaves the view in whatever state it
     * already had.
     */
    public void setScanSummary(String sumary) {
        if (!StringUtil.isEmpty(sumary)) {
            scanSummaryTv.setVisibility(View.VISIBLE);
            scanSummaryTv.setText(sumary);
        }
    }

    /**
     * The order must be non-null, since every step below reads it without checks. Status 2 selects
     * the first background colour and is also required for the cancel reason; any other status
     * gets the second colour.
     */
    public void setData(OrderBean order) {
        this.order = order;
        //已失效背景
        headRl.setBackgroundColor(order.getOrderStatus() == 2 ? Color.parseColor("#b9b9b9") : Color.parseColor("#6e7486"));
        //组团
        if (order.getGroupDetailId() > 0 && order.getOrderStatus() == 11) {
            // Only this branch lets headRl react to clicks, which needs a positive group detail id
            // and status 11 together; onViewClicked then opens the group detail with this order's
            // ids.
            arrowIv.setVisibility(View.VISIBLE);
            headRl.setClickable(true);
        } else {
            arrowIv.setVisibility(View.GONE);
            headRl.setClickable(false);
        }
        //取消原因
        if (!StringUtil.isEmpty(order.getCancleRemark()) && order.getOrderStatus() == 2) {
            cancelRemarkTv.setVisibility(View.VISIBLE);
            cancelRemarkTv.setText("取消原因：" + order.getCancleRemark());
        } else {
            cancelRemarkTv.setVisibility(View.GONE);
        }
        //配送状态提示
        if ((order.getCityDeliveryStatus() == 1 || order.getCityDeliveryStatus() == 5)
                && order.getOrderStatus() == 5) {
            // City delivery status 1 and 5 show the same tip, and only while the order status is
            // 5.
            deliverTipTv.setVisibility(View.VISIBLE);
            deliverTipTv.setText("请保持手机通畅以便配送员联系您");
        } else {
            deliverTipTv.setVisibility(View.GONE);
        }
        //取餐号信息
        if(order.isEatOrPack() && !StringUtil.isEmpty(order.getTakeFoodNumber())){
            // Needs both the eat-or-pack flag and a non-empty take-food number; if either is
            // missing, the line is hidden.
            tableTv.setVisibility(VISIBLE);
            tableTv.setText(order.getTakeFoodNumber());
        } else {
            tableTv.setVisibility(GONE);
        }
        //说明
        updateNoticeViews();
        //状态
        updateStatus();
        //期望时间
        updateTimeTip();
        //付款倒计时
        startPayCountDown();
        //拼团倒计时
        startGroupCountDown();
        //修改配送时间
        if (timeTv.isShown() && order.isEnableModifyDeliveryTime()) {
            // isShown is true only when timeTv and all its ancestors are visible and attached to a
            // window. The result therefore depends on updateTimeTip having just run and on the
            // header being on screen now; otherwise the button stays hidden even when modification
            // is enabled.
            modifyTimeTv.setVisibility(View.VISIBLE);
        } else {
            modifyTimeTv.setVisibility(View.GONE);
        }
    }

    private void updateNoticeViews() {
        // The excess notice needs both the activity's refund-order flag and the order's
        // excess-payment flag; the clearance notice depends on status 10 alone.
        excessNoticeTv.setVisibility(activity.isFromRefundOrder() && order.isExcessPayment() ? View.VISIBLE : View.GONE);
        clearanceNoticeTv.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
        if (StringUtil.isEmpty(order.getOrderExplain())) {
            explainNoticeTv.setVisibility(View.GONE);
        } else {
            explainNoticeTv.setText(order.getOrderExplain());
            explainNoticeTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateStatus() {
        // Group-buying orders show the raw status string from the order, and all other orders the
        // text derived by OrderStatusUtil; only the status part is bold.
        String status = OrderStatusUtil.isGroupBuyingOrder(order) ? order.getStatus() : OrderStatusUtil.getOrderStatusText(order, true);
        statusTv.setText(new SpanUtils().append("订单状态：").append(status).setBold().create());
    }

    private void updateTimeTip() {
        //待付款和已取消的订单不显示期望时间
        if (order.getOrderStatus() == 2 || order.getOrderStatus() == 1) {
            timeTv.setVisibility(View.GONE);
            return;
        }
        // The branches are tried in order and the first match wins: receive-time tips while
        // delivery is pending or in progress, then store-pickup tips, then the expected ship time
        // when the status text equals the literal checked. For example, a store-pickup order that
        // is also delivering and has a receive tip shows the receive tip.
        if (!StringUtil.isEmpty(order.getExpectReciveOrderTimeTips())
                && (OrderStatusUtil.isDeliveryPending(order) || OrderStatusUtil.isDelivering(order))) {//收货期望时间
            timeTv.setText(order.getExpectReciveOrderTimeTips());
            timeTv.setVisibility(View.VISIBLE);
        } else if (order.isStorePicked() && !StringUtil.isEmpty(order.getPickedUpTimeTips())) { //到店自提
            timeTv.setText(order.getPickedUpTimeTips());
            timeTv.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(order.getExpectDeliverGoodsTime()) && "待发货".equals(OrderStatusUtil.getOrderStatusText(order, true))) {
            //预售订单预计发货时间
            if (order.isPreSaleOrder()) {
                timeTv.setText("预计发货日期：" + order.getExpectDeliverGoodsTime());
                timeTv.setVisibility(View.VISIBLE);
            } else {
                //同城配送订单
                if (order.isCityOnDelivery()) {
                    timeTv.setText("预计配送时间：" + order.getExpectDeliverGoodsTime());
                    timeTv.setVisibility(View.VISIBLE);
                } else {
                    // Reached for an order that is neither pre-sale nor city delivery, so the line
                    // is hidden even though an expected ship time exists.
                    timeTv.setVisibility(View.GONE);
                }
            }
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 订单支付倒计时
     */
    private void startPayCountDown() {
        // Cleared first so that reusing this view for another order does not carry over an earlier
        // expiry. The helper object is kept across setData calls; only its listener and start
        // arguments change.
        countDownExpired = false;
        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper();
        }
        // Stays 0 when either the server time or the pay deadline is missing, which sends control
        // to the else branch and hides the line.
        long millisInFuture = 0;
        if (!StringUtil.isEmpty(order.getServerTime()) && !StringUtil.isEmpty(order.getEndPayTime())) {
            millisInFuture = countDownHelper.getRemainingMillis(order.getServerTime(), order.getEndPayTime());
        }
        // Runs only for status 1 with a positive remainder. A zero or negative remainder hides the
        // line and the activity is not told anything.
        if (order.getOrderStatus() == 1 && millisInFuture > 0) {
            countDownTv.setVisibility(View.VISIBLE);
            countDownHelper.setListener(new CountDownHelper.CountDownListener() {

                @Override
                public void onTick(CharSequence countDownString) {
                    // Guards against a tick that reaches the view after its fields were unbound.
                    if (countDownTv != null) {
                        CharSequence txt = new SpanUtils().append("请在 ").append(countDownString).setBold().append(" 内完成支付，超时订单自动取消。").create();
                        countDownTv.setText(txt);
                    }
                }

                @Override
                public void onTickParts(String sToDay, String sToHour, String sToMin, String sToSec, String sToMillis) {

                }

                @Override
                public void onFinish() {
                    // The flag is set before the activity is notified, so the activity already
                    // sees isCountDownExpired as true while it handles the cancellation.
                    countDownExpired = true;
                    countDownTv.setVisibility(View.GONE);
                    activity.markExpiredOrderCancelled();
                }

            });
            countDownHelper.start(millisInFuture, 1000, 2);
        } else {
            countDownTv.setVisibility(View.GONE);
        }
    }

    /**
     * 拼团倒计时
     */
    private void startGroupCountDown() {
        // Unlike the payment countdown, this one keeps no expired flag; finishing only hides the
        // line and tells the activity.
        if (groupCountDownHelper == null) {
            groupCountDownHelper = new CountDownHelper();
        }
        long millisInFuture = 0;
        if (!StringUtil.isEmpty(order.getServerTime()) && !StringUtil.isEmpty(order.getGroupEndTime())) {
            millisInFuture = groupCountDownHelper.getRemainingMillis(order.getServerTime(), order.getGroupEndTime());
        }
        // Needs status 11 and a positive remainder computed from the server time and the group end
        // time; if either time is missing, the remainder stays 0 and the line is hidden.
        if (order.getOrderStatus() == 11 && millisInFuture > 0) {
            groupCountDownTv.setVisibility(View.VISIBLE);
            groupCountDownHelper.setListener(new CountDownHelper.CountDownListener() {

                @Override
                public void onTick(CharSequence charSequence) {

                }

                @Override
                public void onTickParts(String sToDay, String sToHour, String sToMin, String sToSec, String sToMillis) {
                    if (groupCountDownTv != null) {
                        String countDownTime;
                        // Shows the two largest units that matter. Days "1" and hours "05" give
                        // 1天05小时; days "0" with hours "2" give hours and minutes; zero days and
                        // hours give minutes and seconds.
                        if (IntParser.parseInt(sToDay) > 0) {
                            countDownTime = String.format("%s天%s小时", sToDay, sToHour);
                        } else if (IntParser.parseInt(sToHour) > 0) {
                            countDownTime = String.format("%s小时%s分", sToHour, sToMin);
                        } else {
                            countDownTime = String.format("%s分%s秒", sToMin, sToSec);
                        }
                        // The invite count is read from the order stored by setData at each tick.
                        groupCountDownTv.setText(new SpanUtils().append("拼团订单需在 ").append(countDownTime).setBold().append(" 内邀请" + order.getSurplusNum() + "位好友参团").create());
                    }
                }

                @Override
                public void onFinish() {
                    groupCountDownTv.setVisibility(View.GONE);
                    activity.markOrderCancelled();
                }

            });
            groupCountDownHelper.start(millisInFuture, 1000, 3);
        } else {
            groupCountDownTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.head_rl, R.id.modify_time_tv})
    public void onViewClicked(View view) {
        // Both ids share this handler and are told apart by view id. The modify-time branch builds
        // the dialog once, makes a selected time overwrite timeTv's text, and passes the current
        // order id on every click.
        switch (view.getId()) {
            case R.id.modify_time_tv:
                if (deliveryTimeDialog == null) {
                    deliveryTimeDialog = new DeliveryTimeSelectDialog(activity);
                    deliveryTimeDialog.setListener(new DeliveryTimeSelectDialog.OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected(String time) {
                            timeTv.setText(time);
                        }
                    });
                }
                deliveryTimeDialog.setOrderId(order.getTid());
                break;
            case R.id.head_rl:
                // Reachable only when setData left headRl clickable; the group detail id is passed
                // as a decimal string together with the group status.
                IntentNavigator.openGroupOnDetailDefault(activity, order.getGroupDetailId() + "", order.getGroupStatus());
                break;
        }
    }

}
