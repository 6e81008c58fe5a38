/*
 * Runs the checkout screen for a service order. It reads an order id from the intent, loads the
 * pending order through the presenter, and lays out order details, an account-balance option and
 * third-party payment options. A pay tap reloads the order, and that second load is compared with
 * the copy already shown before anything is submitted. The firstLoad flag decides which of these
 * two paths a loaded order takes, and submitting blocks repeat taps until a result, dialog or
 * reload clears it. Third-party payments go to an external helper, and onResume may reload the
 * order after such a hand-off.
 */
package app.zalletix.shop.view.pay.servicePay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;
import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.a15843.sdk.pay.PayCallback;
import app.zalletix.a15843.sdk.pay.ThirdPartyPayHelper;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import app.zalletix.shop.view.pay.servicePay.moduleViews.ServicePayBalanceView;
import app.zalletix.shop.view.pay.servicePay.moduleViews.ServicePayHeadView;
import app.zalletix.shop.view.pay.servicePay.moduleViews.ServicePayThirdpartyView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.click.FastClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;

/**
 * 服务类支付
 */

public class ServicePayActivity extends BaseActivity2 implements ServicePayView, ServicePayContract.ServicePayViewCallback {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.service_pay_base_ll)
    LinearLayout mServicePayBaseLl;
    @Bind(R.id.service_pay_head_view)
    ServicePayHeadView mServicePayHeadView;
    @Bind(R.id.service_pay_thirdparty_view)
    ServicePayThirdpartyView mServicePayThirdpartyView;

    /**
     * Created on the first successful load rather than by the view binder, so it is null until
     * then; onViewClicked and onDestroy check for that.
     */
    private ServicePayBalanceView balanceView;

    private CallConfirmDialog cancelDialog;

    /**
     * True means the next loaded order is displayed; false means it is checked against the shown
     * order and then submitted. It is set back to true whenever the screen must be redrawn from
     * fresh data.
     */
    private boolean firstLoad = true;

    private FastClickFilter fastClickFilter = new FastClickFilter();

    private String orderId;
    private String payMode;
    private boolean balanceEnabled;
    private WaitPayServiceOrderInfoBean orderInfo;

    /**
     * Set when a pay tap starts the reload-and-submit sequence. It is cleared by a submit result,
     * any result dialog, a failed load or a reload, so one tap leads to at most one submission.
     */
    private boolean submitting;
    /**
     * Marks that an external payment was started, so a later qualifying onResume reloads the order
     * instead of doing nothing.
     */
    private boolean awaitingThirdPartyResult;

    @Override
    public ServicePayPresenterImpl getServicePayPresenter() {
        // The cast holds because createPresenter always builds a ServicePayPresenterImpl.
        return (ServicePayPresenterImpl) super.getTypedPresenter();
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_pay;
    }

    @NonNull
    public ServicePayPresenterImpl buildPresenter() {
        return new ServicePayPresenterImpl(context);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    public void onBackPressed() {
        // Back press never closes the screen directly; it asks for confirmation first, the same as
        // the toolbar navigation button.
        showCancelPayDialog();
    }

    @Override
    protected void initActivity() {
        // Without an order id nothing can be loaded, so the screen closes before any view setup.
        if (!readIntentExtras()) {
            finish();
            return;
        }

        setupImmersionBar();

        mToolbarTitle.setText("订单支付");

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelPayDialog();
            }
        });

        mServicePayHeadView.setListener(this);
        mServicePayThirdpartyView.setListener(this);

        //结算
        requestWaitPayOrder();
    }

    private void requestWaitPayOrder() {
        getServicePayPresenter().loadWaitPayOrder(orderId,payMode);
    }

    private boolean readIntentExtras() {
        boolean isDataRight = true;
        Intent intent = getIntent();

        orderId = intent.getStringExtra("OrderId");
        // PayMode is optional and is passed on unchanged, possibly null; only OrderId is required.
        payMode = intent.getStringExtra("PayMode");
        if (StringUtil.isEmpty(orderId)) {
            isDataRight = false;
            showSnackbar("数据错误");
        }

        return isDataRight;
    }

    /**
     * 显示订单、余额与第三方支付信息
     */
    private void showPayOptions() {

        // balanceEnabled ends up true only when the order enables account balance and the account
        // amount is above zero. For example, an amount of 0 gives false even when balance is
        // enabled.
        balanceEnabled = true;

        // 是否显示余额支付
        if (orderInfo.isEnableAccountBalance()) {
            //显示余额支付
            if (orderInfo.getAccountAmount() > 0) {
                balanceEnabled = true;
            } else {
                balanceEnabled = false;
            }
        } else {
            //隐藏余额支付
            balanceEnabled = false;
        }

        // The balance view is added only once; later calls just refresh its data. It goes just
        // before the third-party view when balance is usable and just after it otherwise, so with
        // the third-party view at index 1 it lands at index 1 or index 2.
        if (balanceView == null) {
            balanceView = new ServicePayBalanceView(context);
            balanceView.setListener(this);

            //是否显示余额支付
            if (balanceEnabled) {
                mServicePayBaseLl.addView(balanceView,
                        mServicePayBaseLl.indexOfChild(mServicePayThirdpartyView));
            } else {
                mServicePayBaseLl.addView(balanceView,
                        mServicePayBaseLl.indexOfChild(mServicePayThirdpartyView) + 1);

            }
        }

        //订单详情
        mServicePayHeadView.setData(orderInfo);

        //会员余额
        balanceView.setData(orderInfo);

        //第三方支付
        mServicePayThirdpartyView.setData(orderInfo);

    }


    private void showCancelPayDialog() {
        if (cancelDialog == null) {
            // The dialog is built once and reused, at five sixths of the screen width; for
            // example, a 1080 px screen gives 900 px.
            int dialogWidth = ScreenUtils.getScreenWidth() * 5 / 6;
            cancelDialog = new CallConfirmDialog(this, dialogWidth);
            cancelDialog.getMessageView().setText("确定取消支付？");
            cancelDialog.setCancelClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.setConfirmClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    cancelDialog.dismiss();
                    finishCurrent();
                }
            });
        }
        cancelDialog.show();
    }

    /**
     * Clears the submit lock and sends the next loaded order down the display path, so the screen
     * is redrawn rather than submitted.
     */
    private void resetAndReloadOrder() {
        submitting = false;

        firstLoad = true;
        requestWaitPayOrder();
    }

    /**
     * Maps the current selection to the server's pay type code. A card selection gives 4, balance
     * with third-party type 1 or 2 gives 5 or 6, and third-party type 1 or 2 alone gives 1 or 2.
     * For example, balance selected with third-party type 2 yields 6, while a third-party type
     * other than 1 or 2 leaves the result at 0.
     */
    private int getPayType() {

        int payType = 0;

        int thirdPayType = mServicePayThirdpartyView.getOtherPayType();

        // The card check comes first, so a card selection wins even when balance is also selected.
        if (balanceView.isCartSelected()) {
            //会员卡支付
            payType = 4;
        } else if (balanceView.isBalanceSelected()) {
            //余额+第三方支付
            switch (thirdPayType) {
                case 1:
                    //微信支付
                    payType = 5;
                    break;
                case 2:
                    //支付宝支付
                    payType = 6;
                    break;
            }
        } else {
            //第三方支付
            switch (thirdPayType) {
                case 1:
                    //微信支付
                    payType = 1;
                    break;
                case 2:
                    //支付宝支付
                    payType = 2;
                    break;
            }
        }

        return payType;
    }

    @Override
    public void onOrderInfoLoaded(WaitPayServiceOrderInfoBean orderInfo) {
        // The repository emits null when the result is empty or fails to parse; this case also
        // ends a pending submission.
        if (orderInfo == null) {
            submitting = false;
            showSnackbar("获取待付款订单信息失败");
            return;
        }

        // On the first-load path the order is kept and drawn. Otherwise the load came from a pay
        // tap and serves as a last check before submitting.
        if (firstLoad) {
            firstLoad = false;
            this.orderInfo = orderInfo;

            showPayOptions();
        } else {
            //当前支付方式
            int newPayType = getPayType();

            // 1、判断付款金额是否一致
            if (orderInfo.getPayment() != this.orderInfo.getPayment()) {
                // A changed amount stops the submission. The type-0 dialog's OK button redraws the
                // options, and by then they show the new order assigned below.
                showResultDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
            }
            // 2、若余额已选，判断账户余额是否变动
            else if ((newPayType == 4 || newPayType == 5 || newPayType == 6 || newPayType == 8 || newPayType == 10)
                    && orderInfo.getAccountAmount() != this.orderInfo.getAccountAmount()) {
                // When a balance type is selected and the account amount has changed, the order is
                // submitted only if the amount still covers the payment. For example, a payment of
                // 100 with an account of 80 shows a dialog, while an account of 120 submits.
                if (orderInfo.getPayment() > orderInfo.getAccountAmount()) {
                    if (newPayType == 4) {
                        showResultDialog(0, "您的账户余额不足，请重新核对。");
                    } else {
                        showResultDialog(0, "您的账户余额发生变动，请重新核对。");
                    }
                } else {
                    getServicePayPresenter().submitPayment(orderId, newPayType, balanceView.getAccountBalancePwd(), balanceView.getVerifyCode(),payMode);
                }
            } else {
                getServicePayPresenter().submitPayment(orderId, newPayType, balanceView.getAccountBalancePwd(), balanceView.getVerifyCode(),payMode);
            }

            // Stored after the checks so each comparison uses the previously shown order, and so a
            // dialog's redraw shows this newer one.
            this.orderInfo = orderInfo;
        }
    }

    @Override
    public void onPayFailure(ApiResponse response) {
        // Code 005 and any unlisted code both get a type-3 dialog; only 004 gets the type-2
        // dialog, whose text showResultDialog replaces.
        if ("005".equals(response.getCode())) {
            showResultDialog(3, response.getMessage());
        } else if ("004".equals(response.getCode())) {
            showResultDialog(2, response.getMessage());
        } else {
            showResultDialog(3, response.getMessage());
        }
    }

    @Override
    public void onSubmitError(ApiResponse response) {
        // A successful response shows nothing. A failure with code 002 gets the type-2 dialog, and
        // every other code gets type 3.
        if (!response.isSuccess()) {
            if ("002".equals(response.getCode())) {
                showResultDialog(2, response.getMessage());
            } else {
                showResultDialog(3, response.getMessage());
            }
        }
    }

    @Override
    public void onPaySubmitted(int payType, ApiResponse response) {
        // Pay type 4 completes on the server submission alone, so the success page opens at once.
        // Every other type still needs the external payment flow.
        if (payType == 4) {
            //会员卡支付
            IntentNavigator.openServiceSubscribeSuccess(context, orderId);
            finishCurrent();

        } else {
            awaitingThirdPartyResult = true;

            startThirdPartyPay(response, payType);
        }

        // Cleared in both branches, after the navigation or the hand-off has started.
        submitting = false;
    }

    private void startThirdPartyPay(ApiResponse response, int payType) {
        // Only statuses 0, -1 and -2 are handled, and any other status is ignored. Failure and
        // cancellation leave the screen open so the user can try again.
        PayCallback callback = new PayCallback() {
            @Override
            public void onPayResult(int payStatus) {
                switch (payStatus) {
                    case 0:
                        //支付成功
                        IntentNavigator.openServiceSubscribeSuccess(context, orderId);
                        finishCurrent();
                        break;

                    case -1:
                        //支付失败
                        showSnackbar("支付失败");
                        break;

                    case -2:
                        //支付取消
                        showSnackbar("取消支付");
                        break;
                }

            }
        };


        String payResultJson = response.getResult();
        // The submit response's result JSON carries the data the helper needs to start the
        // external payment.
        ThirdPartyPayBean thirdPartyPayBean = JsonUtils.getInstance().parse(payResultJson, ThirdPartyPayBean.class);
        ThirdPartyPayHelper thirdPartyPayHelper = new ThirdPartyPayHelper(this, callback);
        thirdPartyPayHelper.startPay(thirdPartyPayBean, payType, 2);
    }


    @Override
    public void onPayError(int payType, ApiResponse response) {
        // isError responses are checked before any code. For pay type 4 the message is toasted and
        // the order reloaded; otherwise a type-1 dialog is shown. Non-error responses are then
        // sorted by code: 005 gets the expiry dialog, 007 and 0010 only a toast, and unlisted
        // codes a type-3 dialog.
        if (response.isError()) {
            if (payType == 4) {
                // 会员卡支付
                showLongToast(response.getMessage());
                resetAndReloadOrder();
            } else {
                // 第三方支付
                showResultDialog(1, response.getMessage());
            }
        } else if ("003".equals(response.getCode())) {
            showResultDialog(1, response.getMessage());
        } else if ("004".equals(response.getCode())) {
            showResultDialog(1, response.getMessage());
        } else if ("005".equals(response.getCode())) {
            showResultDialog(2, response.getMessage());
        } else if ("007".equals(response.getCode())) {
            showLongToast(response.getMessage());
        } else if ("0010".equals(response.getCode())) {
            showLongToast(response.getMessage());
        } else {
            showResultDialog(3, response.getMessage());
        }
    }


    @Override
    public void handlePayAction(int action) {
        // Actions come from queryOrderStatus: 1 reloads the order, 3 or 4 open the success page,
        // and any other value does nothing.
        if (action == 1) {
            resetAndReloadOrder();
        } else if (action == 3 || action == 4) {
            IntentNavigator.openServiceSubscribeSuccess(context, orderId);
            finishCurrent();
        }
    }

    @Override
    public boolean isBalanceEnabled() {
        return balanceEnabled;
    }

    @Override
    public void setThirdPartyEnabled(boolean enabled) {
        mServicePayThirdpartyView.setLocked(!enabled);
    }

    @Override
    public void setBalanceEnabled(boolean enabled) {
        balanceView.toggleSelection(!enabled);
    }



    @Override
    public WaitPayServiceOrderInfoBean getOrderInfo() {
        return orderInfo;
    }


    @Override
    public void showResultDialog(final int type, String message) {

        // Every result dialog ends a pending submission, even when the activity is already
        // destroyed and no dialog appears.
        submitting = false;

        if (isDestroyed()) return;

        Activity activity;
        // An embedded activity shows the dialog on its parent.
        if (getParent() != null) {
            activity = getParent();
        } else {
            activity = this;
        }

        // Type 2 always shows the fixed expiry text, whatever message the server sent.
        if (type == 2) {
            message = "支付期限过了，下次要早点哦。";
        }

        if (activity != null) {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            Window window = alertDialog.getWindow();
            // Sizing and content are applied after show(). The width is the screen width minus
            // twice AppConstants.ICON_SIZE_DP_24, the height wraps the content, and the dialog is
            // centred.
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);

            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(layoutParams);
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_refund_apply_success);

            TextView tv_title = (TextView) window.findViewById(R.id.tv_refund_apply_title);
            tv_title.setText(message);

            final String savedMessage = message;

            window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On OK, type 0 redraws the options from the stored order and type 2 closes
                    // the screen. Type 3 closes it only when the message contains either of the
                    // two listed keywords, and any other type just dismisses.
                    if (type == 0) {
                        showPayOptions();
                        alertDialog.dismiss();
                    } else if (type == 2) {
                        finishCurrent();
                        alertDialog.dismiss();
                    } else if (type == 3) {
                        if (!StringUtil.isEmpty(savedMessage) && (savedMessage.contains("下架") || savedMessage.contains("过期")))
                            finishCurrent();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                    }

                }
            });
        }
    }

    @OnClick(R.id.pay_tv)
    public void onViewClicked() {
        // A tap does anything only if it is not a fast repeat, no submission is running, the
        // balance view exists and its inputs validate. The reload then leads into the
        // check-and-submit path of onOrderInfoLoaded.
        if (!fastClickFilter.isFastClick() && !submitting && balanceView != null && balanceView.validateInputs()) {
            submitting = true;
            //结算
            requestWaitPayOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs only when the app reports isFirstRun() as false, and it sets the flag back to
        // true so later resumes skip it. If an external payment is pending, firstLoad is reset so
        // the reloaded order redraws the screen instead of submitting again.
        if (!App.getInstance().isFirstRun()) {
            App.getInstance().setFirstRun(true);
            if (awaitingThirdPartyResult) {
                awaitingThirdPartyResult = false;
                firstLoad = true;
                getServicePayPresenter().loadWaitPayOrder(orderId, payMode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mServicePayHeadView.release();
        mServicePayThirdpartyView.release();

        // balanceView is null when no order was ever loaded.
        if (balanceView != null) {
            balanceView.unbindViews();
        }

        ButterKnife.unbind(this);
    }
}
