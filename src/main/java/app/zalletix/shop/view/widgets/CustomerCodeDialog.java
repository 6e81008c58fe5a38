/*
 * Shows a single shared dialog with the member's code drawn as a QR image and a Code 128 barcode.
 * The code is fetched from the server at once and then every minute. When the server reports that
 * scan-to-pay and account balance are both open, it also polls the payment result for the code on
 * screen. showDialog must run first: it builds the window, finds the views, binds the clicks and
 * starts loadCustomerCode, whose results feed queryPaymentResult. All steps share the dialog, the
 * static weak Activity reference, the views and two subscriptions, and the dismiss listener
 * cancels, resets and clears them.
 */
package app.zalletix.shop.view.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.model.javabean.customer.CustomerCodeBean;
import app.zalletix.a15843.view.pay.scanPay.BarCodeActivity;
import app.zalletix.a15843.view.pay.scanPay.CloseEvent;
import app.zalletix.a15843.view.pay.scanPay.QrCodeActivity;
import app.zalletix.a15843.view.pay.scanPay.ScanPaySuccessActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.click.ClickThrottle;
import com.sylarix.androidframe.common.util.BrightnessUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 会员码弹窗
 * 注意: 本类采用了一个不完美的单例模式(volatile)
 *
 * 弹窗显示期间每分钟刷新一次会员码, 并在开通扫码支付时轮询支付结果.
 */
public class CustomerCodeDialog {
    //不完美单例模式
    private static volatile CustomerCodeDialog instance;
    private AlertDialog dialog;
    private Context context;
    /**
     * Static and set only while null, so a later showDialog reuses the Activity stored by an
     * earlier call until a dismissal clears it.
     */
    private static WeakReference<Activity> activityRef;
    private String customerCode;
    private TextView tagText;
    private ImageView codeImage;
    private ImageView codeImage2;
    private ImageView closeImage;
    private String paymentCodeTips = "";
    /**
     * Window brightness read just before the dialog first shows and written back on dismiss; 0
     * until then.
     */
    private int savedBrightness = 0;
    /**
     * The pending 2-second re-query of the payment result; each new timer replaces the previous
     * one after unsubscribing it.
     */
    private Subscription timerSubscription;
    /**
     * The per-minute code refresh; cancelled on reload, on dismiss, and by the "003" reply.
     */
    private Subscription codeSubscription;
    /**
     * A second guard on the code-image taps, on top of the 1-second throttleFirst on each click
     * stream.
     */
    private ClickThrottle clickThrottle = new ClickThrottle(1000L);
    /**
     * Read by the 2-second timers at the moment they fire; false makes a pending timer skip its
     * query.
     */
    private boolean polling = true;

    private CustomerCodeDialog() {
    }

