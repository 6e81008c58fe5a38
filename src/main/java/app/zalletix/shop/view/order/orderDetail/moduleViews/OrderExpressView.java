/*
 * Fills one module of the order detail screen from an OrderBean. The module has a store pickup
 * block, a recent cancel record row, an after-sale row, a payment failure notice, a logistics row
 * and a receiver block, and each is shown or hidden according to the order's flags. The
 * constructor inflates the layout, binds the fields, and requires the hosting Context to be an
 * OrderDetailNewActivity. setData stores the order and runs the section setters in turn; the
 * public setters and onViewClicked read that stored order, so setData must come first. Taps on
 * five views are routed by id to a call confirmation dialog or to other screens started through
 * the host activity.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.shop.model.javabean.order.MultiPackageBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.shop.view.customView.ConfirmDialog;
import app.zalletix.shop.view.found.SubbranchMapActivity;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.shop.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.shop.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.shop.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.shop.view.order.refundOrder.RefundListActivity;
import app.zalletix.shop.view.order.refundOrder.RefundOrderDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单详情中的自提门店、取消/售后记录、物流与收货信息模块
 */
public class OrderExpressView extends LinearLayout {
    /**
     * The view binder fills these fields when the constructor calls ButterKnife.bind, and they are
     * null after unbind. They must stay non-private so the binder can assign them.
     */
    @Bind(R.id.off_line_store_name_tv)
    TextView offLineStoreNameTv;
    @Bind(R.id.off_line_address_tv)
    TextView offLineAddressTv;
    @Bind(R.id.off_line_store_phone_tv)
    TextView offLineStorePhoneTv;
    @Bind(R.id.off_line_address_location_iv)
    ImageView offLineAddressLocationIv;
    @Bind(R.id.off_line_border_view)
    View offLineBorderView;
    @Bind(R.id.off_line_address_ll)
    LinearLayout offLineAddressLl;
    @Bind(R.id.cancel_title_tv)
    TextView cancelTitleTv;
    @Bind(R.id.cancel_schedule_tv)
    TextView cancelScheduleTv;
    @Bind(R.id.cancel_ll)
    RelativeLayout cancelLl;

    @Bind(R.id.after_sale_title_tv)
    TextView afterSaleTitleTv;
    @Bind(R.id.after_sale_rl)
    RelativeLayout afterSaleRl;
    /*支付异常*/
    @Bind(R.id.mix_pay_failed_tv)
    TextView mixPayFailedTv;
    @Bind(R.id.mix_pay_failed_ll)
    LinearLayout mixPayFailedLl;

    /*物流信息*/
    @Bind(R.id.logistics_arrow_iv)
    ImageView logisticsArrowIv;
    @Bind(R.id.logistics_iv)
    ImageView logisticsIv;
    @Bind(R.id.express_from_tv)
    TextView expressFromTv;
    @Bind(R.id.express_num_tv)
    TextView expressNumTv;
    @Bind(R.id.multi_logic_tv)
    TextView multiLogicTv;
    @Bind(R.id.logistics_rl)
    RelativeLayout logisticsRl;
    /*收货信息*/
    @Bind(R.id.receiver_iv)
    ImageView receiverIv;
    @Bind(R.id.receiver_tv)
    TextView receiverTv;
    @Bind(R.id.receiver_phone_tv)
    TextView receiverPhoneTv;
    @Bind(R.id.receiver_ll)
    LinearLayout receiverLl;
    @Bind(R.id.receiver_address_tv)
    TextView receiverAddressTv;
    @Bind(R.id.receiver_rl)
    RelativeLayout receiverRl;

    /**
     * Host screen taken from the constructor's Context. It supplies colors, starts the other
     * screens, reports the from-refund-order flag and shows snackbar messages.
     */
    private OrderDetailNewActivity activity;
    /**
     * The order passed most recently to setData. It is null until then, and every setter and click
     * branch dereferences it.
     */
    private OrderBean order;
    /**
     * Created on the first store phone click that has a number, then reused for later clicks.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Written by setRefundRecord and read when the after-sale row is tapped, to choose which
     * refund screen opens.
     */
    private boolean afterSaleEnabled;

    public OrderExpressView(Context context) {
        this(context, null);
    }

