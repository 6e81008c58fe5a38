/*
 * Shows the user's payment code as QR and bar code images, and takes the device through SMS
 * verification when the presenter calls showPayFailed. initActivity registers on EventBus and
 * calls loadPayCode, and ScanPayPresenter answers through the ScanPayView callbacks. showPayCode
 * draws the codes and starts queryPayResult, showPaying and showPayCancelled switch to the
 * not-opened panels, showPayFailed leads into showVerifyDialog, and showPayResult moves on to the
 * success screen. Each callback that shows a panel calls resetViews first, so only one of the
 * three panels is visible at a time. paymentCode and the two URLs are shared by showPayCode, the
 * EventBus handler and showCode.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.a15843.presenter.scanpay.ScanPayContract;
import app.zalletix.a15843.presenter.scanpay.ScanPayPresenter;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.view.customView.CallConfirmDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.BrightnessUtil;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 付款码
 */

public class CodeForScanPayActivity extends BaseActivity2 implements View.OnClickListener, ScanPayContract.ScanPayView {

    @Bind(R.id.llyt_scan_code)
    LinearLayout scanCodeLayout;
    @Bind(R.id.llyt_seller_no_open)
    LinearLayout sellerNoOpenLayout;
    @Bind(R.id.llyt_customer_no_open)
    LinearLayout customerNoOpenLayout;
    @Bind(R.id.tv_open_scan_pay)
    TextView openScanPayTv;
    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;
    @Bind(R.id.iv_bar_code)
    ImageView barCodeIv;
    @Bind(R.id.tv_account_amount)
    TextView accountAmountTv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Resend label inside the verify dialog. It is assigned only when showVerifyDialog first
     * inflates the dialog, and showScanResult's ticks dereference it, so the dialog must be built
     * before the countdown starts.
     */
    private TextView getCodeTv;
    /**
     * isScanPayOpenable locks the open-payment button for 60 seconds after a tap. isCodeSending
     * blocks repeated SMS requests until the countdown reaches zero.
     */
    private boolean isScanPayOpenable = true, isCodeSending = false;
    /**
     * Brightness read at start-up; resetViews writes it back whenever the code panel is left.
     */
    private int originalBrightness;
    private String paymentCode;
    private String barCodeUrl, qrCodeUrl;
    private AlertDialog verifyDialog;
    private String loginMobile;
    /**
     * Holds the phone area code from AppCache, or an empty string when none is cached;
     * showVerifyDialog shows it in brackets before the masked number.
     */
    private String memberMobile = "";
    private BaseDialog cancelDialog;
    /**
     * Kept so that the zero tick and showSubmitSuccess can stop the resend countdown.
     */
    private Subscription countdownSubscription;

    @Override
    @NonNull
    public Presenter createPresenter() {
        // Each call builds a new ScanPayPresenter; buildPresenter exposes the concrete type.
        return buildPresenter();
    }

