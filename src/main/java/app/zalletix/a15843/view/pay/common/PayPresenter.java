/*
 * Drives the pay screen: each PayPresenterActions method subscribes to one PayApiImpl Observable
 * and turns its value or error into a PayPageView call. Every chain is composed with
 * RxLifecycle.bindActivityWithLoading on the context cast to RxAppCompatActivity, so the presenter
 * must be built with such an activity. Results go to getView() through a BaseLoadingSubscriber.
 * Where PayApiImpl puts response JSON in a success string or error message, the subscriber parses
 * it with JSONObject and wraps it in an ApiResponse for the view; a parse failure is only printed.
 * releaseModel drops the model, after which no action may run.
 */
package app.zalletix.a15843.view.pay.common;

import android.content.Context;

import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付业务逻辑
 */
public class PayPresenter extends BasePresenter<PayContract.PayPageView> implements PayContract.PayPresenterActions{

    /**
     * The single request layer used by every action; set to null by releaseModel.
     */
    private PayApiImpl modlel = new PayApiImpl();

    public PayPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
        // Each action dereferences modlel directly, so any action called after this throws
        // NullPointerException.
        modlel = null;
    }

    @Override
    public void onPayMethodLoaded(String orderCodeStr) {
        // The cast throws ClassCastException unless the presenter was created with an
        // RxAppCompatActivity.
        modlel.fetchPayMethod(context, orderCodeStr).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<BusinessPayMethodBean>(getView()) {
                    @Override
                    public void onSuccess(BusinessPayMethodBean result) {
                        getView().showPayMethod(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The message here is the plain response message from fetchPayMethod;
                        // after it is shown, the pay button is enabled again.
                        getView().showSnackbar(e.getMessage());
                        getView().setPayButtonEnabled(true);
                    }
                });
    }

    @Override
    public void onWaitPayInfoLoaded(String orderId) {
        modlel.fetchWaitPayInfo(context, orderId).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<WaitPayInfoBean>(getView()) {
                    @Override
                    public void onSuccess(WaitPayInfoBean result) {
                        getView().showWaitPayInfo(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // The message is the response JSON text from fetchWaitPayInfo; if it
                            // cannot be parsed, the trace is printed and showPayResult is skipped,
                            // but the button is still re-enabled below.
                            JSONObject jsonObject=new JSONObject(e.getMessage());
                            getView().showPayResult(new ApiResponse(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        getView().setPayButtonEnabled(true);
                    }
                });
    }

    @Override
    public void onPayUrlLoaded(int payType, String orderCodeStr) {
        modlel.getPayUrl(context, payType, orderCodeStr).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {

                    // The URL value is not used; the page is left whether the request succeeds
                    // or fails.
                    @Override
                    public void onSuccess(String url) {
                        getView().leavePayPage();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().leavePayPage();
                    }
                });
    }

    @Override
    public void onPayConfirmed(String orderCodeStr, String line) {
        modlel.confirmPay(context, orderCodeStr, line).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        // confirmPay always emits an empty string, so showPayUrl receives "" here.
                        getView().showPayUrl(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // Same pattern as onWaitPayInfoLoaded: the JSON error text becomes an
                            // ApiResponse for showConfirmResult, and the button is re-enabled even
                            // if parsing fails.
                            JSONObject jsonObject=new JSONObject(e.getMessage());
                            getView().showConfirmResult(new ApiResponse(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        getView().setPayButtonEnabled(true);
                    }
                });
    }

    /**
     * Arguments are passed by position: the first becomes queryOrderStatus's payType and the
     * second its order code.
     */
    @Override
    public void onStatusQueried(int orderCodeStr, int payType) {
        modlel.queryOrderStatus(context, orderCodeStr, payType).compose(
                RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView())
        ).subscribe(new BaseLoadingSubscriber<Integer>(getView()) {
            @Override
            public void onSuccess(Integer orderStatus) {
                getView().showOrderStatus(orderStatus);
            }
            // Failures are ignored here; the view gets no status and no message.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @Override
    public void onPayCancelled(int payType, String orderCodeStr) {
        // payType is passed as cancelPay's int order-code argument and orderCodeStr as its reason.
        // On success the shop cart is opened.
        modlel.cancelPay(context, payType, orderCodeStr).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        getView().openShopCart();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // cancelPay's error carries the plain response message, which is shown as
                        // it is.
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    @Override
    public void onPaySubmitted(String orderID, final int payType, final int status, String px, String px1) {
        // status is captured as final because the subscriber reuses it as the first argument of
        // showPayError and showPayFailure.
        modlel.submitPay(context, orderID, payType, status, px, px1).compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Success is reported through showPayError with the parsed response; a
                            // parse failure is only printed, and then the view gets no callback.
                            JSONObject jsonObject=new JSONObject(result);
                            getView().showPayError(status, new ApiResponse(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // The failure path mirrors success but calls showPayFailure; unlike
                            // onPayMethodLoaded, onWaitPayInfoLoaded and onPayConfirmed, neither
                            // path re-enables the pay button.
                            JSONObject jsonObject=new JSONObject(e.getMessage());
                            getView().showPayFailure(status, new ApiResponse(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }
}
