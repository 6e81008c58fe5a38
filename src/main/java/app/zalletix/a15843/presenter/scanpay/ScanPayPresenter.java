/*
 * Drives a scan-to-pay screen through EasySupportApi calls and reports each outcome to the
 * attached ScanPayView. queryPayResult is the loop: a "002" reply schedules another query one
 * second later, and a "001" reply switches to requestScanPay with the app's device id. The enabled
 * flag decides whether a scheduled retry actually runs. requestScanPay also publishes the parsed
 * pay code on the default EventBus, so other subscribers see each code the view receives.
 */
package app.zalletix.a15843.presenter.scanpay;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ScanPayPresenter extends BasePresenter<ScanPayContract.ScanPayView> {

    /**
     * queryPayResult sets this true on every call, and the retry timer starts a new query only
     * while it is still true, so setEnabled(false) ends the loop at the next tick.
     */
    private boolean enabled = true;

    public ScanPayPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void requestScanPay(final String payCode) {
        EasySupportApi.instance().getCustomerPaymentCode(payCode, new NetworkRequest(context, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Only a response whose isSuccess is true is parsed; the same bean goes to the
                // view and then to EventBus.
                if (response.isSuccess()) {
                    ScanPayCodeBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ScanPayCodeBean.class);
                    ScanPayPresenter.this.getView().showPayCode(bean);
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onFinish(int index) {

            }

            @Override
            public void onResult(ApiResponse response) {
                // The null check guards the switch, because switching on a null String throws
                // NullPointerException; codes other than "001" and "002" leave the view unchanged.
                if (response.getCode() != null) {
                    switch (response.getCode()) {
                        case "001":
                            ScanPayPresenter.this.getView().showPaying();
                            break;
                        case "002":
                            ScanPayPresenter.this.getView().showPayCancelled();
                            break;
                    }
                }
            }
        });
    }

    public void queryPayResult(final String payCode) {
        // Re-arms polling, so calling this after setEnabled(false) restarts the loop.
        setEnabled(true);

        EasySupportApi.instance().getCustomerPaymentInfo(payCode, new NetworkRequest(context, false, false) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                String payment = response.getResultString("payment");
                ScanPayPresenter.this.getView().showPayResult(payment);
            }

            @Override
            public void onFinish(int index) {
            }

            @Override
            public void onResult(ApiResponse response) {
                // A response without a code is switched on as "null", which matches no case.
                switch (String.valueOf(response.getCode())) {
                    case "001":
                        // On "001" the loop stops querying and asks for the payment code using
                        // App.getInstance().deviceId rather than the passed payCode.
                        requestScanPay(App.getInstance().deviceId);
                        break;
                    case "002":
                        // 每秒轮询一次，直到被停用
                        rx.Observable.timer(1, TimeUnit.SECONDS).filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                return isEnabled();
                            }
                        }).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                queryPayResult(payCode);
                            }
                        });

                        break;
                }
            }
        });
    }

    public void checkPayStatus() {
        // On success the view goes back to its QR code; onFinish is empty, so no failure reaches
        // the view.
        EasySupportApi.instance().submitCloseScanCodePay(new NetworkRequest(context) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                ScanPayPresenter.this.getView().showPayQrCode();
            }

            @Override
            public void onFinish(int index) {
            }

        });
    }

    public void requestPayCode() {
        // Requests a new verify code with type 2 and the stored phone area code; success calls
        // showScanResult with an empty string.
        EasySupportApi.instance().getNewScanCodePayVerifyCode(2, AppCache.getPhoneAreaCode(context), new NetworkRequest(context) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                ScanPayPresenter.this.getView().showScanResult("");
            }

            @Override
            public void onFinish(int index) {
            }

        });
    }

    public void verifyPayCode(String payCode, String deviceId) {
        // Success calls showSubmitSuccess, and onFinish calls showSubmitFailure whatever its
        // index.
        EasySupportApi.instance().submitBindNewDevice(payCode, deviceId, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                ScanPayPresenter.this.getView().showSubmitSuccess();
            }

            @Override
            public void onFinish(int index) {
                ScanPayPresenter.this.getView().showSubmitFailure();
            }
        });
    }
}
