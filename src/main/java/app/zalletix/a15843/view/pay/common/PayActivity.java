/*
 * Runs the order payment screen. It reads the order from the launching intent and asks the
 * presenter for the merchant's pay methods and the order's wait-pay info. Once both have arrived,
 * it renders them into the head, failure, cash-on-delivery, balance and third-party module views.
 * The pay button does not pay directly: it reloads the wait-pay info, and showWaitPayInfo compares
 * the fresh data with the stored copy before it submits the pay type built from the module
 * selections. Presenter callbacks then show a result dialog, hand off to a third-party pay, open
 * another page or reload, while pageType 0 or 1 picks the pending or retry layout and where
 * leaving goes.
 */
package app.zalletix.a15843.view.pay.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import app.zalletix.shop.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.a15843.sdk.pay.OrderNavigator;
import app.zalletix.a15843.sdk.pay.PayManager;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.shop.utils.CountDownHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import app.zalletix.shop.view.customView.ProductListDialog;
import app.zalletix.shop.view.pay.common.moduleViews.PayBalanceView;
import app.zalletix.shop.view.pay.common.moduleViews.PayCashOnDeliveryView;
import app.zalletix.shop.view.pay.common.moduleViews.PayFailureView;
import app.zalletix.shop.view.pay.common.moduleViews.PayHeadView;
import app.zalletix.shop.view.pay.common.moduleViews.PayThirdpartyView;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the listener that the cash-on-delivery, third-party and balance module views
 * report to, and as the presenter's page view.
 */