    /**
     * Delivered on the main thread. It only refreshes the values that showCode passes on and does
     * not redraw the code images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean event) {
        paymentCode = event.getPaymentCode();
        qrCodeUrl = event.getQrCodeUrl();
        barCodeUrl = event.getBarCodeUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns the presenter off with setEnabled(false) when one exists, then unregisters to
        // match the register call in initActivity.
        if (getTypedPresenter() != null)
            ((ScanPayPresenter) getTypedPresenter()).setEnabled(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_pay_code;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(mToolbar, true)
        ;
    }

    @NonNull
    public ScanPayPresenter buildPresenter() {
        return new ScanPayPresenter(this);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        // Captured before any code is shown, so resetViews can restore it after showPayCode raises
        // the brightness.
        originalBrightness = BrightnessUtil.getCurrentBrightness(this);
        // Requires SessionManager.currentUser to be set before this screen opens. The value is
        // masked later for the verify dialog's message.
        loginMobile = SessionManager.currentUser.getMobile();
        if (!StringUtil.isEmpty(AppCache.getPhoneAreaCode(this)))
            memberMobile = AppCache.getPhoneAreaCode(this);
        else
            memberMobile = "";
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
        mToolbarRightIv.setImageResource(R.drawable.ic_article_goods_ellipsize);
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadPayCode();
    }

    @Override
    public void showPayCancelled() {
        // Shows the customer-not-opened panel under the open-payment title and hides the more
        // button. The button turns back to the main colour only when the 60-second lockout from
        // openScanPay is not running.
        resetViews();
        mToolbarTitle.setText("开启付款");
        mToolbarRightIv.setVisibility(View.GONE);
        if (isScanPayOpenable)
            openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
        customerNoOpenLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayCode(ScanPayCodeBean codeBean) {
        resetViews();
        // Raises the window brightness to 200 while the codes are visible; resetViews puts back
        // originalBrightness.
        BrightnessUtil.setWindowBrightness(CodeForScanPayActivity.this, 200);
        scanCodeLayout.setVisibility(View.VISIBLE);
        paymentCode = codeBean.getPaymentCode();
        barCodeUrl = codeBean.getBarCodeUrl();
        qrCodeUrl = codeBean.getQrCodeUrl();
        // Both images use 154dp converted to pixels; the same paymentCode feeds the QR image and
        // the Code 128 bar code.
        final int imgSize = SizeUtils.dp2px(154);
        QrImageCreator builder = new QrImageCreator();
        builder.setQrSize(imgSize, imgSize);
        builder.showQrCodeWithMargin(paymentCode, qrCodeIv);
        builder.showCode128(paymentCode, barCodeIv);
        // Shows the balance, then starts queryPayResult for the same code the images were drawn
        // from.
        StringUtil.setText(accountAmountTv, "余额 剩余(¥" + codeBean.getAccountAmount() + ")");
        ((ScanPayPresenter) getTypedPresenter()).queryPayResult(codeBean.getPaymentCode());
    }

    /**
     * Requests a code for this device id. It is called from initActivity, showSubmitSuccess,
     * onActivityResult with request code 1, and showPayQrCode.
     */
    private void loadPayCode() {
        ((ScanPayPresenter) getTypedPresenter())
                .requestScanPay(App.getInstance()
                        .deviceId);
    }