    public OrderExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every construction path does the cast, the
     * inflate and the bind.
     */
    public OrderExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Throws ClassCastException if the view is created with any Context that is not an
        // OrderDetailNewActivity.
        activity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_express, this);
        // Must follow inflate, because every view lookup is required and fails if the layout is
        // not yet attached to this view.
        ButterKnife.bind(this);
    }

    /**
     * Clears the bound fields. Calling setData or reaching a click path after this would
     * dereference null views.
     */
    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden notice takes no space in the layout.
     */
    public void setMixPayFailedVisible(boolean visible) {
        mixPayFailedLl.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMixPayFailedText(String mixPayFailedText) {
        mixPayFailedTv.setText(mixPayFailedText);
    }

    /**
     * Expects a non-null order. Every section is redrawn from the same instance, so calling this
     * again with a new order refreshes all of them.
     */
    public void setData(OrderBean order) {
        this.order = order;
        // Example: a cash-on-delivery order with refund status 3 that is not a multi-return order
        // shows the cancel record row.
        final boolean cancelRecordShown =
                this.order.isCashOnDelivery()  /*货到付款*/
                        && this.order.getRefundStatus() == 3
                        && !this.order.isMultiReturnGoodsOrder();

        setStoreInfo();
        // The flag is computed once and passed to both record setters, so the after-sale logic
        // knows whether the cancel row is showing.
        setCancelRecord(cancelRecordShown);
        setRefundRecord(cancelRecordShown);
        setExpressInfo();
        setReceiverInfo();

    }

    /**
     * Public, but it reads the stored order, so it works only after setData. Texts are written
     * only when the block is visible; otherwise the earlier text is left in place.
     */
    public void setStoreInfo() {
        if (order.isStorePicked()) {
            offLineAddressLl.setVisibility(VISIBLE);
            StringUtil.setText(offLineStoreNameTv, order.getStoreName());
            StringUtil.setText(offLineAddressTv, order.getStoreAddress());
            StringUtil.setText(offLineStorePhoneTv, order.getStoreTelephone());
        } else {
            offLineAddressLl.setVisibility(GONE);
        }
    }

    private void setCancelRecord(boolean cancelRecordShown) {
        if (cancelRecordShown) {
            // The schedule text is the label OrderStatusUtil returns for the refund status number.
            cancelScheduleTv.setText(OrderStatusUtil.getReturnStatusLabel(order.getRefundStatus()));
            // SpanUtils applies setForegroundColor to the segment appended just before it, so only
            // the middle words take the main color.
            cancelTitleTv.setText(new SpanUtils()
                    .append("最近")
                    .append("取消订单").setForegroundColor(ContextCompat.getColor(activity, R.color.main_color))
                    .append("记录")
                    .create());
            cancelLl.setVisibility(VISIBLE);
        } else {
            cancelLl.setVisibility(GONE);
        }
    }

    /**
     * Decides whether the after-sale row is shown, and records in afterSaleEnabled which screen a
     * tap on it will open.
     */
    private void setRefundRecord(boolean cancelRecordShown) {

        // A pending goods refund counts only when the screen was not opened from a refund order.
        boolean isGoodsRefundPending = OrderStatusUtil.isGoodsRefundPending(order) && !activity.isFromRefundOrder();
        // Cash-on-delivery orders at order status 2 are kept out of after-sale entry below.
        boolean isPaymentFailPreOrder = order.isCashOnDelivery() && order.getOrderStatus() == 2;

        // Every condition must hold. Example: the result is true for a refundable order that has
        // no pending goods refund, was not opened from a refund order, shows no cancel record, is
        // not a cash-on-delivery order at status 2 and is not a multi-return order.
        afterSaleEnabled =
                OrderStatusUtil.isRefundable(order)
                        && !isGoodsRefundPending
                        && !activity.isFromRefundOrder()
                        && !cancelRecordShown /*非最近取消订单记录*/
                        && !isPaymentFailPreOrder
                        && !order.isMultiReturnGoodsOrder();


        // The row shows in three cases, but afterSaleEnabled is false for a multi-return order,
        // and a pending goods refund also forces it false.
        if (order.isMultiReturnGoodsOrder() || afterSaleEnabled || isGoodsRefundPending) {
            afterSaleRl.setVisibility(VISIBLE);
        } else {
            afterSaleRl.setVisibility(GONE);
        }
    }

    /**
     * Eat-or-pack and card orders never show logistics. For other orders the row depends on the
     * express number and on whether the order has a package list.
     */
    private void setExpressInfo() {
        if (order.isEatOrPack() || order.isCardOrder()) {
            logisticsRl.setVisibility(GONE);
        } else {
            expressFromTv.setText("快递公司：" + StringUtil.nullToEmpty(order.getExpressName()));
            expressNumTv.setText("快递单号：" + StringUtil.nullToEmpty(order.getExpressNo()));
            // A missing express number hides the row here, but the package-list branch below makes
            // it visible again.
            if (StringUtil.isEmpty(order.getExpressNo())) {
                logisticsRl.setVisibility(GONE);
            } else {
                logisticsRl.setVisibility(VISIBLE);
            }

            // Single shipment: the row is clickable and shows its arrow only when both the company
            // and the number are non-empty.
            if (CollectionUtils.isEmpty(order.getMultiPackageList())) {
                multiLogicTv.setVisibility(GONE);
                if (!StringUtil.isEmpty(order.getExpressName())
                        && !StringUtil.isEmpty(order.getExpressNo())) {
                    logisticsRl.setClickable(true);
                    logisticsArrowIv.setVisibility(VISIBLE);
                } else {
                    logisticsRl.setClickable(false);
                    logisticsArrowIv.setVisibility(GONE);
                }
            } else {
                // With a package list, the tips text replaces both labels. Example: "A，B" splits
                // on the full-width comma into A for the company line and B for the number line. A
                // tip with no such comma changes only the first line.
                if (!StringUtil.isEmpty(order.getMultiPackageTips())) {
                    String[] split = order.getMultiPackageTips().split("，");
                    expressFromTv.setText(split[0]);
                    if (split.length > 1)
                        expressNumTv.setText(split[1]);
                }
                // Forced visible and clickable even without an express number, because the click
                // handler opens the multi-package screen from the package list alone.
                logisticsRl.setClickable(true);
                logisticsRl.setVisibility(VISIBLE);
                multiLogicTv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Public, but it needs the order stored by setData.
     */
    public void setReceiverInfo() {
        String address = order.getReceiverAddress();
        if (address != null) {
            // Removes every literal "null" substring and the surrounding spaces. The cleaned text
            // is used only for the emptiness test; the view below shows the raw address.
            address = address.replace("null", "").trim();
        }
        // The && operator binds tighter than ||. So the block hides when name, mobile and cleaned
        // address are all empty, or when the order is store-picked, scan-purchase, eat-or-pack or
        // card. Example: a store-picked order with a full address still hides it.
        if (StringUtil.isEmpty(order.getReceiverName())
                && StringUtil.isEmpty(order.getReceiverMobile())
                && StringUtil.isEmpty(address)
                || order.isStorePicked()
                || order.isScanPurchaseOrder()
                || order.isEatOrPack()
                || order.isCardOrder()) {
            receiverRl.setVisibility(GONE);
        } else {
            receiverRl.setVisibility(VISIBLE);
            StringUtil.setText(receiverTv, order.getReceiverName());
            StringUtil.setText(receiverPhoneTv, order.getReceiverMobile());
            StringUtil.setText(receiverAddressTv, order.getReceiverAddress());
        }

    }

    /**
     * Handles the five clickable ids. The binder's debounced listeners call this method with the
     * clicked view.
     */
    @OnClick({R.id.off_line_store_phone_tv, R.id.off_line_address_location_iv
            , R.id.cancel_ll, R.id.after_sale_rl, R.id.logistics_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.off_line_store_phone_tv:/*自提门店电话*/
                callStorePhone();
                break;
            case R.id.off_line_address_location_iv: /*门店地址定位*/
                // Builds the store location for the map screen; the name shown there comes from
                // getTmallShopName.
                SubbranchInfoBean goBranch = new SubbranchInfoBean();
                goBranch.setAddress(order.getStoreAddress());
                goBranch.setStoreName(order.getTmallShopName());
                // Concatenation with an empty string passes the coordinates as text, whatever
                // their type.
                goBranch.setLat("" + order.getLatitude());
                goBranch.setLng("" + order.getLongitude());
                Intent intent = new Intent();
                intent.setClass(activity, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", goBranch);
                intent.putExtras(bundle);
                activity.startActivityAndFinish(intent, false);
                break;
            case R.id.cancel_ll: /*最近取消订单记录*/
                // Opens the order detail by the order's money id, not by its tid.
                IntentNavigator.openOrderDetail(activity, order.getMoneyId());
                break;
            case R.id.after_sale_rl://申请售后
                // After-sale type 1 goes to the refund list. The flag sent with it is false when
                // the status text is "已发货" or "已完成" and true for every other status.
                if (order.getAfterSaleOrderType() == 1) {
                    boolean isOpen;
                    // getStatus must return non-null here, because equals is called on its result.
                    if (order.getStatus().equals("已发货") || order.getStatus().equals("已完成")) {
                        isOpen = false;
                    } else {
                        isOpen = true;
                    }
                    Intent intentOpen = new Intent(activity, RefundListActivity.class);
                    intentOpen.putExtra("order_id", order.getTid());
                    intentOpen.putExtra("OPEN_REFUND_LIST", isOpen);
                    activity.startActivity(intentOpen);
                } else {
                    // Uses the value set in setRefundRecord. When it is false, the row was shown
                    // for a multi-return order or a pending goods refund, so the goods refund
                    // detail opens instead.
                    if (afterSaleEnabled) {
                        Intent intentAfterSale = new Intent(activity, RefundOrderDetailActivity.class);
                        intentAfterSale.putExtra("money_id", order.getMoneyId());
                        activity.startActivityForResultAndFinish(intentAfterSale, 0, false);
                    } else {
                        Intent intentGoodsRefund = new Intent(activity, RefundGoodsOrderDetailsActivity.class);
                        intentGoodsRefund.putExtra("return_goods_id", order.getGoodsId());
                        intentGoodsRefund.putExtra("FROM_ORDER_DETAIL", true);
                        activity.startActivityForResultAndFinish(intentGoodsRefund, 0, false);
                    }
                }
                break;
            case R.id.logistics_rl://快递跟踪
                // Logs an analytics event first, then opens single or multi-package tracking
                // depending on whether a package list exists.
                MobclickAgent.onEvent(activity, "memberWatchLogisticsEvent");
                if (CollectionUtils.isEmpty(order.getMultiPackageList())) {
                    Intent goLogist = new Intent(activity, LogisticsDetailActivity.class);
                    goLogist.putExtra("key_order_id", order.getTid());
                    activity.startActivityAndFinish(goLogist, false);
                } else {
                    // Copies each package id into an array of the same size, in list order.
                    // Example: packages p1 and p2 give key_logistic_ids {p1, p2}, sent with the
                    // order tid.
                    String[] logisticIds = new String[order.getMultiPackageList().size()];
                    for (int i = 0; i < order.getMultiPackageList().size(); i++) {
                        MultiPackageBean multiPackageBean = order.getMultiPackageList().get(i);
                        logisticIds[i] = multiPackageBean.getPackageId();
                    }
                    Intent goLogist = new Intent(activity, MultiLogisticsDetailActivity.class);
                    goLogist.putExtra("key_logistic_ids", logisticIds);
                    goLogist.putExtra("key_order_id", order.getTid());
                    activity.startActivityAndFinish(goLogist, false);

                }
                break;
        }
    }

    /**
     * Does nothing when the store has no phone number. Otherwise it shows a confirm dialog whose
     * confirm button requests the call permission before dialing.
     */
    private void callStorePhone() {
        String content = null;
        if (!StringUtil.isEmpty(order.getStoreTelephone())) {
            // The dialog and its message are set up only on first use, so later clicks show the
            // message built from the number at that time. The confirm handler reads the current
            // number when it is tapped.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(activity);
                content = "是否拨打" + order.getStoreTelephone();
                confirmDialog.setMessage(content);
                confirmDialog.setConfirmClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dialing happens only in startRequest, after the permission manager
                        // grants the call permission. A refusal dismisses the dialog and shows a
                        // snackbar.
                        new PermissionManager.Builder(activity).setRequester(new PermissionRequester() {
                            @Override
                            public void startRequest() {
                                Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri
                                        .parse("tel:" + order.getStoreTelephone()));
                                activity.startActivity(intentPhone);
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void cancelRequest() {
                                confirmDialog.dismiss();
                                activity.showSnackbar("权限请求失败");
                            }
                        }).build().requestPermissions(new String[][]{{"android.permission.CALL_PHONE"}});
                    }
                });
                confirmDialog.setCancelClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });

            }
            // Runs on every click that has a phone number, reusing the same dialog instance.
            confirmDialog.show();
        }
    }
}