public class PayActivity extends BaseActivity2 implements PayView, PayContract.PayPageView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.base_ll)
    LinearLayout mBaseLl;
    // 支付头部信息
    @Bind(R.id.head_view)
    PayHeadView mHeadView;
    // 支付失败
    @Bind(R.id.failure_view)
    PayFailureView mFailureView;
    // 货到付款
    @Bind(R.id.cash_on_delivery_view)
    PayCashOnDeliveryView mCashOnDeliveryView;
    // 余额支付
    private PayBalanceView balanceView;
    // 第三方支付
    @Bind(R.id.thirdparty_view)
    PayThirdpartyView mThirdpartyView;

    // 支付按钮
    @Bind(R.id.pay_tv)
    TextView mPayTv;

    /**
     * Holds the latest dialog from showResultDialog, so that leavePayPage can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Read from the intent with 0 as the default, and forced to 1 by reloadAfterBalancePay; 0
     * shows the pay header and 1 the failure view, while other values skip both branches in
     * refreshPayViews and never start a countdown.
     */
    private int pageType;
    private OrderBean order;
    /**
     * payMethod and waitPayInfo come from two separate presenter replies that can arrive in either
     * order, and refreshPayViews renders nothing until both are non-null.
     */
    private BusinessPayMethodBean payMethod;
    private WaitPayInfoBean waitPayInfo;
    /**
     * True while the next wait-pay reply should only be stored and rendered; once false, a reply
     * is treated as the pay button's re-check and may submit a payment.
     */
    private boolean initialLoad = true;
    /**
     * Set once a countdown starts, so that later wait-pay replies don't start a second one.
     */
    private boolean countdownStarted;
    /**
     * Says whether balance pay is offered; it also decides where the balance view is inserted and
     * is what isAttached returns.
     */
    private boolean balanceEnabled;
    private boolean hasDepositGiftPacks;
    /**
     * Set just before a PayManager hand-off, so that the next onResume that passes the first-run
     * check queries the order status once.
     */
    private boolean needRefreshAfterPay;
    /**
     * Starts as the order's trade id and is replaced by the server's order number whenever a
     * wait-pay reply carries one; it is sent with every submission.
     */
    private String taobaoTradeId;
    private CallConfirmDialog cancelDialog;
    /**
     * Gate checked by onViewClicked; it is cleared when a check starts and set again on resume,
     * after failures, by every result dialog and by cancel in the confirm dialog.
     */
    private boolean payButtonEnabled = true;
    /**
     * onViewClicked returns early when this reports a fast click, on top of the binder's
     * debouncing.
     */
    private ClickGuard clickGuard = new ClickGuard();

    private PayManager payManager;
    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    private CountDownHelper payCountDown;

    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public PayPresenter getPayPresenter() {
        // The cast relies on the presenter being the PayPresenter built by createPresenter.
        return (PayPresenter) super.getTypedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @NonNull
    public PayPresenter createPresenter() {
        return new PayPresenter(context);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(this.mToolbar, true);
    }

    // BaseActivity2's page hook: runs after the views are bound and the presenter is attached.
    @Override
    protected void initView() {
        // This only attaches the toolbar to the immersion bar. It must run before the toolbar is
        // configured.
        setupImmersionBar();
        // refreshPayViews sets the title again once data arrives, choosing it by pageType.
        mToolbarTitle.setText("\u8ba2\u5355\u652f\u4ed8");
        // The toolbar's back button asks for confirmation instead of leaving right away.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelPayDialog();
            }
        });
        // Without an intent or an order there is nothing to pay, so the screen shows a message and
        // closes.
        if (!initParams()) {
            showSnackbar("\u521d\u59cb\u5316\u6570\u636e\u5931\u8d25");
            finish();
        } else {
            // These module views report selection changes back to this activity; the balance view
            // is hooked up later, when refreshPayViews creates it.
            mCashOnDeliveryView.setListener(this);
            mThirdpartyView.setListener(this);
            // Both requests go out together; whichever reply lands second triggers the first full
            // render.
            getPayPresenter().onPayMethodLoaded(order.getTid());
            loadWaitPayInfo();
        }
    }

    private void loadWaitPayInfo() {
        // Reloads wait-pay info for the order. The response is handled in
        // showWaitPayInfo.
        getPayPresenter().onWaitPayInfoLoaded(order.getTid());
    }

    private void queryOrderStatus() {
        // Queries the order status. The result lands in showOrderStatus.
        getPayPresenter().onStatusQueried(SessionManager.getCustomerId(), IntParser.parse(order.getTid()));
    }

    /**
     * Submits with the trade id, the given pay type and the balance view's verify code and
     * password; balanceView exists only after refreshPayViews has run with both data sets.
     */
    private void requestPayByType(int payType) {
        getPayPresenter().onPaySubmitted(taobaoTradeId, 2, payType, balanceView.getVerifyCode(), balanceView.getAccountBalancePwd());
    }

    /**
     * Returns false only when the intent or the serialized order is missing; otherwise it also
     * copies the order's trade id.
     */
    private boolean initParams() {
        Intent intent = getIntent();
        if (intent == null) return false;
        pageType = intent.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        order = (OrderBean) intent.getSerializableExtra("model_order");
        if (order == null) return false;
        taobaoTradeId = order.getTaobaoTradeId();
        return true;
    }

    /**
     * Runs on each arrival of either data set and again from the button of a type-0 result dialog,
     * but does nothing until both are present.
     */
    private void refreshPayViews() {
        if (payMethod != null && waitPayInfo != null) {
            if (pageType == 0) {
                mToolbarTitle.setText("\u8ba2\u5355\u652f\u4ed8");
            } else if (pageType == 1) {
                mToolbarTitle.setText("\u652f\u4ed8\u5931\u8d25");
                mHeadView.setVisibility(View.GONE);
                mFailureView.setVisibility(View.VISIBLE);
            }
            // 余额支付
            balanceEnabled = true;
            // Balance pay needs the merchant to allow it and the order not to be cross-border.
            if (!payMethod.isEnableAccountBalance() || payMethod.isCrossBorderOrder()) {
                balanceEnabled = false;
            }
            // Because && binds tighter than ||, balance pay is also turned off when there is no
            // balance, or when gift packs apply and the payment exceeds the balance. Example: a
            // payment of 120 against a balance of 100 turns it off with gift packs and leaves it
            // on without them.
            if (waitPayInfo.getAccountAmount() <= 0 ||
                    waitPayInfo.getPayment() > waitPayInfo.getAccountAmount() && hasDepositGiftPacks) {
                balanceEnabled = false;
            }
            // The balance view is created only once. When enabled it goes just before the
            // third-party view, otherwise just after it, and later renders keep that position even
            // if balanceEnabled changes.
            if (balanceView == null) {
                balanceView = new PayBalanceView(context);
                balanceView.setListener(this);
                if (balanceEnabled) {
                    mBaseLl.addView(balanceView, mBaseLl.indexOfChild(mThirdpartyView));
                } else {
                    mBaseLl.addView(balanceView, mBaseLl.indexOfChild(mThirdpartyView) + 1);
                }
            }
            mHeadView.setData(waitPayInfo);
            mFailureView.setData(waitPayInfo);
            mCashOnDeliveryView.bindPayInfo(payMethod, waitPayInfo);
            balanceView.bindPayInfo(payMethod, waitPayInfo);
            mThirdpartyView.bindPayInfo(payMethod, waitPayInfo);
            // 已选中支付方式
            int payType = waitPayInfo.getPayType();
            // Preselects the pay type the server recorded: 21 selects cash on delivery when the
            // merchant allows it, and any other positive type is resolved through getThirdPayType.
            if (payType > 0) {
                if (payType == 21 && payMethod.isEnableCashOnDelivery()) {
                    mCashOnDeliveryView.updateSelection(true);
                    setCancelable(true);
                } else {
                    if (getThirdPayType(payType) > 0) {
                        mThirdpartyView.setOtherPayType(getThirdPayType(payType));
                        // Only the plain codes 1, 2, 7, 9 and 19 clear cash on delivery and the
                        // balance through setButtonEnabled; the combined codes 5, 6, 8, 10 and 20
                        // only set the third-party choice.
                        boolean thirdPay = (payType == 1) || (payType == 2) ||
                                (payType == 7) || (payType == 9) ||
                                (payType == 19);
                        if (thirdPay && !mThirdpartyView.isListShown()) {
                            mThirdpartyView.updateState(true, false);
                            setButtonEnabled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a server pay type to a third-party index from 1 to 5. Both the plain and the combined
     * code of a channel count, and it returns 0 when the type is unknown or that channel is
     * disabled. Example: 6 gives 2 when isEnableAlipay is true and 0 when it is false.
     */
    private int getThirdPayType(int payType) {
        int thirdPayType = 0;// 说明：0.未选择; 1.微信; 2.支付宝; 3.拉卡拉; 4.网银; 5.银联
        if ((payType == 1 || payType == 5) && payMethod.isEnableWechatpay()) {
            return 1;
        }
        if ((payType == 2 || payType == 6) && payMethod.isEnableAlipay()) {
            return 2;
        }
        if ((payType == 7 || payType == 8) && payMethod.isEnableLakalaPay()) {
            return 3;
        }
        if ((payType == 9 || payType == 10)
                && payMethod.isEnableOnlineBankPay()) {
            return 4;
        }
        if ((payType == 19 || payType == 20) && payMethod.isEnableUnionPay()) {
            return 5;
        }
        return thirdPayType;
    }

    /**
     * The remaining time is the server's end time minus the server's own time, so it does not
     * depend on the device clock. Example: an end of 12:30:00 and a server time of 12:00:00 give
     * 1,800,000 ms.
     */
    private void startCountdown(TextView countdown) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only the end time is checked for emptiness; a ParseException leaves limitTime at 0,
        // which takes the no-countdown branch.
        boolean dateCorrect = !StringUtil.isEmpty(waitPayInfo.getEndPayTime());
        long limitTime = 0;
        if (dateCorrect) {
            try {
                Date endDate = sdf.parse(waitPayInfo.getEndPayTime());
                Date serverDate = sdf.parse(waitPayInfo.getServerTime());
                limitTime = endDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (limitTime > 0) {
            countdown.setVisibility(View.VISIBLE);
            final CountDownHelper countDownHelper = new CountDownHelper();
            payCountDown = countDownHelper;
            countDownHelper.setListener(new CountDownHelper.CountDownListener() {
                @Override
                public void onTick(CharSequence time) {
                    if (countdown == null) {
                        countDownHelper.cancel();
                    } else {
                        countdown.setText(new SpanUtils().append((CharSequence) "\u8bf7\u5728 ").append(time)
                                .setForegroundColor(ContextCompat.getColor(context, R.color.main_color))
                                .append((CharSequence) " \u5185\u5b8c\u6210\u652f\u4ed8\uff0c\u8d85\u65f6\u8ba2\u5355\u81ea\u52a8\u53d6\u6d88\u3002")
                                .create());
                    }
                }

                @Override
                public void onTickParts(String dayStr, String hourStr, String minuteStr, String secondStr, String timeStr) {

                }

                @Override
                public void onFinish() {
                    // Running out leads to a type-2 dialog, whose button queries the order status.
                    showResultDialog(2, "\u652f\u4ed8\u671f\u9650\u8fc7\u4e86\uff0c\u4e0b\u6b21\u8981\u65e9\u70b9\u54e6~");
                }
            });
            countDownHelper.start(limitTime, 1000, 1);
            countdownStarted = true;
        } else {
            // With no time left, the failure page keeps the line and shows a retry text, while the
            // pending page hides it.
            if (pageType == 1) {
                countdown.setText("\u4f60\u53ef\u4ee5\u5c1d\u8bd5\u518d\u6b21\u652f\u4ed8\u54e6~");
            } else {
                countdown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is built once and reused. Confirm closes both the dialog and the screen, and
     * cancel closes only the dialog.
     */
    private void showCancelPayDialog() {
        if (cancelDialog == null) {
            // Five sixths of the screen width; for example, 900 px gives 750.
            int width = ScreenUtils.getScreenWidth() * 5 / 6;
            cancelDialog = new CallConfirmDialog(this, width);
            cancelDialog.getTitleView().setText("\u786e\u5b9a\u53d6\u6d88\u652f\u4ed8\uff1f");
            cancelDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                    finishCurrent();
                }
            });
        }
        cancelDialog.show();
    }

    /**
     * 显示支付结果提示
     */
    private void showResultDialog(final int type, String message) {
        // 恢复支付按钮状态
        setPayButtonEnabled(true);
        // Falls back to this activity when there is no parent, so the null check below always
        // passes.
        Activity parent = getParent() != null ? getParent() : this;
        // Type 2 always shows its own fixed text and ignores the message passed in.
        if (type == 2) {
            message = "\u652f\u4ed8\u671f\u9650\u8fc7\u4e86\uff0c\u4e0b\u6b21\u8981\u65e9\u70b9\u54e6\u3002";
        }
        if (parent != null) {
            alertDialog = new AlertDialog.Builder(parent).create();
            final Window window = alertDialog.getWindow();
            // AlertDialog installs its own content when it is first shown, so the size and the
            // custom layout are applied to the window only after show().
            alertDialog.show();
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            // Leaves a margin of ICON_SIZE_DP_24 on each side; for example, a 1080 screen with a
            // constant of 48 gives 984.
            lp.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(lp);
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            // Touching outside the dialog doesn't close it, so the user has to use the button.
            alertDialog.setCanceledOnTouchOutside(false);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the dialog bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_refund_apply_success);
            TextView tvAlert = (TextView) window.findViewById(R.id.tv_refund_apply_title);
            tvAlert.setText(message);
            window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types: 0 means the data changed, so refresh and stay. 2 means expired, so
                    // query the status. 3 means finish through leavePayPage. Any other type
                    // refreshes the order lists and closes the screen.
                    if (type == 0) {
                        refreshPayViews();//刷新支付信息
                        alertDialog.dismiss();
                    } else if (type == 2) {
                        // 支付超时，重新加载订单数据
                        queryOrderStatus();
                    } else if (type == 3) {
                        OrderBroadcasts.sendOrderStateChangeRefresh(PayActivity.this);
                        leavePayPage();
                    } else {
                        OrderBroadcasts.sendOrderStateChangeRefresh(PayActivity.this);
                        OrderBroadcasts.sendRefreshOrder(PayActivity.this, 0);
                        OrderBroadcasts.sendRefreshOrder(PayActivity.this, 1);
                        alertDialog.dismiss();
                        finishCurrent();
                    }
                }
            });
        }
    }

    /**
     * Used when the wait-pay info flags a reopened group or a failure reply carries 0015. Cancel
     * re-enables the pay button, and confirm submits with the given type.
     */
    private void showConfirmPayDialog(final int payType) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);
        dialog.getWindow().findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayButtonEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayByType(payType);
                dialog.dismiss();
            }
        });
    }

    /**
     * Can't be cancelled, so its button is the only way out: it queries the status, posts a
     * BooleanFlag event, opens MainActivity and closes this screen.
     */
    public void showGroupFinishDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_group_finish);
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOrderStatus();
                dialog.dismiss();
                EventBus.getDefault().post(new BooleanFlag());
                startActivity(new Intent(context, MainActivity.class));
                finishCurrent();
            }
        });
    }

    /**
     * 处理下架提示
     */
    private void handleAvailableGoods(ApiResponse response) {
        // The reply's availableItemList decides the path: an empty list goes back to the order
        // detail, and otherwise the listed items are shown in a dialog.
        try {
            List<AvailableGoodsBean> listGoods = JsonParser
                    .getInstance().fromJsonList(response.getResultString("availableItemList"), AvailableGoodsBean.class);
            if (CollectionUtils.isEmpty(listGoods)) {
                showSnackbar(response.getMessage());
                IntentNavigator.openOrderDetailWithFlags(context, order.getTid(), true, false);
                finishCurrent();
            } else {
                // Builds an ItemIds array with one itemId, itemCount and skuId entry per item; the
                // dialog's action button sends it as a string through onPayCancelled.
                final JSONObject body = new JSONObject();
                JSONArray goodsArray = new JSONArray();
                for (AvailableGoodsBean bean : listGoods) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemId", bean.getLocalItemId());
                    jsonObject.put("itemCount", bean.getNum());
                    jsonObject.put("skuId", bean.getSkuId());
                    goodsArray.put(jsonObject);
                }
                body.put("ItemIds", goodsArray);
                final ProductListDialog dialog = new ProductListDialog(this, listGoods, 0);
                dialog.setActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getPayPresenter().onPayCancelled(SessionManager.getCustomerId(), body.toString());
                    }
                });
                dialog.setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        IntentNavigator.openOrderDetailWithFlags(context, order.getTid(), true, false);
                        finishCurrent();
                    }
                });
                dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the module selections into a server pay type, checked in this order: cash on delivery
     * gives 21, isCartSelected gives 4, balance plus a third-party choice gives the combined code,
     * and a third-party choice alone gives the plain code. Example: third-party 3 gives 8 with the
     * balance selected and 7 without it. Nothing selected, or the balance alone, gives 0.
     */
    private int getCurrentPayType() {
        int selectedPayType = 0;
        int otherPayType = mThirdpartyView.getOtherPayType();
        if (mCashOnDeliveryView.isCashOnDeliverySelected()) {
            selectedPayType = 21;//货到付款
        } else {
            if (balanceView.isCartSelected()) {
                selectedPayType = 4;//余额支付
            } else {
                if (balanceView.isBalanceSelected()) {
                    switch (otherPayType) {
                        case 1://微信
                            selectedPayType = 5;//微信余额支付
                            break;
                        case 2://支付宝
                            selectedPayType = 6;//支付宝余额支付
                            break;
                        case 3://拉卡拉
                            selectedPayType = 8;//拉卡拉余额支付
                            break;
                        case 4://网银
                            selectedPayType = 10;//网银余额支付
                            break;
                        case 5://银联
                            selectedPayType = 20;//银联余额支付
                            break;
                    }
                } else {
                    switch (otherPayType) {
                        case 1://微信
                            selectedPayType = 1;//微信支付
                            break;
                        case 2://支付宝
                            selectedPayType = 2;//支付宝支付
                            break;
                        case 3://拉卡拉
                            selectedPayType = 7;//拉卡拉支付
                            break;
                        case 4://网银
                            selectedPayType = 9;//网银支付
                            break;
                        case 5://银联
                            selectedPayType = 19;//银联支付
                            break;
                    }
                }
            }
        }
        return selectedPayType;
    }

    /**
     * Switches to the failure layout and sets initialLoad, so that the next wait-pay reply
     * re-renders the page instead of submitting.
     */
    private void reloadAfterBalancePay() {
        pageType = 1;   // 订单支付失败
        setPayButtonEnabled(true);
        initialLoad = true;
        loadWaitPayInfo();
    }

    @Override
    public void showPayMethod(BusinessPayMethodBean payMethodBean) {
        if (payMethodBean != null) {
            // When getBusinessAppType is above 0 and getBusinessAccountType is 0, the channel
            // behind setEnableWechatpay is switched off before the bean is stored.
            if (payMethodBean.getBusinessAppType() > 0 && payMethodBean.getBusinessAccountType() == 0) {
                payMethodBean.setEnableWechatpay("0");
            }
            payMethod = payMethodBean;
            // hasDepositGiftPacks is only ever set to true, never back to false.
            if (!StringUtil.isEmpty(payMethod.getIsEnableDepositGuyGiftPacks()) && payMethod.isEnableDepositGuyGiftPacks()) {
                hasDepositGiftPacks = true;
            }
            refreshPayViews();
        }
    }

    @Override
    public void showWaitPayInfo(WaitPayInfoBean waitPayInfo) {
        // A null reply only shows a message; the stored data, the countdown and the trade id stay
        // untouched.
        if (waitPayInfo == null) {
            showSnackbar("\u5f85\u4ed8\u6b3e\u8ba2\u5355\u6570\u636e\u9519\u8bef");
        } else {
            // The first load, or the first after reloadAfterBalancePay, just stores and renders;
            // later replies come from the pay button and decide whether to submit.
            if (initialLoad) {
                initialLoad = false;
                this.waitPayInfo = waitPayInfo;
                refreshPayViews();
            } else {
                // Read from the current selections before the stored info is replaced at the end
                // of this branch.
                int currentPayType = getCurrentPayType();
                // A changed amount stops the submission; the new info is stored below before the
                // dialog's button is pressed, so that button re-renders with it.
                if (waitPayInfo.getPayment() != this.waitPayInfo.getPayment()) {
                    showResultDialog(0, "\u8ba2\u5355\u91d1\u989d\u5df2\u53d8\u66f4\uff0c\u5df2\u4e3a\u60a8\u5237\u65b0\u6700\u65b0\u8ba2\u5355\u4fe1\u606f\uff01");
                    // 超时重新拉数据时，判断下是否有余额变动，余额支付时比较特殊
                } else if ((currentPayType == 4) || (currentPayType == 5)
                        || (currentPayType == 6) || (currentPayType == 8)
                        || (currentPayType == 10)) {
                    // Types 4, 5, 6, 8 and 10 draw on the balance, so the balance is compared too.
                    // An unchanged balance submits, and a changed one submits only if it still
                    // covers the payment; otherwise a type-0 dialog asks the user to check.
                    if (waitPayInfo.getAccountAmount() == this.waitPayInfo.getAccountAmount()) {
                        if (waitPayInfo.getIsReOpenGroup() == 1) {
                            // An order with getIsReOpenGroup equal to 1 needs explicit
                            // confirmation before submitting; every submitting branch repeats this
                            // rule.
                            showConfirmPayDialog(currentPayType);
                        } else {
                            requestPayByType(currentPayType);
                        }
                    } else {
                        if (waitPayInfo.getPayment() > waitPayInfo.getAccountAmount()) {
                            if (currentPayType == 4) {
                                showResultDialog(0, "\u60a8\u7684\u8d26\u6237\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u91cd\u65b0\u6838\u5bf9\u3002");
                            } else {
                                showResultDialog(0, "\u60a8\u7684\u8d26\u6237\u4f59\u989d\u53d1\u751f\u53d8\u52a8\uff0c\u8bf7\u91cd\u65b0\u6838\u5bf9\u3002");
                            }
                        } else {
                            if (waitPayInfo.getIsReOpenGroup() == 1) {
                                showConfirmPayDialog(currentPayType);
                            } else {
                                requestPayByType(currentPayType);
                            }
                        }
                    }
                } else {
                    if (waitPayInfo.getIsReOpenGroup() == 1) {
                        showConfirmPayDialog(currentPayType);
                    } else {
                        requestPayByType(currentPayType);
                    }
                }
                // 保存相关信息
                this.waitPayInfo = waitPayInfo;
            }
            // 启动相关定时器
            if (!countdownStarted) {
                // Only pageType 0 and 1 have a countdown line to fill.
                if (pageType == 0) {
                    startCountdown(mHeadView.getCountdownTv());
                } else if (pageType == 1) {
                    startCountdown(mFailureView.getCountdownTv());
                }
            }
            // 支付订单号使用服务端返回的
            if (!StringUtil.isEmpty(this.waitPayInfo.getOrderNo())) {
                // By this point this.waitPayInfo is the newest reply, so the id follows the latest
                // order number.
                taobaoTradeId = this.waitPayInfo.getOrderNo();
            }
        }
    }

    @Override
    public void showPayResult(ApiResponse response) {
        // 004 leads to the expired dialog and 006 to the group-finish dialog; 005 and every other
        // code leave through type 3 and leavePayPage.
        if ("005".equals(response.getCode())) {
            showResultDialog(3, response.getMessage());
        } else if ("004".equals(response.getCode())) {
            showResultDialog(2, response.getMessage());
        } else if ("006".equals(response.getCode())) {
            showGroupFinishDialog();
        } else {
            showResultDialog(3, response.getMessage());
        }
    }

    @Override
    public void leavePayPage() {
        // The pending page broadcasts order-list refreshes, while the failure page opens the
        // orders list at index 1 instead.
        if (pageType == 0) {//待支付订单
            OrderBroadcasts.sendOrderStateChangeRefresh(this);
            OrderBroadcasts.sendRefreshOrder(this, 0);
            OrderBroadcasts.sendRefreshOrder(this, 1);
        } else {//支付失败，返回订单列表-待付款
            IntentNavigator.openOrdersList(this, 1);
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        finishCurrent();
    }

    @Override
    public void showPayUrl(String url) {

    }

    @Override
    public void showConfirmResult(ApiResponse response) {
        // 002 gives the expired dialog; any other code leaves through type 3.
        if ("002".equals(response.getCode())) {
            showResultDialog(2, response.getMessage());
        } else {
            showResultDialog(3, response.getMessage());
        }
    }

    @Override
    public void showOrderStatus(int status) {
        // Status 1 reloads the page in failure mode for another try; any other status opens the
        // pay result page without closing this one.
        if (status == 1) {
            reloadAfterBalancePay();
        } else {
            OrderNavigator.openPayResult(this, order.getIsIntegralOrder(), taobaoTradeId, order.getTid());
        }
    }

    @Override
    public void openShopCart() {
        IntentNavigator.openShopCart(this);
    }

    @Override
    public void showPayError(int payType, ApiResponse message) {
        // Routes by pay type. 4 opens the result page; the pairs 7/8, 9/10 and 19/20 each open an
        // H5 page and close; 21 opens the success page and closes. The remaining types, such as 1,
        // 2, 5 and 6, go to PayManager along with the server reply.
        if (payType == 4) {
            OrderNavigator.openPayResult(this, order.getIsIntegralOrder(),
                    taobaoTradeId, "" + order.getTid());
        } else if (payType == 7 || payType == 8) {
            IntentNavigator.openH5PageWithBusiness(this, taobaoTradeId, "" + order.getTid());
            finishCurrent();
        } else if (payType == 9 || payType == 10) {
            IntentNavigator.openH5PageWithGuider(this, taobaoTradeId, "" + order.getTid());
            finishCurrent();
        } else if (payType == 19 || payType == 20) {
            IntentNavigator.openH5PageWithShop(this, taobaoTradeId, "" + order.getTid());
            finishCurrent();
        } else if (payType == 21) {
            // 货到付款
            IntentNavigator.openPaySucceed(this, taobaoTradeId, 0);
            finishCurrent();
        } else {
            // PayManager is created once and reused for later attempts.
            if (payManager == null) {
                payManager = new PayManager(this, order);
            }
            needRefreshAfterPay = true;
            // The reply is handed over, so startPay only parses it and calls the third-party pay.
            payManager.startPay(0, payType, taobaoTradeId, 2,
                    balanceView.getAccountBalancePwd(), "", message);
        }
    }

    @Override
    public void showPayFailure(int payType, ApiResponse apiResponse) {
        // isError is tested before any code. A type-4 error toasts and reloads in failure mode,
        // and other errors show a type-1 dialog whose button refreshes the order lists and closes
        // the screen.
        if (apiResponse.isError()) {
            if (payType == 4) {
                showLongToast(apiResponse.getMessage());
                reloadAfterBalancePay();
            } else {
                showResultDialog(1, apiResponse.getMessage());
            }
        } else if ("003".equals(apiResponse.getCode())) {
            showResultDialog(1, apiResponse.getMessage());
        } else if ("004".equals(apiResponse.getCode())) {
            showResultDialog(1, apiResponse.getMessage());
        } else if ("005".equals(apiResponse.getCode())) {
            showResultDialog(2, apiResponse.getMessage());
        } else if ("006".equals(apiResponse.getCode())) {
            showLongToast(apiResponse.getMessage());
            queryOrderStatus();
        } else if ("007".equals(apiResponse.getCode())) {
            showLongToast(apiResponse.getMessage());
        } else if ("008".equals(apiResponse.getCode())) {
            showLongToast(apiResponse.getMessage());
            OrderBroadcasts.sendRefreshOrder(this, 0);
            OrderBroadcasts.sendRefreshOrder(this, 1);
            IntentNavigator.openOrderDetail(this, order.getTid());
            finishCurrent();
        } else if ("0010".equals(apiResponse.getCode())) {
            showLongToast(apiResponse.getMessage());
        } else if ("0012".equals(apiResponse.getCode())) {
            showLongToast(apiResponse.getMessage());
        } else if ("0013".equals(apiResponse.getCode())) {
            // 下架处理
            handleAvailableGoods(apiResponse);
        } else if ("0014".equals(apiResponse.getCode())) {
            showGroupFinishDialog();
        } else if ("0015".equals(apiResponse.getCode())) {
            showConfirmPayDialog(payType);
        } else if ("0016".equals(apiResponse.getCode())) {
            showLongToast(apiResponse.getMessage());
        } else if ("0017".equals(apiResponse.getCode())) {
            showLongToast(apiResponse.getMessage());
        } else {
            showResultDialog(3, apiResponse.getMessage());
        }
        // Every branch ends with the pay button enabled, including the ones that already did this
        // through showResultDialog.
        setPayButtonEnabled(true);
    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        this.payButtonEnabled = enabled;
    }

    @Override
    public boolean isAttached() {
        return balanceEnabled;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // A true flag clears the cash-on-delivery selection, and the third-party state is set to
        // the opposite of the flag either way.
        if (refreshing) {
            mCashOnDeliveryView.updateSelection(!refreshing);
        }
        mThirdpartyView.updateState(!refreshing, false);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Cash on delivery gets the opposite of the flag, but when the flag is false only if
        // isRightSelectLocked is true. The balance selection always gets the opposite of the flag.
        if (enabled || balanceView.isRightSelectLocked()) {
            mCashOnDeliveryView.updateSelection(!enabled);
        }
        balanceView.selectBalance(!enabled);
    }

    @Override
    public void setCancelable(boolean selected) {
        // True relabels the button and clears the balance and third-party choices; refreshPayViews
        // calls this when it preselects cash on delivery.
        mPayTv.setText(selected ? "\u786e\u8ba4" : "\u786e\u8ba4\u652f\u4ed8");
        balanceView.selectBalance(!selected);
        mThirdpartyView.updateState(!selected, true);
    }

    @Override
    public void showPayStatus(int state) {
        // The state argument is ignored, and every call clears the cash-on-delivery selection.
        mCashOnDeliveryView.updateSelection(false);
    }

    @Override
    public OrderBean getOrder() {
        return order;
    }

    @Override
    public BusinessPayMethodBean getPayMethod() {
        return payMethod;
    }

    @Override
    public WaitPayInfoBean getWaitPayInfo() {
        return waitPayInfo;
    }

    @OnClick(R.id.pay_tv)
    public void onViewClicked() {
        if (clickGuard.isFastClick()) {
            return;
        }
        // Needs the gate, a created balance view (so the data has been rendered) and valid balance
        // input. The press only reloads the wait-pay info, and showWaitPayInfo makes the actual
        // submission.
        if (payButtonEnabled && balanceView != null && balanceView.validateInput()) {
            setPayButtonEnabled(false);
            loadWaitPayInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen always re-enables the pay button.
        setPayButtonEnabled(true);

        // onStop sets the app-wide first-run flag to false when the app leaves the foreground. The
        // first resume after that sets it back and, if a third-party pay was started, queries the
        // order status once.
        if (!App.getInstance().isFirstRun()) {
            App.getInstance().setFirstRun(true);
            if (needRefreshAfterPay) {
                needRefreshAfterPay = false;
                getPayPresenter().onStatusQueried(SessionManager.getCustomerId(), IntParser.parse(order.getTid()));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!AppUtils.isAppForeground()) {//APP被切换到后台时
            App.getInstance().setFirstRun(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled first so that the countdown stops ticking before the module views are unbound.
        if (payCountDown != null) {
            payCountDown.cancel();
        }
        mHeadView.unbind();
        mFailureView.unbind();
        mCashOnDeliveryView.unbindViews();
        // balanceView exists only if refreshPayViews ran with both data sets present.
        if (balanceView != null) {
            balanceView.unbindViews();
        }
        mThirdpartyView.unbind();
        ButterKnife.unbind(this);
    }
}