    @Override
    public void showPaying() {
        // Shows the seller-not-opened panel and hides the more button.
        resetViews();
        mToolbarRightIv.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayFailed() {
        // Non-cancelable prompt. The positive action opens the verify dialog and requests an SMS
        // code at once, and it sets isCodeSending so the resend label ignores taps until the
        // countdown ends. The negative action closes this screen.
        DialogHelper.getInstance()
                .createBuilder(context)
                .content("为保障你的账户安全，当前设备需进行身份验证后可支持扫码付，通过后下次无需验证。")
                .positiveText("开始验证")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showVerifyDialog();
                        isCodeSending = true;
                        ((ScanPayPresenter) getTypedPresenter()).requestPayCode();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CodeForScanPayActivity.this.finishCurrent();
                    }
                })
                .show();
    }

    @Override
    public void showScanResult(final String ownerId) {
        // Drives the resend countdown on the verify dialog's label. interval emits 0, 1, 2 and so
        // on, once per second, starting one second after subscribe. map turns tick n into 60 minus
        // n, so the first tick shows 60S and tick 60 yields 0.
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //60秒倒计时
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long second) {
                        return second <= 60;
                    }
                })
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long second) {
                        return new Integer((int) (60 - second.longValue()));
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer second) {
                        // Zero is the last tick. It restores the label, clears isCodeSending so a
                        // new code can be requested, and stops the interval. The filter on at most
                        // 60 would also drop any later ticks.
                        if (second == 0) {
                            getCodeTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                            getCodeTv.setText("获取验证码");
                            isCodeSending = false;
                            if (countdownSubscription != null)
                                countdownSubscription.unsubscribe();
                        } else {
                            getCodeTv.setTextColor(getResources().getColor(R.color.light_text_color));
                            getCodeTv.setText("(" + second + "S)重新获取");
                        }
                    }
                });
    }

    @Override
    public void showSubmitSuccess() {
        // Closes the verify dialog, stops a running countdown and reloads the code now that
        // verification has passed.
        showSnackbar("验证成功~");
        if (verifyDialog != null)
            verifyDialog.dismiss();
        if (countdownSubscription != null)
            countdownSubscription.unsubscribe();
        loadPayCode();
    }

    @Override
    public void showSubmitFailure() {
        ToastUtils.show(this, "验证码错误");
    }

    @Override
    public void showPayQrCode() {
        // Reloads the code, then turns the presenter off with setEnabled(false).
        loadPayCode();
        ((ScanPayPresenter) getTypedPresenter()).setEnabled(false);
    }

    @Override
    public void showPayResult(String orderNum) {
        // Passes the order number to ScanPaySuccessActivity under the payment extra, closes this
        // screen, then posts a CloseEvent for other subscribers.
        Intent intent = new Intent(this, ScanPaySuccessActivity.class);
        intent.putExtra("payment", orderNum);
        startActivityAndFinish(intent, true);
        EventBus.getDefault().post(new CloseEvent());
    }

    /**
     * Shared first step of each panel callback. It resets the title, restores the saved brightness
     * and hides all three panels, so the caller only has to show its own panel.
     */
    private void resetViews() {
        mToolbarTitle.setText("付款");
        BrightnessUtil.setWindowBrightness(CodeForScanPayActivity.this, originalBrightness);
        scanCodeLayout.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.GONE);
        customerNoOpenLayout.setVisibility(View.GONE);
    }

    private void showVerifyDialog() {
        // The dialog is built on the first call and reused afterwards, so its listeners and the
        // masked number are set up only once.
        if (verifyDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_bind_machine, null);
            final TextView positiveTv = (TextView) view.findViewById(R.id.tv_positive);
            getCodeTv = (TextView) view.findViewById(R.id.tv_get_code);
            final EditText codeEditText = (EditText) view.findViewById(R.id.et_verification_code);
            ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole activity, not just the dialog, because the dialog is built
                    // as non-cancelable.
                    finishCurrent();
                }
            });
            positiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String smsCode = codeEditText.getText().toString().trim();
                    // Only a trimmed code of exactly six characters is sent, together with the
                    // device id. Any other length shows an error without calling the presenter.
                    if (smsCode.length() == 6) {
                        ((ScanPayPresenter) getTypedPresenter()).verifyPayCode(App.getInstance().deviceId, smsCode);
                    } else {
                        showSnackbar("验证码错误~");
                    }
                }
            });
            getCodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while a code request or countdown is in progress.
                    if (!isCodeSending) {
                        isCodeSending = true;
                        ((ScanPayPresenter) getTypedPresenter()).requestPayCode();
                    }
                }
            });

            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            // With area-code type "1" and a cached area code, the message shows the bracketed area
            // code plus loginMobile masked by position. In every other case it shows the current
            // user's mobile masked by the regex.
            if (AppCache.getPhoneAreaCodeType(this).equals("1")) {
                if (!StringUtil.isEmpty(memberMobile)) {
                    if (loginMobile != null && loginMobile.length() >= 6) {
                        // For 11 characters, length/2 is 5, so characters 0 to 2 are kept, four
                        // asterisks follow, and the text resumes from index 7: the first three and
                        // the last four remain. A 6-character value keeps only its first and last
                        // characters. loginMobile is overwritten with the masked form.
                        String mobile = loginMobile.substring(0, loginMobile.length() / 2 - 2) + "****" + loginMobile.substring(loginMobile.length() / 2 + 2);
                        loginMobile = mobile;
                        textView.setText("已将短信验证码发送至您的会员手机号：(" + memberMobile + ")" + loginMobile + "，请输入短信验证码");
                    }
                } else {
                    // The regex masks the first run of eleven digits as three kept, four starred
                    // and four kept. A value without such a run is left unchanged, and no text is
                    // set when loginMobile has 8 characters or fewer.
                    if (loginMobile != null && loginMobile.length() > 8)
                        textView.setText("已将短信验证码发送至您的会员手机号：" + SessionManager.currentUser.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请输入短信验证码");
                }
            } else {
                if (loginMobile != null && loginMobile.length() > 8)
                    textView.setText("已将短信验证码发送至您的会员手机号：" + SessionManager.currentUser.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请输入短信验证码");
            }
            // Non-cancelable, so the dialog closes only through showSubmitSuccess or through the
            // close icon, which ends the activity.
            verifyDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        }
        verifyDialog.show();
    }

    //从开启付款页返回后重新获取付款码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the start of OpenScanPayActivity in openScanPay; resultCode is
        // not checked.
        if (requestCode == 1)
            loadPayCode();
    }

    @OnClick({R.id.toolbar_right_iv, R.id.tv_open_scan_pay})
    public void openScanPay(View view) {
        // The more button creates the options dialog once and wires its three entries to onClick;
        // later taps show it again if it is hidden.
        switch (view.getId()) {
            case R.id.toolbar_right_iv://更多操作
                if (cancelDialog == null) {
                    cancelDialog = new BaseDialog(this, R.layout.dialog_cannel_scan_pay);
                    cancelDialog.findViewById(R.id.tv_use_instruction).setOnClickListener(this);
                    cancelDialog.findViewById(R.id.tv_cannel_scan_pay).setOnClickListener(this);
                    cancelDialog.findViewById(R.id.tv_cannel).setOnClickListener(this);
                    cancelDialog.show();
                } else {
                    if (!cancelDialog.isShowing()) {
                        cancelDialog.show();
                    }
                }
                break;
            case R.id.tv_open_scan_pay://开启支付
                // Locks the button for 60 seconds. It turns grey at once, then a timer on a new
                // thread sets isScanPayOpenable back to true, and the main thread restores its
                // colour and background. The open-payment screen starts with request code 1, which
                // onActivityResult uses to reload the code.
                if (isScanPayOpenable) {
                    isScanPayOpenable = false;
                    openScanPayTv.setTextColor(Color.parseColor("#999999"));
                    openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_unscan_pay));
                    Observable.timer(60, TimeUnit.SECONDS)
                            .subscribeOn(rx.schedulers.Schedulers.newThread())
                            .map(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    isScanPayOpenable = true;
                                    return isScanPayOpenable;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
                                    openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_open_scan_pay));
                                }
                            });
                    startActivityForResultAndFinish(new Intent(context, OpenScanPayActivity.class), 1, false);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three entries of the options dialog built in openScanPay.
        switch (v.getId()) {
            case R.id.tv_use_instruction:
                // Opens the instructions page, passing the current user's business id, and closes
                // the options dialog.
                IntentNavigator.openH5Url((Context) this, SessionManager.currentUser.getBusinessId());
                if (cancelDialog != null)
                    cancelDialog.dismiss();
                break;
            case R.id.tv_cannel_scan_pay:
                // Pausing needs a second confirmation, and only the confirm button calls
                // checkPayStatus. The options dialog is dismissed before this confirmation
                // appears.
                final CallConfirmDialog callConfirmDialog = new CallConfirmDialog(this);
                callConfirmDialog.getMessageView().setText("是否暂停使用付款码");
                callConfirmDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callConfirmDialog.dismiss();
                    }
                });
                callConfirmDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ScanPayPresenter) getTypedPresenter()).checkPayStatus();
                        callConfirmDialog.dismiss();
                    }
                });
                if (cancelDialog != null)
                    cancelDialog.dismiss();
                callConfirmDialog.show();
                break;
            case R.id.tv_cannel:
                if (cancelDialog != null)
                    cancelDialog.dismiss();
                break;
        }
    }

    @OnClick({R.id.iv_qr_code, R.id.iv_bar_code})
    public void showCode(View view) {
        // Both screens receive paymentCode under the code extra. That value stays null until
        // showPayCode or an EventBus event sets it. The QR screen opens with startActivity, and
        // the bar code screen through startActivityAndFinish with false.
        switch (view.getId()) {
            case R.id.iv_qr_code:
                Intent qrIntent = new Intent(this, QrCodeActivity.class);
                qrIntent.putExtra("code", paymentCode);
                startActivity(qrIntent);
                break;
            case R.id.iv_bar_code:
                Intent barIntent = new Intent(this, BarCodeActivity.class);
                barIntent.putExtra("code", paymentCode);
                startActivityAndFinish(barIntent, false);
                break;
        }
    }
}