    public boolean getPolling() {
        return polling;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    /**
     * 采用了一个不完美的单例模式(volatile)
     */
    public static CustomerCodeDialog getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists, the
        // inner one stops two threads that both saw null from each creating one, and volatile
        // publishes the finished object to other threads.
        if (instance == null) {
            synchronized (CustomerCodeDialog.class) {
                if (instance == null) {
                    instance = new CustomerCodeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Null and finishing both count as invalid, and each case is logged.
     */
    private static boolean isActivityValid(Activity activity) {
        boolean isActivityValid = true;
        if (activity == null) {
            LogUtil.debug("dev", "activity == null");
            isActivityValid = false;
        } else if (activity.isFinishing()) {
            LogUtil.debug("dev", "activity is finishing");
            isActivityValid = false;
        }
        return isActivityValid;
    }

    private static boolean isDialogShowing(AlertDialog dialog) {
        boolean isShow = dialog != null && dialog.isShowing();
        LogUtil.debug("dev", ">------isShow:" + isShow);
        return isShow;
    }

    /**
     * Unlike isActivityValid this reads through the weak reference, so a collected Activity counts
     * as not alive, and a null reference gives false.
     */
    private static boolean isReferenceAlive(WeakReference<Activity> reference) {
        boolean isActivityAlive = false;
        if (reference != null) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                isActivityAlive = true;
            }
        }
        return isActivityAlive;
    }


    /**
     * Does nothing unless isClose is true and the dialog is showing; dismiss also triggers the
     * listener set in showDialog. Called with true after a successful payment.
     */
    public void dismissDialog(boolean isClose) {
        if (isDialogShowing(dialog) && isClose) {
            dialog.dismiss();
            dialog = null;
            activityRef.clear();
            activityRef = null;
        }
    }


    /**
     * context must be an Activity because it is cast, and loadCustomerCode further casts it to
     * RxAppCompatActivity. A call while already showing skips show and the brightness change but
     * sets the content again, rebinds the clicks and restarts the refresh.
     */
    public void showDialog(final Context context) {
        this.context = context;

        if (!isActivityValid((Activity) context)) {
            return;
        }

        if (activityRef == null) {
            activityRef = new WeakReference<Activity>((Activity) context);
        }
        // If a reference from an earlier call is still set, ctx is that earlier Activity, not the
        // one passed in.
        final Context ctx = activityRef.get();


        if (this.dialog == null) {
            this.dialog = new AlertDialog.Builder(ctx).create();
        }

        // Brightness is saved and raised only on the change to showing, so a repeat call cannot
        // overwrite savedBrightness with the raised value.
        if (!dialog.isShowing()) {
            this.dialog.dismiss();
            if (isActivityValid((Activity) ctx)) {
                this.dialog.show();
                this.savedBrightness = BrightnessUtil.getCurrentBrightness(ctx);
                BrightnessUtil.setWindowBrightness(ctx, 200);
            }

        }
        // Set after show() so this layout replaces the content that show() puts in the window.
        this.dialog.getWindow().setContentView(R.layout.dialog_my_customer_code);
        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        // Leaves ICON_SIZE_DP_24 on each side; with a screen 1080 wide and the constant at 48, the
        // width is 1080 - 96 = 984.
        attributes.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(attributes);
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        this.dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);

        this.tagText = (TextView) this.dialog.getWindow().findViewById(R.id.tv_dialog_tag);
        this.codeImage = (ImageView) this.dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        this.codeImage2 = (ImageView) this.dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
        ((TextView) this.dialog.getWindow().findViewById(R.id.dialog_code_title_tv)).setText("我的会员码");


        this.closeImage = (ImageView) this.dialog.getWindow().findViewById(R.id.iv_dialog_close);

        final Activity activity = (Activity) ctx;

        // Runs on every dismissal, whether from the close button, dismissDialog or otherwise, so
        // all clean-up sits here rather than at each caller.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (timerSubscription != null) {
                    timerSubscription.unsubscribe();
                }
                if (codeSubscription != null) {
                    codeSubscription.unsubscribe();
                }
                // A payment reply still in flight may set a new 2-second timer after this; its
                // filter then sees false and sends no query.
                setPolling(false);

                EventBus.getDefault().post(new CloseEvent());
                //恢复弹窗前的亮度
                BrightnessUtil.setWindowBrightness(activity, savedBrightness);
                // With dialog null, the next showDialog builds a fresh dialog and a late payment
                // success in queryPaymentResult does nothing.
                dialog = null;
                activityRef = null;
                // The Activity and the dialog's views are let go too; the next showDialog sets
                // them again.
                CustomerCodeDialog.this.context = null;
                tagText = null;
                codeImage = null;
                codeImage2 = null;
                closeImage = null;
            }
        });

        // Must follow the findViewById calls above because it subscribes to those views.
        bindClickListeners();

        loadCustomerCode();
    }

    /**
     * Both code taps do nothing until a refresh has set customerCode to a non-empty value.
     */
    private void bindClickListeners() {
        RxView.clicks(codeImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Both guards must pass: throttleFirst drops taps within a second of the
                        // last one let through, and clickThrottle adds its own 1000 ms check.
                        if (StringUtil.isNotEmpty(customerCode) && !clickThrottle.isThrottled()) {
                            Intent intent = new Intent(context, QrCodeActivity.class);
                            intent.putExtra("code", customerCode);
                            context.startActivity(intent);
                        }


                    }
                });
        RxView.clicks(codeImage2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // The barcode screen also gets the tips text from the last refresh and the
                        // isNewPosMember flag.
                        if (StringUtil.isNotEmpty(customerCode) && !clickThrottle.isThrottled()) {
                            Intent intent = new Intent(context, BarCodeActivity.class);
                            intent.putExtra("code", customerCode);
                            intent.putExtra("isNewPosMember", true);
                            intent.putExtra("paymentCodeTips", paymentCodeTips);

                            context.startActivity(intent);
                        }
                    }
                });
        RxView.clicks(closeImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Dismisses only while showing and while the Activity is reachable and not
                        // finishing; the dismiss listener does the remaining clean-up.
                        if (isDialogShowing(dialog) && isReferenceAlive(activityRef)) {
                            dialog.dismiss();
                            dialog = null;
                            activityRef.clear();
                            activityRef = null;
                        }
                    }
                });
    }

    /**
     * Cancelling both subscriptions first leaves at most one refresh loop and no pending re-query.
     * Called from showDialog and from the "001" reply.
     */
    public void loadCustomerCode() {
        if (codeSubscription != null) {
            codeSubscription.unsubscribe();
            codeSubscription = null;
        }
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }

        // Each subscription sends one new request, so every interval tick below triggers its own
        // fetch.
        final Observable<CustomerCodeBean> codeObservable = Observable.create(
                new Observable.OnSubscribe<CustomerCodeBean>() {
                    @Override
                    public void call(final Subscriber<? super CustomerCodeBean> subscriber) {
                        EasySupportApi.instance().getCustomerCode(new NetworkRequest(context, false, false) {
                            @Override
                            public void onSuccess(final ApiResponse response) throws Exception {
                                // A reply that is not a success neither emits nor completes, so
                                // that tick yields no bean and the next minute's tick tries again.
                                if (response.isSuccess()) {
                                    CustomerCodeBean bean = JsonParser.getInstance().parse(response.getResult(), CustomerCodeBean.class);
                                    subscriber.onNext(bean);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onFinish(int id) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                            }
                        });
                    }
                }
        );

        // The first tick at delay 0 fires at once, then one per minute, so a dialog open for 2.5
        // minutes fetches at 0, 1 and 2 minutes. The chain is bound to the Activity lifecycle and
        // needs context to be an RxAppCompatActivity.
        codeSubscription = Observable.interval(0L, 1L, TimeUnit.MINUTES)//0~1min 循环执行
                .flatMap(new Func1<Long, Observable<CustomerCodeBean>>() {
                    @Override
                    public Observable<CustomerCodeBean> call(Long aLong) {
                        return codeObservable;
                    }
                })
                .compose(RxLifecycle.<CustomerCodeBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Action1<CustomerCodeBean>() {
                               @Override
                               public void call(CustomerCodeBean bean) {

                                   // Each bean replaces the code on screen, and any older payment
                                   // chain sees customerCode change and stops at its next reply.
                                   customerCode = bean.getCustomerCode();
                                   LogUtil.debug("dev", "bean.getCustomerCode()= " + customerCode);
                                   paymentCodeTips = bean.getPaymentCodeTips();
                                   QrImageCreator qrImageCreator = new QrImageCreator();
                                   // 144 dp square converted to pixels for the device, e.g. 432 px
                                   // at density 3.
                                   qrImageCreator.setQrSize(SizeUtils.dp2px(144f), SizeUtils.dp2px(144f));
                                   qrImageCreator.showQrCodeWithMargin(customerCode, codeImage);
                                   qrImageCreator.showCode128(customerCode, codeImage2);
                                   tagText.setText(bean.getBottomLabel());

                                   // Only when both flags are set is the bean broadcast and
                                   // polling started; each refresh then starts a fresh chain for
                                   // its new code.
                                   if (bean.getIsOpenScanCodePay() && bean.getIsOpenAccountBalance()) {
                                       EventBus.getDefault().post(bean);
                                       queryPaymentResult(customerCode);
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            // Errors are swallowed, but an error still ends the interval chain, so
                            // refreshing stops until loadCustomerCode runs again.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

    }

    /**
     * Sends one query for paymentCode; further queries come only from the 2-second timers set in
     * onResult, so the chain ends on any reply code other than "002" or "003".
     */
    public void queryPaymentResult(final String paymentCode) {
        LogUtil.debug("dev", "paymentCode= " + paymentCode);
        // Polling is on only while the dialog shows; otherwise this query still goes out, but no
        // later timer re-queries.
        if (dialog != null && dialog.isShowing()) {
            setPolling(true);

        } else {
            setPolling(false);
        }

        EasySupportApi.instance().getCustomerCodePaymentInfo(paymentCode, new NetworkRequest(context, false, false) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {

                // dialog is null once dismissed, so a success that arrives after closing opens
                // nothing.
                if (dialog != null) {
                    String payment = response.getResultString("payment");
                    Intent intent = new Intent(context, ScanPaySuccessActivity.class);
                    intent.putExtra("payment", payment);
                    context.startActivity(intent);
                    EventBus.getDefault().post(new CloseEvent());
                    dismissDialog(true);
                }
            }

            @Override
            public void onFinish(int id) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // A reply for a code that a later refresh replaced ends its chain; the shown code
                // has its own.
                if (!StringUtil.equals(paymentCode, customerCode)) {
                    return;
                }

                // Reply codes not listed here set no timer and end the chain.
                switch (response.getCode()) {
                    //重新拉取会员码
                    case "001": {
                        if (timerSubscription != null) {
                            timerSubscription.unsubscribe();
                            timerSubscription = null;
                        }
                        // Stays off until the new code's chain calls queryPaymentResult, which
                        // sets it from the dialog state again.
                        setPolling(false);
                        loadCustomerCode();
                        break;
                    }
                    //2秒后继续查询
                    case "002": {
                        if (timerSubscription != null) {
                            timerSubscription.unsubscribe();
                        }
                        // The filter reads the flag when the timer fires, not when it is set, so a
                        // dismissal within the 2 seconds drops the re-query.
                        timerSubscription = Observable.timer(2L, TimeUnit.SECONDS)
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long aLong) {
                                        return getPolling();
                                    }
                                })
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        queryPaymentResult(paymentCode);
                                    }
                                });
                        break;
                    }
                    //停止刷新会员码, 2秒后继续查询
                    case "003": {
                        if (timerSubscription != null) {
                            timerSubscription.unsubscribe();
                        }
                        timerSubscription = Observable.timer(2L, TimeUnit.SECONDS)
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long aLong) {
                                        return getPolling();
                                    }
                                })
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        // With the refresh cancelled the code no longer changes,
                                        // so paymentCode keeps matching customerCode and this
                                        // chain keeps polling.
                                        if (codeSubscription != null) {
                                            codeSubscription.unsubscribe();
                                            codeSubscription = null;
                                        }
                                        queryPaymentResult(paymentCode);
                                    }
                                });
                        break;
                    }
                }
            }
        });
    }
}
