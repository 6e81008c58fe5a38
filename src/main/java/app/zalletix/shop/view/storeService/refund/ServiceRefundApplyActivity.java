/*
 * Refund application screen for a store service order, handling either a money refund when a
 * moneyId extra is present or a service code refund by orderId and service code id. On start it
 * sets up the toolbar and three section views, reads the extras, and asks ServiceRefundPresenter
 * for refund info, which arrives in showRefundInfo and fills the sections. Tapping submit checks
 * the reason and account fields, then sends a money or service code refund; onSubmitSuccess
 * announces an order change and closes the screen.
 */
package app.zalletix.shop.view.storeService.refund;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.a15843.presenter.service.ServiceRefundPresenter;
import app.zalletix.a15843.contract.service.refund.RefundApplyView;
import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;

public class ServiceRefundApplyActivity extends BaseActivity2 implements RefundApplyView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Bind(R.id.code_main_view)
    RefundCodeView codeMainView;

    @Bind(R.id.method_main_view)
    RefundMethodView methodMainView;

    @Bind(R.id.reason_main_view)
    RefundReasonView reasonMainView;

    /**
     * Filled from the launching intent in readIntentExtras; moneyId decides which refund mode is
     * used.
     */
    private String orderId;
    private String serviceCodeId;
    private String moneyId;

    /**
     * Set only from a non-empty moneyId and never reset, so it stays false for service code
     * refunds.
     */
    private boolean isMoneyRefund;
    /**
     * Stays false until showRefundInfo reports a non-empty reason list, so a submit before the
     * info arrives skips the reason check.
     */
    private boolean hasReasons;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Returns a ServiceRefundPresenter, which the casts in initActivity and validateAndSubmit
        // depend on.
        return buildPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sections are released while their fields are still set; ButterKnife.unbind, which
        // runs last, nulls those fields.
        if (codeMainView != null) {
            codeMainView.unbindViews();
        }

        if (methodMainView != null) {
            methodMainView.unbindViews();
        }

        if (reasonMainView != null) {
            reasonMainView.unbindViews();
        }

        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_refund_apply;
    }

    @NonNull
    public ServiceRefundPresenter buildPresenter() {
        return new ServiceRefundPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        // Views are set up before the request below, so showRefundInfo always finds the section
        // views bound.
        setupRefundViews();
        readIntentExtras();
        // This first call only loads refund info for display; the full submission happens in
        // validateAndSubmit.
        if (isMoneyRefund) {
            ((ServiceRefundPresenter) getPresenter()).submitRefund(moneyId);
        } else {
            ((ServiceRefundPresenter) getPresenter()).submitRefund(orderId, serviceCodeId);
        }
    }

    public void setupRefundViews() {
        setupImmersionBar();
        // 标题
        setupToolbar(toolbar, "申请退款");

        // 退款码
        codeMainView.bindViews();

        // 退款方式
        methodMainView.bindViews();

        // 退款原因
        reasonMainView.initViews();

        // 提交按钮的样式
        BorderStyler.getInstance().applySizedBorder(submitBtn, DimensionUtil.dpToPx(this, 5f), Color.parseColor("#ff5252"));
    }

    public void readIntentExtras() {
        Intent intent = getIntent();

        orderId = intent.getStringExtra("orderId");

        serviceCodeId = intent.getStringExtra("jsonServiceCodeId");

        moneyId = intent.getStringExtra("moneyId");

        // Any non-empty moneyId switches to a money refund, even when orderId and
        // jsonServiceCodeId are also present.
        if (!StringUtil.isEmpty(moneyId)) {
            isMoneyRefund = true;
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        // Only the submit button is routed here by the click binding; any other id falls through
        // to the default case.
        switch (view.getId()) {
            case R.id.submit_btn:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    private void validateAndSubmit() {
        String reasonId = reasonMainView.getReasonId();
        String remark = reasonMainView.getRemark();

        String refundMethod = methodMainView.getRefundMethod();
        String accountType = methodMainView.getAccountType();
        String realName = methodMainView.getRealName();
        String account = methodMainView.getAccount();
        String accountName = methodMainView.getAccountName();

        // A missing reason blocks submission only when the loaded info offered reasons; with none,
        // an empty reasonId is sent as it is.
        if(StringUtil.isEmpty(reasonId) && hasReasons){
            showSnackbar("请选择退款原因");
            return;
        }else{
            // Account type "0" needs account and real name, type "1" also needs the bank name in
            // accountName, and any other type skips the account checks. Example: type "1" with the
            // account filled but realName empty stops at the cardholder name message, and
            // accountName is never checked.
            if(StringUtil.isEqual(accountType, "0")){
                if(StringUtil.isEmpty(account)){
                    showSnackbar("支付宝账号不能为空");
                    return;
                }
                if(StringUtil.isEmpty(realName)){
                    showSnackbar("用户姓名不能为空");
                    return;
                }
            }else if(StringUtil.isEqual(accountType, "1")){
                if(StringUtil.isEmpty(account)){
                    showSnackbar("银行卡卡号不能为空");
                    return;
                }
                if(StringUtil.isEmpty(realName)){
                    showSnackbar("持卡人姓名不能为空");
                    return;
                }
                if(StringUtil.isEmpty(accountName)){
                    showSnackbar("开户银行不能为空");
                    return;
                }
            }
        }

        // Money refunds send moneyId with the form fields, while service code refunds go through
        // submitRefundWithImages with orderId and serviceCodeId; success comes back through
        // onSubmitSuccess.
        if (isMoneyRefund) {
            ((ServiceRefundPresenter) getPresenter()).submitRefund(moneyId,reasonId, remark, refundMethod, accountType, realName, account, accountName);
        } else {
            ((ServiceRefundPresenter) getPresenter()).submitRefundWithImages(orderId, serviceCodeId, reasonId, remark, refundMethod, accountType, realName, account, accountName);
        }
    }

    @Override
    public void showRefundInfo(ServiceRefundInfoBean refundInfo) {
        // A null refundInfo leaves the sections and hasReasons unchanged.
        if (refundInfo != null) {
            // 退款码
            codeMainView.setData(refundInfo);

            // 退款方式
            methodMainView.setData(refundInfo);

            // 退款原因
            reasonMainView.setData(refundInfo);

            ArrayList<ServiceRefundInfoBean.ServiceRefundReasonBean> reasonList = refundInfo.getReasonList();
            // Both a null list and an empty list count as having no reasons, which turns off the
            // reason check in validateAndSubmit.
            if (reasonList != null && reasonList.size() > 0) {
                hasReasons = true;
            } else {
                hasReasons = false;
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        showSnackbar("提交成功");
        // Posting OrderChangedEvent on the default EventBus before finishing lets any registered
        // subscriber react to the change.
        org.greenrobot.eventbus.EventBus.getDefault().post(new OrderChangedEvent());
        finishCurrent();
    }
}
