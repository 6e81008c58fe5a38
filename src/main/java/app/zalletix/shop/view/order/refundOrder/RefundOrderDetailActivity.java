/*
 * Shows the detail of one refund, identified by the money_id extra, and lets the user open related
 * screens, edit the application or cancel it. Data arrives in two steps through RefundPresenter:
 * requestOrder leads to showOrder, which stores orderBean, redraws every section and then asks for
 * the refund account. showRefundAccount stores refundAccount and sets up the cancel and modify
 * buttons, which need both beans. Broadcasts received while the screen is open restart either
 * step, and a confirmed cancellation marks the local order as status 2 and redraws it. Methods
 * that read orderBean assume showOrder has already run.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.OrderListRefreshEvent;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.a15843.presenter.payment.OrderStatusUtil;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.shop.utils.RefundAccountUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款详情页面
 */

public class RefundOrderDetailActivity extends BaseActivity2 implements RefundContract2.RefundView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @Bind(R.id.refund_info_v)
    RefundInfoView refundInfoView;
    @Bind(R.id.refund_type_v)
    RefundTypeView refundTypeView;
    @Bind(R.id.tv_refund_record)
    TextView tvRefundRecord;
    @Bind(R.id.refund_record_border_view)
    View refundRecordBorderView;
    @Bind(R.id.acitivty_refund_order_detail_order_tv)
    TextView orderTv;
    @Bind(R.id.order_border_view)
    View orderBorderView;

    @Bind(R.id.activity_refund_order_detail_action_ll)
    LinearLayout actionLl;
    @Bind(R.id.refund_action_border_view)
    View refundActionBorderView;
    @Bind(R.id.activity_refund_order_detail_modify_tv)
    TextView modifyTv;
    @Bind(R.id.activity_refund_order_detail_cancel_tv)
    TextView cancelApplyTv;

    /**
     * 订单详情
     */
    private OrderBean orderBean;
    /**
     * 退款账户
     */
    private RefundAccountBean refundAccount;

    /**
     * 防抖动
     */
    private ClickGuard clickGuard = new ClickGuard();

    /**
     * Refund id read from the money_id extra; it is used for the order and refund account
     * requests.
     */
    private String moneyId;

    /**
     * Created anew by each showCancelDialog call. The submit callbacks dismiss it, and
     * cancelRefund, the only place here that starts a submit request, is reached only from this
     * dialog, so the field is assigned by then.
     */
    private AlertDialog cancelDialog;

    /**
     * Delegates to buildPresenter, so the presenter later fetched with getTypedPresenter can be
     * cast to RefundPresenter.
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onDestroy() {
        // The custom section views and ButterKnife are released after super.onDestroy; the
        // binder's unbind nulls every bound field, so nothing may touch them afterwards.
        super.onDestroy();
        refundInfoView.unbindViews();
        refundTypeView.unbindView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_detail;
    }

    @NonNull
    public RefundPresenter buildPresenter() {
        return new RefundPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled, so a held key does not open the refund list
        // several times; returning false reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    @Override
    protected void initActivity() {
        // A missing extra gives null, which requestOrder rejects.
        moneyId = getIntent().getStringExtra("money_id");
        setupImmersionBar();
        toolbarTitle.setText("退款详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // An account update refreshes only the refund account, while a full refresh reloads the
        // whole order.
        IntentFilter reFilter = new IntentFilter();
        reFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        reFilter.addAction("REFRESH_REFUND_DETAIL");
        registerBroadcast(reFilter);
        // First load of the order; everything else on screen follows from its reply.
        requestOrder();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        // The account update is matched ignoring case, while the refresh action must match
        // exactly. The account is only refetched once an order is loaded, because
        // requestRefundAccount takes the customer id from orderBean.
        if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equalsIgnoreCase(action)) {
            if (orderBean != null) {
                requestRefundAccount();
            }
        } else if ("REFRESH_REFUND_DETAIL".equals(action)) {
            requestOrder();
        }
    }

    /**
     * When the screen was opened with OPEN_REFUND_LIST, the refund list is started with the flag
     * passed on before this screen finishes; otherwise it only finishes.
     */
    public void goBack() {
        if (getIntent().getBooleanExtra("OPEN_REFUND_LIST", false)) {
            Intent intent = new Intent(this, RefundListActivity.class);
            intent.putExtra("OPEN_REFUND_LIST",true);
            startActivity(intent);
        }
        finishCurrent();
    }

    private void requestOrder() {
        // Sends nothing unless the session is valid and moneyId parses to a positive number, so a
        // money_id of "0" skips the request; the customer id becomes a string by concatenation.
        if (SessionManager.isUserValid() && !StringUtils.isEmpty(moneyId) && NumberUtils.toInt(moneyId) > 0) {
            ((RefundPresenter) getTypedPresenter()).requestOrder("" + SessionManager.getCustomerId(), moneyId);
        }
    }

    /**
     * Requires orderBean to be set, since the customer id comes from it; moneyId identifies the
     * refund.
     */
    private void requestRefundAccount() {
        ((RefundPresenter) getTypedPresenter()).requestRefundAccount(orderBean.getCustomerId(), 2, moneyId, "");
    }

    /**
     * Submits with a blank RefundAccountBean and empty account strings, taking the customer, order
     * and money ids from orderBean.
     */
    private void cancelRefund() {
        RefundAccountBean refundAccountBean = new RefundAccountBean();
        ((RefundPresenter) getTypedPresenter()).requestSubmitRefund(orderBean.getCustomerId(), orderBean.getTid(), "", "", "1", orderBean.getMoneyId(), refundAccountBean);
    }

    /**
     * Redraws every section from orderBean and then asks for the refund account. It does nothing
     * while orderBean is null.
     */
    private void showOrderSections() {
        if (orderBean != null) {
            refundInfoView.setData(orderBean);
            showRefundStatus();
            showRefundRemark();
            showRecordEntry();
            showOrderEntry();
            showActionButtons();
            // Runs last, so every redraw, including the one after a cancellation, also refetches
            // the refund account.
            requestRefundAccount();
        }
    }

    /**
     * 退款状态
     */
    private void showRefundStatus() {
        // OrderStatusUtil turns the numeric status into its label.
        String refundStr = OrderStatusUtil.getRefundStatusLabel(orderBean.getRefundStatus());
        StringUtils.setText(tvRefundStatus, refundStr);
    }

    /**
     * 退款备注
     */
    private void showRefundRemark() {
        int refundStatus = orderBean.getRefundStatus();
        // Status 1 shows the refunded amount, status 2 shows the reject reason only when one is
        // present, and any other case hides the remark.
        if (refundStatus == 1) {
            //退款成功

            String baseRemark = "金额¥" + orderBean.getRefundMoney();
            String remark = baseRemark + "已退还至您的退款账户。";
            // The highlight runs from index 2, just past the two-character prefix, to the end of
            // baseRemark, so only ¥ and the amount are colored; e.g. a money string of 12.50 gives
            // baseRemark 金额¥12.50 of length 8 and a span from 2 to 8.
            SpannableStringBuilder remarkSpannableString = SpannableUtil.highlight(remark, getResources().getColor(R.color.main_color), 2, baseRemark.length());
            tvRefundRemark.setText(remarkSpannableString);
            tvRefundRemark.setVisibility(View.VISIBLE);
        } else if (refundStatus == 2 && !StringUtils.isEmpty(orderBean.getRefundRejectReason())) {
            //已取消

            String remark = "取消原因：" + orderBean.getRefundRejectReason();
            tvRefundRemark.setText(remark);
            tvRefundRemark.setVisibility(View.VISIBLE);
        } else {
            tvRefundRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 退货记录
     */
    private void showRecordEntry() {
        int refundGoodsId = NumberUtils.toInt(orderBean.getGoodsId());
        boolean isFromRefundGoodsDetailFlag = getIntent().getBooleanExtra("FROM_RETURN_GOODS_DETAIL", false);
        // The entry shows only when a return status is set (>= 0), the goods id parses to a
        // positive number and the screen was not opened from the return goods detail.
        if (orderBean.getReturnGoodsStatus() >= 0 && refundGoodsId > 0 && !isFromRefundGoodsDetailFlag) {
            //已申请退货

            tvRefundRecord.setVisibility(View.VISIBLE);
            refundRecordBorderView.setVisibility(View.VISIBLE);
        } else {
            tvRefundRecord.setVisibility(View.GONE);
            refundRecordBorderView.setVisibility(View.GONE);
        }
    }

    /**
     * 订单详情
     */
    private void showOrderEntry() {
        // This only ever makes the order entry visible and never hides it, so the layout's default
        // decides the other case.
        if (getIntent().getBooleanExtra("from_refund_list", false) || getIntent().getBooleanExtra("OPEN_REFUND_LIST", false)) {
            orderTv.setVisibility(View.VISIBLE);
            orderBorderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 操作按钮
     */
    private void showActionButtons() {
        int refundStatus = orderBean.getRefundStatus();
        // An excess payment on an order that allows return back hides the actions in the same way
        // as a finished refund.
        int returnBackFlag = (orderBean.isEnabledReturnBack() && orderBean.isExcessPayment()) ? 1 : 0;
        // Status 1 or 2, or that flag, hides the action row; status 3 shows it; any other status
        // leaves the visibility as it was.
        if (refundStatus == 1 || refundStatus == 2 || returnBackFlag != 0) {
            refundActionBorderView.setVisibility(View.GONE);
            actionLl.setVisibility(View.GONE);
        } else if (refundStatus == 3) {
            actionLl.setVisibility(View.VISIBLE);
            refundActionBorderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新取消按钮
     */
    private boolean updateCancelButton() {
        // The cancel button is hidden when any of these holds: a group order with group status 3,
        // a cancellation caused by a pay account failure, an excess payment or a seller
        // cancellation.
        boolean isGroupCanCancelFlag = orderBean.getGroupDetailId() > 0 && orderBean.getGroupStatus() == 3;
        boolean canCancelFlag = isGroupCanCancelFlag || orderBean.isOrderCancleByPayAccountFail() || orderBean.isExcessPayment() || orderBean.isSellerCancel();
        if (canCancelFlag) {
            cancelApplyTv.setVisibility(View.GONE);
        } else {
            cancelApplyTv.setVisibility(View.VISIBLE);
        }
        // Returns true exactly when the cancel button is visible; showRefundAccount passes this on
        // as hasSingleButton.
        return !canCancelFlag;
    }

    /**
     * 更新修改申请按钮
     */
    private void updateModifyButton(boolean hasSingleButton) {
        // Does nothing until both beans are present.
        if (orderBean != null && refundAccount != null) {
            // The button is hidden when the account allows return back and the order was cancelled
            // for a pay account failure or was overpaid; otherwise its label depends on whether
            // RefundAccountUtils finds the account incomplete.
            if (refundAccount.isEnableReturnBack() && (orderBean.isOrderCancleByPayAccountFail() || orderBean.isExcessPayment())) {
                modifyTv.setVisibility(View.GONE);
            } else {
                modifyTv.setVisibility(View.VISIBLE);
                if (refundAccount != null && RefundAccountUtils.isIncomplete(refundAccount)) {
                    modifyTv.setText("完善退款信息");
                } else {
                    modifyTv.setText("修改申请");
                }
            }
            // The width is 100dp when the cancel button is visible and 180dp when it is hidden,
            // converted to pixels for this screen.
            if (hasSingleButton) {
                modifyTv.getLayoutParams().width = DisplayUtils.dpToPx(this, 100.0F);
            } else {
                modifyTv.getLayoutParams().width = DisplayUtils.dpToPx(this, 180.0F);
            }
            modifyTv.invalidate();
        }
    }

    /**
     * 显示提示
     */
    private void showCancelDialog() {
        // show runs before the window's content is replaced, because an AlertDialog installs its
        // own layout when first shown and would otherwise overwrite the custom one.
        cancelDialog = new AlertDialog.Builder(this).create();
        Window window = cancelDialog.getWindow();
        cancelDialog.show();

        WindowManager.LayoutParams params = cancelDialog.getWindow().getAttributes();
        // The width is the screen width less twice ICON_SIZE_DP_24, leaving that margin on each
        // side.
        params.width = (ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        cancelDialog.getWindow().setAttributes(params);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the dialog bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_setting_password);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);

        //标题
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("确定取消退款申请？");

        // 确定，取消按钮
        TextView submitBtn = (TextView) window.findViewById(R.id.btn_cancel);
        submitBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
        submitBtn.setText("确定");
        TextView cancleBtn = (TextView) window.findViewById(R.id.btn_ok);
        cancleBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
        cancleBtn.setText("取消");

        // 确定取消退款申请
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares clickGuard with onViewClicked, so a quick second tap does not submit
                // twice.
                if (!clickGuard.isFastClick()) {
                    cancelRefund();
                }
            }
        });

        // 取消
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
    }

    @Override
    public void showOrder(OrderBean orderBean) {
        this.orderBean = orderBean;
        showOrderSections();
    }


    @Override
    public void showRefundAccount(RefundAccountBean refundAccountBean) {
        // The cancel button state is computed first because its result sets the modify button
        // width; refundTypeView then receives both beans, with orderBean as it stands.
        this.refundAccount = refundAccountBean;
        boolean hasSingleButton = updateCancelButton();
        updateModifyButton(hasSingleButton);
        refundTypeView.setData(refundAccountBean, orderBean);
    }

    @Override
    public void onRefundSubmitted() {
        // Closes the dialog, tells other order screens to refresh through broadcasts and an
        // EventBus event, and sets result code 1 for the caller.
        cancelDialog.dismiss();
        OrderBroadcasts.sendRefreshOrder(this, 0);
        OrderBroadcasts.sendRefreshOrder(this, 2);
        setResult(1, new Intent());
        EventBus.getDefault().post(new OrderListRefreshEvent(true));
        // The local order is marked as status 2 instead of being refetched; the redraw then hides
        // the action row, shows the cancel reason if orderBean has one and requests the account
        // again.
        orderBean.setRefundStatus("2");
        showOrderSections();
    }

    @Override
    public void onRefundSubmitFailed() {
        // Only the dialog closes; no state changes, so the user can open it and try again.
        cancelDialog.dismiss();
    }

    @OnClick({R.id.tv_refund_record, R.id.acitivty_refund_order_detail_order_tv, R.id.activity_refund_order_detail_modify_tv, R.id.activity_refund_order_detail_cancel_tv})
    public void onViewClicked(View view) {
        // All four targets share one ClickGuard, which also blocks the dialog's confirm button
        // right after a click here.
        if (clickGuard.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_refund_record:
                //退货记录
                Intent intent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
                intent.putExtra("isPush", false);
                intent.putExtra("IS_FROM_REFUND_ORDER", true);
                intent.putExtra("return_goods_id", orderBean.getGoodsId());
                // Opens the return goods detail and finishes this screen; the extra tells that
                // screen the call came from a refund order.
                startActivityAndFinish(intent, false);
                break;
            case R.id.acitivty_refund_order_detail_order_tv:
                //订单详情
                IntentNavigator.openOrderDetailFromRefund(this, orderBean.getTid(), true);
                break;
            case R.id.activity_refund_order_detail_modify_tv:
                //修改
                if (refundAccount != null && RefundAccountUtils.isIncomplete(refundAccount)) {
                    //完善信息

                    boolean isGroupCanCancelFlag = orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack();
                    // An incomplete account on a group order in refund status 3 without return
                    // back reopens the order application with 3; otherwise the simple form opens
                    // by money id with 4.
                    if (isGroupCanCancelFlag) {
                        IntentNavigator.openRefundApplyForOrder(this, 3, orderBean);
                    } else {
                        IntentNavigator.openRefundApplySimple(this, 4, orderBean.getMoneyId(), false);
                    }
                } else {
                    //申请售后
                    IntentNavigator.openRefundApplyForOrder(this, 3, orderBean);
                }
                break;
            // Cancelling goes through a confirmation dialog rather than submitting directly.
            case R.id.activity_refund_order_detail_cancel_tv:
                //取消
                showCancelDialog();
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same page name, so Baidu Mobile Statistics can pair them
        // and measure the time spent on this screen.
        StatService.onPageStart(this, "退款详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "退款详情");
    }
}
