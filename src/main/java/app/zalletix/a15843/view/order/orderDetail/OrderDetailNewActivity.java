/*
 * Shows one order's detail as a column of module views, each refreshed from the same OrderBean,
 * and reacts to payment, cancellation, refund and delivery results. initView reads the order id
 * from the intent, attaches a delivery presenter, registers for broadcasts and events, then asks
 * the payment presenter for the order. showOrder stores the bean, refreshes every module, and may
 * chain a payment confirmation or a refund-account request. Local status changes edit orderBean in
 * place and call refreshModuleViews again.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.presenter.payment.OrderContract;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.RefreshOrderEvent;
import app.zalletix.shop.model.javabean.order.DeliveryInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.a15843.presenter.payment.PaymentPresenter;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.shop.utils.RefundAccountUtils;
import app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderActionView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderCustomView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderExpressView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderGoodsView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderHeadView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderInfoView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderMapView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.prefs.PreferencesUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailNewActivity extends BaseActivity2 implements OrderContract.View, DeliveryInfoContract.DeliveryInfoView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.main_nsv)
    NestedScrollView mainNsv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.head_main_view)
    OrderHeadView headMainView;
    @Bind(R.id.map_main_view)
    OrderMapView mapMainView;
    @Bind(R.id.express_main_view)
    OrderExpressView expressMainView;
    @Bind(R.id.custom_main_view)
    OrderCustomView customMainView;
    @Bind(R.id.goods_main_view)
    OrderGoodsView goodsMainView;
    @Bind(R.id.info_main_view)
    OrderInfoView infoMainView;
    @Bind(R.id.action_main_view)
    OrderActionView actionMainView;

    private boolean fromRefundOrder;//是否从售后列表点击而来
    /**
     * Set in onDestroy. Checked before showing the notice dialog and inside the delayed expiry
     * check posted from onResume.
     */
    private boolean destroyed;
    /**
     * True between onPause and onResume. markExpiredOrderCancelled does nothing while it is set.
     */
    private boolean paused;
    /**
     * Holds the incompleteness flag from the latest refund account result, exposed through
     * isRefundAccountError.
     */
    private boolean refundAccountError;
    private String orderId;
    /**
     * Stays null until the first showOrder, so handlers that can run earlier check it before
     * editing the status.
     */
    private OrderBean orderBean;
    /**
     * Kept only when the code and both URLs are present. While it is null, every showOrder of a
     * matching scan purchase order asks for payment confirmation again.
     */
    private ApiResponse scanPurchaseInfo;
    /**
     * Rebuilt on each gift check. The gift dialog's listener is created once and reads this field
     * at click time, so it always sends the latest array.
     */
    private String giftItemsJson;
    private GiftDisabledDialog giftDialog;
    /**
     * Created on the first notice and reused afterwards. onResume reads whether it is showing.
     */
    private android.app.AlertDialog refundSuccessDialog;
    private DeliveryInfoPresenter deliveryPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        // Delegates to buildPresenter, so the presenter later cast to PaymentPresenter through
        // getTypedPresenter is this instance.
        return buildPresenter();
    }

    @NonNull
    public PaymentPresenter buildPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initView() {
        // A missing order_id leaves orderId null, and every later load then returns without a
        // request.
        fromRefundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        orderId = getIntent().getStringExtra("order_id");
        deliveryPresenter = new DeliveryInfoPresenter(this);
        deliveryPresenter.attachView(this);
        registerReceivers();
        EventBus.getDefault().register(this);
        loadOrderDetail();
    }

    /**
     * Every refresh path goes through here. Without a signed-in user or a non-empty order id, it
     * silently does nothing.
     */
    private void loadOrderDetail() {
        if (SessionManager.currentUser == null || StringUtil.isEmpty(orderId)) {
            return;
        }
        ((PaymentPresenter) getTypedPresenter()).loadOrder(SessionManager.getCustomerId()+"", orderId);
    }

    /**
     * Uses the same guard as loadOrderDetail. The result arrives in showDeliveryInfo through the
     * delivery presenter.
     */
    public void requestDeliveryInfo() {
        if (SessionManager.currentUser == null || StringUtil.isEmpty(orderId)) {
            return;
        }
        deliveryPresenter.loadDeliveryInfo(orderId);
    }

    private void registerReceivers() {
        //有订单状态变化 刷新此界面
        IntentFilter intentFilter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
        intentFilter.addAction("ACTION_CHANGE_ORDER_TO_SEND");
        intentFilter.addAction("ACTION_ORDER_STATE_CHANGE_REFRESH");

        registerBroadcast(intentFilter);

        // This method also sets up the immersion bar and the toolbar title, so initView relies on
        // it for more than broadcasts.
        setupImmersionBar();
        setupToolbar(toolbar, "订单详情");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshOrderEvent event) {
        // Events whose refresh flag is false are ignored.
        if (event.isRefresh()) {
            loadOrderDetail();
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        // Two actions reload from the server. The third only changes the loaded bean locally.
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if ("ACTION_ORDER_STATE_CHANGE_REFRESH".equals(action)) {
            loadOrderDetail();
        } else if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
            loadOrderDetail();
        } else if ("ACTION_CHANGE_ORDER_TO_SEND".equals(action)) {
            // Ignored until a detail has loaded, since orderBean is still null before the first
            // response. Status "3" is applied locally without a server round trip.
            if (orderBean != null) {
                orderBean.setOrderStatus("3");
                refreshModuleViews();
            }
        }
    }

    public boolean isFromRefundOrder() {
        return fromRefundOrder;
    }

    public boolean isRefundAccountError() {
        return refundAccountError;
    }

    public boolean isCountDownExpired() {
        return headMainView.isCountDownExpired();
    }

    public ApiResponse getScanPurchaseInfo() {
        return scanPurchaseInfo;
    }

    /**
     * Skipped while paused. An expiry reached in the background is handled by the delayed check in
     * onResume, which calls back here after paused is cleared. The notice keeps the page open.
     */
    public void markExpiredOrderCancelled() {
        if (orderBean != null && !paused) {
            orderBean.setOrderStatus("2");
            orderBean.setStatus("已取消");
            refreshModuleViews();
            showNotice("支付期限过了，下次要早点哦。", false);
        }
    }

    public void markOrderCancelled() {
        if (orderBean != null) {
            orderBean.setOrderStatus("2");
            orderBean.setStatus("已取消");
            refreshModuleViews();
        }
    }

    @Override
    public void showOrder(OrderBean o) {
        orderBean = o;
        mainLl.setVisibility(View.VISIBLE);
        refreshModuleViews();
        // Confirmation is requested with false as its second argument, only while no scan info has
        // been kept yet.
        if (scanPurchaseInfo == null && o.isScanPurchaseOrder() && o.getOrderStatus() == 3) {
            ((PaymentPresenter) getTypedPresenter()).confirmPayment(o.getTid(), false);
        }

        // Example: groupDetailId 5, refundStatus 3 and return-back disabled gives true. Any
        // groupDetailId of 0 or below gives false whatever the other values are.
        boolean needRefund = (orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack());
        if (o.isOrderCancleByPayAccountFail() || needRefund) {
            ((PaymentPresenter) getTypedPresenter()).loadRefundAccount(o.getCustomerId(), 2, o.getMoneyId(), "");
        }
    }

    /**
     * All seven modules receive the same bean. Any local status edit must be followed by this call
     * to show on screen.
     */
    private void refreshModuleViews() {
        headMainView.setData(orderBean);
        mapMainView.setData(orderBean);
        expressMainView.setData(orderBean);
        customMainView.setData(orderBean);
        goodsMainView.setData(orderBean);
        infoMainView.setData(orderBean);
        actionMainView.setData(orderBean);
    }

    @Override
    public void showPayResult(ApiResponse result, boolean showDetail) {
        // A JSONException from any read skips the remaining steps, including the summary update
        // and the dialog.
        try {
            String scanPurchaseCode = result.getResultString("scanPurchaseCode");
            String shortCode = result.getResultString("scanPurchaseQrCodeUrl");
            String longCode = result.getResultString("scanPurchaseBarCodeUrl");
            String summary = result.getResultString("scanPurchaseSummary");
            // Requires the code, the QR URL and the bar code URL together. A summary alone still
            // updates the header without storing the response.
            if (!StringUtil.isEmpty(scanPurchaseCode) && !StringUtil.isEmpty(shortCode) && !StringUtil.isEmpty(longCode))
                this.scanPurchaseInfo = result;
            if (!StringUtil.isEmpty(summary)) headMainView.setScanSummary(summary);
            if (showDetail) {
                new VerificationCodeDialog(this).showVerificationCode(scanPurchaseCode, shortCode, longCode, summary);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefundAccount(RefundAccountBean bean) {
        // The mix-pay failure line is shown in two cases: return-back is enabled and the order was
        // cancelled by pay account failure, or the account is incomplete and the page was not
        // opened from the refund list. An empty tip text hides it instead.
        boolean showError = RefundAccountUtils.isIncomplete(bean);
        if ((bean.isEnableReturnBack() && orderBean.isOrderCancleByPayAccountFail()) || (showError && !fromRefundOrder)) {
            String errorContent = orderBean.getIsOrderCancleByPayAccountFailTips();
            if (StringUtil.isEmpty(errorContent)) {
                expressMainView.setMixPayFailedVisible(false);
            } else {
                expressMainView.setMixPayFailedVisible(true);
                expressMainView.setMixPayFailedText(errorContent);
            }
        }
        // Stored before the button is added so that isRefundAccountError reports the current state
        // when the action view reads it.
        refundAccountError = showError;
        actionMainView.addCompleteRefundInfoButton();
    }

    @Override
    public void setCancelEnabled(boolean onLoadingFinish) {
        // The toast appears only when onLoadingFinish is false. The refresh broadcasts are sent
        // before the local status change.
        if (!onLoadingFinish) showLongToast("订单取消成功");
        OrderBroadcasts.sendRefreshOrder(this, 0);
        OrderBroadcasts.sendRefreshOrder(this, 1);
        orderBean.setOrderStatus("2");
        orderBean.setStatus("已取消");
        refreshModuleViews();
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void showStatusUpdated() {
        // Sends two refresh broadcasts, opens the evaluation center and finishes this page. A
        // reload is still requested afterwards.
        ToastUtils.show(this, "确认收货成功");
        OrderBroadcasts.sendRefreshOrder(this, 0);
        OrderBroadcasts.sendRefreshOrder(this, 3);
        startActivityAndFinish(new Intent(this, EvaluatsCenterActivity.class), false);
        loadOrderDetail();
    }

    @Override
    public void showNotice(String title, final boolean finishPage) {
        // Once destroyed, no dialog is created or shown.
        if (destroyed) return;
        // When this activity is embedded in a parent, the dialog is built on the parent.
        Activity activity = getParent() != null ? getParent() : this;
        if (refundSuccessDialog == null)
            refundSuccessDialog = new android.app.AlertDialog.Builder(activity).create();
        refundSuccessDialog.show();

        Window window = refundSuccessDialog.getWindow();
        window.setContentView(R.layout.dialog_refund_apply_success);

        WindowManager.LayoutParams lp = refundSuccessDialog.getWindow().getAttributes();
        // The width leaves two constant-sized margins. For example, a 1080 px screen with a
        // constant of 48 gives a 984 px wide dialog.
        lp.width = ScreenUtils.getScreenWidth() - 2 * AppConstants.ICON_SIZE_DP_24;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        refundSuccessDialog.getWindow().setAttributes(lp);
        refundSuccessDialog.getWindow().setGravity(Gravity.CENTER);

        ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setText(title);
        ((TextView) window.findViewById(R.id.refund_apply_head_tv)).setVisibility(View.VISIBLE);
        TextView tvApplyOk = (TextView) window.findViewById(R.id.tv_apply_ok);
        tvApplyOk.setText("我知道了");
        // The listener is replaced on every show, so finishPage reflects the latest call.
        tvApplyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundSuccessDialog.dismiss();
                if (finishPage) finishCurrent();
                OrderBroadcasts.sendRefreshOrder(OrderDetailNewActivity.this, 0);
                OrderBroadcasts.sendRefreshOrder(OrderDetailNewActivity.this, 1);
            }
        });
    }

    @Override
    public void showPayImmediate(OrderPayImmediateBean bean) {
        // With no response or no gift items, the flag is stored and payment opens directly.
        // Otherwise the gifts go through the dialog first.
        if (bean == null || CollectionUtils.isEmpty(bean.getGiftItemList())) {
            PreferencesUtil.putInt(this, "isDetailToPay", 1);
            IntentNavigator.openPay(this, orderBean);
        } else {
            // Gifts with an empty itemOrderId are skipped. Two gifts with ids a1 and b2 give
            // [{"itemOrderId":"a1"},{"itemOrderId":"b2"}].
            JSONArray itemOrderIdArray = new JSONArray();
            try {
                ArrayList<OrderGoodsBean> gifts = bean.getGiftItemList();
                for (int i = 0; i < gifts.size(); i++) {
                    OrderGoodsBean giftItem = gifts.get(i);
                    if (!StringUtil.isEmpty(giftItem.getItemOrderId())) {
                        JSONObject itemOrderIdJson = new JSONObject();
                        itemOrderIdJson.put("itemOrderId", giftItem.getItemOrderId());
                        itemOrderIdArray.put(itemOrderIdJson);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            giftItemsJson = itemOrderIdArray.toString();//准备一个订单的itemOrderId Json串
            // The dialog and its listener are made once and reused. Only the continue_tv click
            // triggers the pay-info request.
            if (giftDialog == null) {
                giftDialog = new GiftDisabledDialog(this);
                giftDialog.setContinueListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.continue_tv:
                                ((PaymentPresenter) getTypedPresenter()).loadPayInfo(orderId, giftItemsJson);
                                break;
                        }
                    }
                });
            }
            giftDialog.showGifts(bean);
        }
    }

    @Override
    public void showPaymentInfo(ApiResponse result) {
        PreferencesUtil.putInt(OrderDetailNewActivity.this, "isDetailToPay", 1);//1为从订单详情去支付
        IntentNavigator.openPay(this, orderBean);
    }

    @Override
    public void showDeliveryInfo(DeliveryInfoBean bean) {
        // A null bean from a failed load is passed straight through to the map module.
        mapMainView.setDeliveryDetail(bean);
    }

    private boolean handleOpenOrderList() {
        // When launched with this extra, back finishes the page and opens the order list at index
        // 0 instead of the default back behaviour.
        boolean opened = getIntent().getBooleanExtra("ACTION_OPEN_ORDER_LIST", false);
        if (opened) {
            finish();
            IntentNavigator.openOrdersList(this, 0);
        }
        return opened;
    }

    @Override
    public void onBackPressed() {
        if (handleOpenOrderList()) return;
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 9 and 1 both reload the order. Any other code is ignored, and super is not
        // called.
        if (resultCode == 9) {
            loadOrderDetail();
        } else if (resultCode == 1) {
            loadOrderDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订单详情");
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "订单详情");
        paused = false;
        //如果当前不显示取消订单弹窗，则刷新订单状态，弹出取消订单窗
        final boolean dialogNotShowing = refundSuccessDialog == null || !refundSuccessDialog.isShowing();
        // After 200 ms, the task cancels the order locally only if it is not destroyed, is loaded,
        // its countdown has expired, its status is 1 and no notice was showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && orderBean != null && headMainView.isCountDownExpired() && orderBean.getOrderStatus() == 1 && dialogNotShowing) {
                    markExpiredOrderCancelled();
                }
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Modules are released before the delivery presenter is detached. releaseModel then nulls
        // the source, so late delivery requests do nothing.
        headMainView.release();
        mapMainView.unbindViews();
        expressMainView.unbind();
        customMainView.unbind();
        goodsMainView.unbindViews();
        infoMainView.release();
        actionMainView.release();
        deliveryPresenter.detachView();
        deliveryPresenter.releaseModel();
        if (giftDialog != null) {
            giftDialog.unbindViews();
            giftDialog = null;
        }
        // View fields are cleared only after the modules have been released through them. EventBus
        // is unregistered last.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
