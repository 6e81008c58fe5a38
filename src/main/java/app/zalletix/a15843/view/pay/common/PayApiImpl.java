/*
 * Wraps each pay-related EasySupportApi call in an RxJava Observable so the presenter can compose
 * and subscribe to it. Each method uses Observable.create. Its OnSubscribe starts the request with
 * an anonymous NetworkRequest: onSuccess becomes one onNext followed by onCompleted, and onResult,
 * where overridden, becomes onError. Because the request starts inside call, nothing is sent until
 * the Observable is subscribed, and each new subscription sends the request again. Several error
 * paths put the response JSON text in the Throwable message, which PayPresenter parses back into
 * an ApiResponse.
 */
package app.zalletix.a15843.view.pay.common;

import android.content.Context;

import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;

import app.zalletix.a15843.api.EasySupportApi;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps no fields; the method parameters are final because the anonymous OnSubscribe and
 * NetworkRequest classes capture them.
 */
public class PayApiImpl implements PayContract.PayApi{

    @Override
    public Observable<BusinessPayMethodBean> fetchPayMethod(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<BusinessPayMethodBean>() {
            @Override
            public void call(final Subscriber<? super BusinessPayMethodBean> subscriber) {
                EasySupportApi.instance().getBusinessPayMethod(orderId, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The result text is parsed into the bean before anything is emitted, so
                        // if fromJson throws, the exception leaves onSuccess (declared throws
                        // Exception) and no onNext is sent from here.
                        BusinessPayMethodBean bean = JsonParser.getInstance().fromJson(response.getResult(), BusinessPayMethodBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    // Overridden with an empty body and no super call, so the base class's
                    // onFinish logic does not run for this request.
                    @Override
                    public void onFinish(int status) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first; the error then carries only the response
                        // message, which PayPresenter.onPayMethodLoaded shows as a snackbar.
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });

    }

    @Override
    public Observable<WaitPayInfoBean> fetchWaitPayInfo(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<WaitPayInfoBean>() {
            @Override
            public void call(final Subscriber<? super WaitPayInfoBean> subscriber) {
                EasySupportApi.instance().getWaitPayOrderInfoByOrderId(orderId, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        WaitPayInfoBean bean = JsonParser.getInstance().fromJson(response.getResult(), WaitPayInfoBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int status) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // Unlike fetchPayMethod, the message is the whole response JSON as text;
                        // onWaitPayInfoLoaded parses it back with new JSONObject, and text that is
                        // not JSON is caught there and only printed.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        });

    }

    @Override
    public Observable<String> getPayUrl(final Context context, final int payType, final String orderCodeStr) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().getItemLiveInfo(payType, orderCodeStr, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Emits the result text unparsed.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    // An error is emitted from onFinish. The presenter calls leavePayPage on both
                    // success and failure, so either ending has the same effect there.
                    @Override
                    public void onFinish(int status) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

    }

    @Override
    public Observable<String> confirmPay(final Context context, final String orderCodeStr, final String line) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().getNewAccountVerifyCode(orderCodeStr, line, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Success carries no data: an empty string is emitted, and
                        // PayPresenter.onPayConfirmed passes it to showPayUrl.
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int status) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // As in fetchWaitPayInfo, the full JSON text becomes the message so
                        // onPayConfirmed can rebuild an ApiResponse for showConfirmResult.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<Integer> queryOrderStatus(final Context context, final int payType, final int orderCodeStr) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // This request uses the one-argument NetworkRequest constructor and overrides no
                // onResult, so in this code only the success path emits anything.
                EasySupportApi.instance().getOrderStatusByOrderId(payType, orderCodeStr, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The single int read with getResultInt is emitted, and onStatusQueried
                        // hands it to showOrderStatus.
                        int orderStatus = response.getResultInt("orderStatus");
                        subscriber.onNext(orderStatus);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onFinish(int status) {
                    }
                });
            }
        });

    }

    @Override
    public Observable<String> cancelPay(final Context context, final int orderCodeStr, final String reason) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().batchAddToCart(orderCodeStr, reason, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The result text is emitted, but onPayCancelled uses only the fact of
                        // success, to open the shop cart.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int status) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // As in fetchPayMethod, only the message text is sent, and onPayCancelled
                        // shows it as a snackbar.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });

    }

    @Override
    public Observable<String> submitPay(final Context context, final String orderCodeStr, final int payType,
                                   final int selectStoreId, final String arrivedTimeStr, final String remark) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Order code, payType, store id, arrival time and remark are sent in that order;
                // the presenter fills the store id from its status argument.
                EasySupportApi.instance().submitUpdatePayOrderByOrderId(orderCodeStr, payType, selectStoreId,
                        arrivedTimeStr, remark, new NetworkRequest(context, false, false) {

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // Success emits the whole response JSON as text, not just the
                                // result; onPaySubmitted parses it back and hands it to
                                // showPayError.
                                subscriber.onNext(response.getJson().toString());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int status) {
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // Failure uses the same JSON-text form, so both outcomes reach the
                                // presenter as text it parses with JSONObject.
                                subscriber.onError(new Throwable(response.getJson().toString()));
                            }
                        });
            }
        });

    }
}
