/*
 * Shows one shared AlertDialog with the signed-in user's member code, drawn as both a QR code and
 * a Code 128 barcode fetched from the server. show() records the context, then reuses the dialog
 * or rebuilds it depending on the activity. It raises window brightness while the dialog is up,
 * fills one of two layouts and then calls loadCustomerCode(), which draws both images when the
 * code arrives. The fields context, dialog, savedValue, the image views and the static activityRef
 * are shared across calls, so show() must run before loadCustomerCode(). The close button and
 * dismissDialog() clear the dialog and the reference so the next show builds a fresh dialog, and
 * the dismiss listener restores the brightness that was saved.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.CustomerCodeBean;
import app.zalletix.shop.utils.AppCache;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.BrightnessUtil;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Single shared dialog showing the member QR and Code 128 codes. The dialog and its activity
 * reference last across calls until it is dismissed or shown from another activity.
 */
public class CustomerCodeDialog {

    /**
     * Set by show() and read by loadCustomerCode() for the request and the lifecycle binding,
     * where it is cast to RxAppCompatActivity, so it must be one.
     */
    private Context context;
    /**
     * Target of the QR image; looked up in show() from whichever layout was chosen.
     */
    private ImageView codeImage;
    /**
     * Target of the Code 128 image; made visible only once a code has been received.
     */
    private ImageView codeImage2;
    private String customerCode;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CustomerCodeDialog instance = null;
    private AlertDialog dialog;
    /**
     * Brightness read just before the dialog is shown, and written back when it is dismissed.
     */
    private int savedValue = 0;//保存原來屏幕亮度

    private CustomerCodeDialog() {
    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static CustomerCodeDialog getInstance() {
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
     * Static and weak, so the dialog's activity can still be collected; it is cleared and set to
     * null whenever the dialog is closed.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * False, with a logged reason, for a null activity or one that is finishing.
     */
    private static boolean isActivityValid(Activity activity) {
        if (activity == null) {
            LogUtil.debug("CodeDialog", "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            LogUtil.debug("CodeDialog", "activity is finishing");
            return false;
        }
        return true;
    }


    /**
     * True only for a non-null dialog that is currently showing; the result is logged.
     */
    private static boolean isDialogShowing(AlertDialog dialog) {
        boolean isShow;
        if (dialog != null && dialog.isShowing()) {
            isShow = true;
        } else {
            isShow = false;
        }
        LogUtil.debug("CodeDialog", ">------isShow:" + isShow);
        return isShow;
    }


    /**
     * True only when the reference exists, its activity has not been collected and that activity
     * is not finishing.
     */
    private static boolean isActivityAlive(WeakReference<Activity> activityRef) {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return false;
            } else if (activity.isFinishing()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Does nothing unless autoDismiss is true and the dialog is showing; it then drops the dialog
     * and the reference, and the dismiss listener restores brightness.
     */
    public void dismissDialog(boolean autoDismiss) {
        if (isDialogShowing(dialog) && autoDismiss) {
            dialog.dismiss();
            dialog = null;
            activityRef.clear();//释放
            activityRef = null;
        }
    }


    /**
     * The context must be an Activity for these casts; a null or finishing one returns early,
     * though context has already been stored.
     */
    public void show(Context myActivity, boolean transfer, final Callback callback) {
        this.context = myActivity;
        if (!isActivityValid((Activity) myActivity)) {
            return;
        }
        // An existing reference is kept for the same activity; another activity replaces the
        // reference and the dialog.
        if (activityRef == null || activityRef.get() != myActivity) {
            activityRef = new WeakReference<>((Activity) myActivity);
            dialog = null;
        }
        // Read back from the reference that was just created or kept, so this is the activity the
        // dialog is built on.
        final Activity activity = activityRef.get();

        // Null after a close, a dismissDialog call or a change of activity, so a new dialog is
        // created for the current activity.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).create();    //创建AlertDialog对象
        }
        // Skipped when the dialog is already showing, so a repeated call does not overwrite
        // savedValue with the raised level of 200.
        if(!dialog.isShowing()){
            dialog.dismiss();//先dismiss
            if (isActivityValid(activity)) {
                dialog.show();//再show
                savedValue = BrightnessUtil.getCurrentBrightness(activity);
                // 设置高亮显示
                BrightnessUtil.setWindowBrightness(activity, 200);
            }
        }
        // transfer selects the layout with a pay button wired to the callback; otherwise the
        // voucher layout is used.
        if (transfer) {
            dialog.getWindow().setContentView(R.layout.dialog_integral_record_code);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
            dialog.getWindow().findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the caller's action but leaves the dialog open.
                    callback.onAction();
                }
            });
        } else {
            dialog.getWindow().setContentView(R.layout.dialog_voucher_code);
        }
        // Both layouts are expected to hold these ids; loadCustomerCode() later draws into them.
        codeImage = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);

