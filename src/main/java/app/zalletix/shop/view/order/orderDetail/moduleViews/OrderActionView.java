/*
 * Builds the bottom action bar of the order detail screen from one order. setData clears the row,
 * then runs a fixed sequence of add methods; each one tests the order's status and flags and, when
 * they match, appends a text or button to mainLl. Every button shares one click listener, which
 * drops rapid taps and picks the action from the button's visible text, using a tag to tell the
 * two cancel buttons apart. Actions go to the host detail activity, its PaymentPresenter,
 * IntentNavigator screens, or dialogs that are created on first use and reused. The bar hides
 * itself when nothing was added, and release tears down the pickup-code dialog and the view
 * bindings.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.presenter.payment.PaymentPresenter;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import app.zalletix.a15843.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.a15843.view.order.orderDetail.ConfirmReceiveDialog;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.a15843.view.order.orderDetail.VerificationCodeDialog;
import app.zalletix.a15843.view.order.refundAction.RefundGoodsSelectionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.TextViewBuilder;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * 订单底部操作试图
 */
public class OrderActionView extends RelativeLayout {
    /**
     * Host screen, taken from the constructor's context; it supplies refund and countdown state,
     * the presenter, notices and scan-purchase data.
     */
    private OrderDetailNewActivity detailActivity;

    /**
     * Row that holds every label and button; the view binder fills it in and clears it again on
     * release.
     */
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    /**
     * Current order. It is read when buttons are built and again inside click handlers, so dialogs
     * created earlier act on whatever order was set most recently.
     */
    private OrderBean order;
    /**
     * 防止过度点击
     */
    private FastClickChecker clickGuard = new FastClickChecker();
    /**
     * Created on the first "查看提货码" tap and reused after that; release dismisses it, unbinds it and
     * drops it.
     */
    private OrderOffGoodsCodeDialog offGoodsCodeDialog;

    public OrderActionView(Context context) {
        this(context, null);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The context must be an OrderDetailNewActivity, or the
     * cast throws ClassCastException.
     */
    public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detailActivity = (OrderDetailNewActivity) context;
        // Inflating before binding is required, because ButterKnife.bind looks up main_ll among
        // the children added here.
        inflate(context, R.layout.view_order_detail_action, this);
        ButterKnife.bind(this);
    }

    /**
     * Call this when the host is torn down. After it runs, mainLl is null, so setData must not be
     * called again.
     */
    public void release() {
        if (offGoodsCodeDialog != null) {
            // Dismiss only a dialog that is showing, then unbind it, so no window is left attached
            // to the activity.
            if (offGoodsCodeDialog.isShowing()) {
                offGoodsCodeDialog.dismiss();
            }
            offGoodsCodeDialog.unbindViews();
            offGoodsCodeDialog = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Rebuilds the whole bar for the given order. The call order below fixes the order of views in
     * the row. Example: status 1 and not cash on delivery adds the pending-amount text, "取消订单" and
     * "立即支付". Status 1 with cash on delivery adds only "取消订单" with tag 0.
     */
    public void setData(OrderBean order) {
        this.order = order;
        // Clearing first keeps repeated setData calls from stacking duplicate buttons.
        mainLl.removeAllViews();
        // Both flags reset for each order. Otherwise the bar could stay visible, or the
        // refund-info button could stay blocked, because of a previous order.
        hasActionButtons = false;
        hasRefundInfoButton = false;
        addPendingPaymentText();
        addCancelOrderButton();
        addPayNowButton();
        addCompleteRefundInfoButton();
        addPickUpCodeButton();
        addVerificationCodeButton();
        addConfirmReceiptButton();
        addGroupDetailButton();
        addBargainDetailButton();
        addApplyRefundButton();
        addApplyReturnButton();
        // GONE when no add method matched, so the bar takes no space.
        setVisibility(hasActionButtons ? VISIBLE : GONE);
    }

    /**
     * 待付款
     */
    private void addPendingPaymentText() {
        // Shown only for status 1 when the order is not cash on delivery, the same test
        // addPayNowButton uses.
        if (order.getOrderStatus() == 1 && !order.isCashOnDelivery()) {
            hasActionButtons = true;
            TextView tvWaitForPay = new TextView(detailActivity);
            tvWaitForPay.setTextColor(0xFF333333);
            tvWaitForPay.setTextSize(15);
            // Width 0 with weight 1 lets the amount text take whatever space the fixed-width
            // buttons leave.
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            int contentMargin = DimensionUtil.dp2px(detailActivity, 15);
            content.setMargins(contentMargin, 0, DimensionUtil.dp2px(detailActivity, 10), 0);
            tvWaitForPay.setLayoutParams(content);
            // Only the amount part gets the main color and bold, because setForegroundColor and
            // setBold follow the second append.
            tvWaitForPay.setText(new SpanUtils().append("待付款：").append("¥" + order.getPayment())
               .setForegroundColor(ContextCompat.getColor(detailActivity,R.color.main_color))
               .setBold().create());
            mainLl.addView(tvWaitForPay);
        }
    }

    /**
     * 取消订单按钮
     */
    private void addCancelOrderButton() {
        // Unlike the pay button, this also appears for cash-on-delivery orders with status 1.
        if (order.getOrderStatus() == 1) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 85), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvCancelOrder = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_frame_dark_text_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFF333333).setTextSize(14).setText("取消订单").build();
            // Tag 0 marks the direct cancel path. The listener reads this tag whenever the text is
            // "取消订单", so every button with that text must carry an Integer tag.
            tvCancelOrder.setTag(0);
            mainLl.addView(tvCancelOrder);
        }
    }

    /**
     * 立即支付按钮
     */
    private void addPayNowButton() {
        // No tag is set here; the listener matches this button by its text alone.
        if (order.getOrderStatus() == 1 && !order.isCashOnDelivery()) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 85), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvPayImmediately = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_btn_corners_main_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFFffffff).setTextSize(14).setText("立即支付").build();
            mainLl.addView(tvPayImmediately);
        }
    }

    /**
     * 完善退款信息按钮
     * 是否有“完善退款信息”按钮
     */
    private boolean hasRefundInfoButton;

    /**
     * Public, so the host can call it again after its refund-account state changes. It needs
     * setData to have run first, because it reads order and mainLl.
     */
    public void addCompleteRefundInfoButton() {
        // Requires the host to report a refund-account error, and the order must not allow
        // return-back and must not be cash on delivery.
        if (!hasRefundInfoButton && detailActivity.isRefundAccountError() && !order.isEnabledReturnBack() && !order.isCashOnDelivery()) {
            hasActionButtons = true;
            hasRefundInfoButton = true;
            // Wrap-content width with the horizontal padding below fits this longer label, unlike
            // the fixed 85dp buttons.
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dp2px(detailActivity,38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvFillExpressInfo = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setOnClickListener(actionClickListener)
                    .setBackgroundResource(R.drawable.bg_frame_main_color)
                    .setTextColor(0xFFff5252).setTextSize(14).setText("完善退款信息").build();
            tvFillExpressInfo.setPadding(DimensionUtil.dp2px(detailActivity,15),0,DimensionUtil.dp2px(detailActivity,15),0);
            mainLl.addView(tvFillExpressInfo);
        }
    }

    /**
     * 申请退款按钮（货到付款时为取消订单）
     */
    private void addApplyRefundButton() {
        // Stays false unless the labeled block finishes its checks and finds a qualifying money
        // state.
        boolean showApply = false;
        // The money id parsed as an int. The value 0 counts as a qualifying state below.
        int processMoneyStatus = OrderStatusUtil.parseIntSafe(order.getMoneyId());
        // A break out of this block skips the eligibility checks and leaves showApply false.
        guide1:
        {
            // Only status 3 orders with refund status -1 go on. Orders opened from the refund
            // list, integral orders, card recharge orders and gift card orders stop here.
            if (detailActivity.isFromRefundOrder()
                || order.getOrderStatus() != 3
                || order.getRefundStatus() != -1
                || order.isIntegralOrder()
                || order.isCardOrder()  //会员卡充值不可申请
                || order.isGiftOrder()  //礼品卡不可申请
                ) break guide1;
            // Example: status 3, refund status -1 and a money id that parses to 0 sets showApply.
            // Scan-purchase orders, pre-sale orders and orders without excess payment qualify
            // whatever the money state.
            if ((processMoneyStatus == 0
                    || (processMoneyStatus > 0 && order.getRefundStatus() == 1))
                    || order.isScanPurchaseOrder() || !order.isExcessPayment()
                    || order.isPreSaleOrder()) {
                showApply = true;
            }
        }
        // Applied after the block, so gift packs and coupon-exchange orders never get this button
        // even when the block set showApply.
        if (order.isGiftPacksOrder()||order.isGiftCouponExchangeOrder()) {//礼包没有申请退款
            showApply = false;
        }
        if (showApply) {
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 85), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            // Cash-on-delivery orders get a "取消订单" button here instead of "申请退款". Its tag 1 sends
            // the tap to the refund-cancel form rather than the cancel dialog.
            if (order.isCashOnDelivery()) {
                hasActionButtons = true;
                TextView tvCancelOrder = new TextViewBuilder(detailActivity)
                        .setLayoutParams(content)
                        .setBackgroundResource(R.drawable.bg_frame_dark_text_color)
                        .setOnClickListener(actionClickListener).setTextColor(0xFF333333).setTextSize(14).build();
                tvCancelOrder.setText("取消订单");
                tvCancelOrder.setTag(1);
                mainLl.addView(tvCancelOrder);
            } else {
                hasActionButtons = true;
                TextView tvApplyRefund = new TextViewBuilder(detailActivity)
                        .setLayoutParams(content)
                        .setBackgroundResource(R.drawable.bg_frame_main_color)
                        .setOnClickListener(actionClickListener).setTextColor(0xFFff5252).setTextSize(14).build();
                tvApplyRefund.setText("申请退款");
                mainLl.addView(tvApplyRefund);
            }
        }
    }

    /**
     * 申请退货
     */
    private void addApplyReturnButton() {
        // Needs status 5 and an order not opened from the refund list. Non-scan-purchase orders
        // whose goods are all returned are left out, as are integral orders, takeaway orders,
        // city-delivery orders with delivery status 1, and dine-in/pack, card, gift, gift-pack and
        // coupon-exchange orders.
        if (!detailActivity.isFromRefundOrder()
            && order.getOrderStatus() == 5
            && !(!order.isScanPurchaseOrder() && OrderStatusUtil.isAllGoodsReturned(order))
            && !order.isIntegralOrder()
            && !order.getIsTakeAwayOrder()
            && !(order.isCityOnDelivery() && order.getCityDeliveryStatus() == 1)
            && !(order.isEatOrPack()
                ||order.isCardOrder()  //会员卡充值不可退货
                ||order.isGiftOrder()  //礼品卡不可退货
                ||order.isGiftPacksOrder()//礼包不可以退货
                ||order.isGiftCouponExchangeOrder()//兑换券不可以退货
                )) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 85), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvReturn = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_frame_dark_text_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFF666666).setTextSize(14).setText("申请退货").build();
            mainLl.addView(tvReturn);
        }
    }

    /**
     * 查看提货码（自提）
     */
    private void addPickUpCodeButton() {
        // Only store-pickup orders with status 3. The wider 99dp fits the four-character label.
        if (order.getOrderStatus() == 3
                && order.isStorePicked()) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 99), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvPickUpCode = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_frame_main_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFFff5252).setTextSize(14).setText("查看提货码").build();
            mainLl.addView(tvPickUpCode);
        }
    }

    /**
     * 订单核销码（扫码购）
     */
    private void addVerificationCodeButton() {
        // Only scan-purchase orders with status 3. It shares the 99dp width with the pickup-code
        // button.
        if (order.isScanPurchaseOrder()
                && order.getOrderStatus() == 3) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 99), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvPickUpCode = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_btn_corners_main_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFFffffff).setTextSize(14).setText("订单核销码").build();
            mainLl.addView(tvPickUpCode);
        }
    }

    /**
     * 确认收货
     */
    private void addConfirmReceiptButton() {
        // Whether receipt can be confirmed comes from OrderStatusUtil. This code adds its own
        // exclusions: orders from the refund list, scan-purchase orders, and city-delivery orders
        // with delivery status 1.
        if (!detailActivity.isFromRefundOrder()
                && !order.isScanPurchaseOrder()
                && OrderStatusUtil.canConfirmReceipt(order)
                && !(order.isCityOnDelivery() && order.getCityDeliveryStatus() == 1)
                ) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 85), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvShopRun = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_frame_main_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFFff5252).setTextSize(14).setText("确认收货").build();
            mainLl.addView(tvShopRun);
        }
    }

    /**
     * 拼团详情
     */
    private void addGroupDetailButton() {
        // Any one of four cases shows the button. The first is status 11. The others need a group
        // id above 0: either the status text is "待发货" and the order was not cancelled for a failed
        // payment account, or the status text is "已发货" outside city delivery status 1, or the
        // status is anything but 1.
        if (order.getOrderStatus() == 11
                || ("待发货".equals(OrderStatusUtil.getOrderStatusText(order,true)) && order.getGroupDetailId() > 0 && (!order.isOrderCancleByPayAccountFail()))
                || (!(order.isCityOnDelivery() && order.getCityDeliveryStatus() == 1)
                    && "已发货".equals(OrderStatusUtil.getOrderStatusText(order,true)) && order.getGroupDetailId() > 0)
                || (order.getGroupDetailId() > 0 && order.getOrderStatus() != 1)) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 99), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvLookGroup = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_btn_corners_main_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFFffffff).setTextSize(14).setText("查看团详情").build();
            mainLl.addView(tvLookGroup);
        }
    }

    /**
     * 砍价详情
     */
    private void addBargainDetailButton() {
        // Needs a non-empty bargain id and any status except 1, so unpaid orders do not show it.
        if (!StringUtil.isEmpty(order.getBargainDetailId())
                && order.getOrderStatus() != 1) {
            hasActionButtons = true;
            LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(DimensionUtil.dp2px(detailActivity, 85), DimensionUtil.dp2px(detailActivity, 38));
            content.setMargins(0,0,DimensionUtil.dp2px(detailActivity,15),0);
            TextView tvLookGroup = new TextViewBuilder(detailActivity)
                    .setLayoutParams(content)
                    .setBackgroundResource(R.drawable.bg_frame_main_color)
                    .setOnClickListener(actionClickListener).setTextColor(0xFFff5252).setTextSize(14).setText("砍价详情").build();
            mainLl.addView(tvLookGroup);
        }
    }

    /**
     * One listener serves every button, and it dispatches on the button's text. Changing a label
     * in an add method without changing the matching string here leaves that button doing nothing.
     */
    private OrderActionView.OnClickListener actionClickListener = new OrderActionView.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that come too quickly after the previous one are ignored, so a double tap
            // cannot start two payments or two dialogs.
            if (clickGuard.isFastClick()) return;
            // Every view this listener is attached to is a TextView, so the cast holds.
            String content = ((TextView) v).getText().toString();
            if ("取消订单".equals(content)) {
                // Tag 0 comes from addCancelOrderButton and tag 1 from the cash-on-delivery branch
                // of addApplyRefundButton.
                if ((Integer) v.getTag() == 0) { //直接取消
                    // When a pay deadline exists and the host's countdown has run out, the user
                    // gets a notice instead of the confirmation dialog.
                    if (!StringUtil.isEmpty(order.getEndPayTime()) && detailActivity.isCountDownExpired()) {
                        detailActivity.showNotice("支付超时，订单已取消。", false);
                    } else {
                        showCancelOrderDialog();
                    }
                } else { //货到付款取消
                    // Cash-on-delivery cancellation goes through the refund-cancel form with type
                    // 0 rather than a direct cancel.
                    IntentNavigator.openRefundCancelApply(detailActivity, 0, order);
                }
            } else if ("立即支付".equals(content)) {
                // The same deadline check as cancel, so an expired order never reaches the pay
                // request.
                if (!StringUtil.isEmpty(order.getEndPayTime()) && detailActivity.isCountDownExpired()) {
                    detailActivity.showNotice("支付期限过了，下次要早点哦。", false);
                } else {
                    // Logs an analytics event, then asks the host's presenter to start payment for
                    // this order id.
                    MobclickAgent.onEvent(detailActivity, "memberPayNowEvent");
                    ((PaymentPresenter) detailActivity.getTypedPresenter()).loadImmediatePay(order.getTid());
                }
            } else if ("完善退款信息".equals(content)) {
                // Group orders with refund status 3 that do not allow return-back open the order
                // refund form with type 3. All other orders open the simple form with type 4,
                // keyed by the money id.
                boolean groupPresent = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();
                if (groupPresent) {
                    IntentNavigator.openRefundApplyForOrder(detailActivity, 3,order);
                } else {
                    IntentNavigator.openRefundApplySimple(detailActivity, 4, order.getMoneyId(), false);
                }
            } else if ("申请退款".equals(content)) {
                // Dine-in or pack orders only get a toast and never reach the refund flow.
                if (order.isEatOrPack()) {
                    detailActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else {
                    MobclickAgent.onEvent(detailActivity, "memberApplyRefundEvent");
                    // When refund is enabled, only platform types 2 and 3 get the contact-support
                    // toast. The refund form with type 1 opens only when the flag is false.
                    if (order.getIsEnableRefund()) {
                        if (2 == order.getOrderPlatformType() || 3 == order.getOrderPlatformType()) {
                            ToastUtils.showToast(detailActivity,"该订单暂不支持线上退款，相关售后问题请联系客服处理~");
                        }
                    } else {
                        IntentNavigator.openRefundApplyForOrder(detailActivity, 1,order);
                    }
                }
            } else if ("申请退货".equals(content)) {
                // Dine-in/pack orders and delivery type 2 orders that are already picked up get
                // the same toast as the refund path.
                if (order.isEatOrPack() || (order.getDeliveryType() == 2 && OrderStatusUtil.isPickedUp(order))) {
                    detailActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else {
                    // When this flag is set, platform type 1 is told some goods are unshipped and
                    // other types are sent to customer service. The goods-selection screen opens
                    // only when the flag is false.
                    if (order.getIsEnableReturnGoods()) {
                        if (order.getOrderPlatformType() == 1) {
                            ToastUtils.showToast(detailActivity,"该订单有部分商品未发货，暂不可申请退货~");
                        } else {
                            ToastUtils.showToast(detailActivity,"该订单暂不支持线上退货，相关售后问题请联系客服处理~");
                        }
                    } else {
                        Intent intent = new Intent(detailActivity, RefundGoodsSelectionActivity.class);
                        intent.putExtra("order_id", order.getTid());
                        // Opens goods selection with the order id under "order_id"; the host
                        // method's name says it finishes the detail screen as well.
                        detailActivity.startActivityForResultAndFinish(intent,0, false);
                    }
                }
            } else if ("查看提货码".equals(content)) {
                // Lazy creation keeps one pickup-code dialog, which release later dismisses and
                // unbinds.
                if (offGoodsCodeDialog == null) {
                    offGoodsCodeDialog = new OrderOffGoodsCodeDialog(detailActivity);
                }
                offGoodsCodeDialog.showPickupCode(order);
            } else if ("订单核销码".equals(content)) {
                ApiResponse scanResponse = detailActivity.getScanPurchaseInfo();
                // Without cached scan-purchase data, the presenter is asked to confirm payment for
                // the order. Otherwise the four cached fields fill a new verification-code dialog.
                if (scanResponse == null) {
                    ((PaymentPresenter) detailActivity.getTypedPresenter()).confirmPayment(order.getTid(), true);
                } else {
                    try {
                        String translationCode = scanResponse.getResultString("scanPurchaseCode");
                        String qrCodeUrl = scanResponse.getResultString("scanPurchaseQrCodeUrl");
                        String barCodeUrl = scanResponse.getResultString("scanPurchaseBarCodeUrl");
                        String summary = scanResponse.getResultString("scanPurchaseSummary");
                        new VerificationCodeDialog(detailActivity).showVerificationCode(translationCode, qrCodeUrl, barCodeUrl, summary);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("确认收货".equals(content)) {
                // Built once. The confirm callback reads the order field when it runs, so the
                // reused dialog confirms the current order.
                if (receiptDialog == null) {
                    receiptDialog = new ConfirmReceiveDialog(detailActivity);
                    receiptDialog.setListener(new ConfirmReceiveDialog.ConfirmReceiveListener() {
                        @Override
                        public void onConfirm(String dialogContext) {
                            // Confirmation is sent only when the session holds a valid user, using
                            // the customer id turned into a string.
                            if (SessionManager.isUserValid())
                                ((PaymentPresenter) detailActivity.getTypedPresenter()).confirmOrder(SessionManager.getCustomerId() + "", order.getTid());
                        }
                    });
                }
                receiptDialog.show(order);
            } else if ("查看团详情".equals(content)) {
                // The numeric group id is passed as a string, together with the group status.
                IntentNavigator.openGroupOnDetailDefault(detailActivity, order.getGroupDetailId() + "", order.getGroupStatus());
            } else if ("砍价详情".equals(content)) {
                IntentNavigator.openBargainDetail(detailActivity, order.getBargainDetailId());
            }
        }

    };
    /**
     * Set by every add method that adds a view; setData reads it last to choose VISIBLE or GONE.
     */
    private boolean hasActionButtons;
    /**
     * Built on the first direct cancel and reused; its click handler reads the order field when
     * clicked.
     */
    private CallConfirmDialog cancelOrderDialog;
    /**
     * 确认收货对话框
     */
    private ConfirmReceiveDialog receiptDialog;

    /**
     * 取消订单对话框
     */
    private void showCancelOrderDialog() {
        if (cancelOrderDialog == null) {
            int screenWidth = DimensionUtil.getScreenWidth(detailActivity);
            // The dialog is five sixths of the screen width in integer math, for example 1080 px
            // gives 900 px.
            int dialogWidth = screenWidth * 5 / 6;
            cancelOrderDialog = new CallConfirmDialog(detailActivity, dialogWidth);
            TextView tvContent = cancelOrderDialog.getMessageView();
            final TextView tvNo = cancelOrderDialog.getCancelView();
            final TextView tvYes = cancelOrderDialog.getConfirmView();
            tvContent.setText("取消订单后，该笔订单将作废。确认取消？");

            // One handler serves both buttons and compares the clicked view with the captured
            // cancel and confirm views to tell them apart.
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == tvNo) {
                        MobclickAgent.onEvent(detailActivity, "memberCancelOrdeCancalEvent");
                        cancelOrderDialog.dismiss();
                    } else if (v == tvYes) {
                        MobclickAgent.onEvent(detailActivity, "memberCancelOrderSureEvent");
                        // Dismissed before the presenter call so the dialog is closed before
                        // cancellation starts.
                        cancelOrderDialog.dismiss();
                        ((PaymentPresenter) detailActivity.getTypedPresenter()).cancelOrder(SessionManager.getCustomerId(), order.getTid());
                    }
                }
            };
            // Listeners are attached only when the dialog is first built; later calls just show it
            // again.
            cancelOrderDialog.setCancelClickListener(onClickListener);
            cancelOrderDialog.setConfirmClickListener(onClickListener);
        }
        cancelOrderDialog.show();

    }

}