        codeImage2 = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
        TextView tv_title = ((TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv));
        tv_title.setText("我的会员码");

        TextView textView = ((TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code));
        textView.setPadding(0, 20, 0, 0);

        // For area code type "1" with a stored code, e.g. "852" and mobile "12345678", the label
        // gets "(852)12345678"; an empty area code or any other type shows the mobile alone.
        if ("1".equals(AppCache.getPhoneAreaCodeType(activity))) {
            String phoneAreaCode = AppCache.getPhoneAreaCode(activity);
            if (StringUtil.isEmpty(phoneAreaCode)) {
                textView.setText("会员码：" + SessionManager.currentUser.getMobile());
            } else {
                textView.setText("会员码：" + "(" + phoneAreaCode + ")" + SessionManager.currentUser.getMobile());
            }
        } else {
            textView.setText("会员码：" + SessionManager.currentUser.getMobile());
        }

        TextView tv_menu = ((TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag));
        tv_menu.setText("结算时向店员出示二维码，立即享受会员权益");
        ((ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears state only while the dialog is showing and its activity is alive;
                // otherwise the click does nothing.
                if (isDialogShowing(dialog) && isActivityAlive(activityRef)) {
                    dialog.dismiss();
                    dialog = null;
                    activityRef.clear();//释放
                    activityRef = null;
                }
            }
        });
        // Fires on every kind of dismissal and puts back the brightness captured in show(); each
        // call to show() installs it again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //取消dialog，恢复原屏幕亮度
                BrightnessUtil.setWindowBrightness(activity, savedValue);
            }
        });
        // Runs on every show, so each display fetches the code again.
        loadCustomerCode();
    }


    /**
     * Wraps the callback-style request in an Observable that emits one bean and completes, but
     * only when the response reports success. Any other outcome emits nothing and leaves the
     * images unchanged, and the empty error action ignores failures. RxLifecycle ends the
     * subscription with the activity.
     */
    public void loadCustomerCode() {
        Observable.create(new Observable.OnSubscribe<CustomerCodeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerCodeBean> subscriber) {
                EasySupportApi.getInstance().getCustomerCode(new NetworkRequest(context, false, false) {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        if (apiResponse.isSuccess()) {
                            CustomerCodeBean customerCodeBean = JsonUtil.getInstance().fromJson(apiResponse.getResult(), CustomerCodeBean.class);
                            subscriber.onNext(customerCodeBean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFinish(int apiResponseCode) {

                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) (context)))
                .subscribe(new Action1<CustomerCodeBean>() {
                    @Override
                    public void call(CustomerCodeBean customerCodeBean) {
                        // The same code is drawn as a 144dp QR code with margin and as a Code 128
                        // barcode.
                        customerCode = customerCodeBean.getCustomerCode();
                        codeImage2.setVisibility(View.VISIBLE);
                        QrImageCreator qrImageCreator = new QrImageCreator();
                        qrImageCreator.setQrSize(SizeUtils.dp2px(144.0F), SizeUtils.dp2px(144.0F));
                        qrImageCreator.showQrCodeWithMargin(customerCode, codeImage);
                        qrImageCreator.showCode128(customerCode, codeImage2);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    /**
     * Implemented by callers to handle the pay button in the transfer layout.
     */
    public interface Callback {
        void onAction();
    }


}
