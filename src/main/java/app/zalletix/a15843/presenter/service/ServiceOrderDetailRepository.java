/*
 * Wraps two callback-style API calls in RxJava Observables. One fetches and parses an order's
 * detail; the other submits a cancel for the order and passes through the raw result string. Each
 * Observable starts its request when subscribed, so every subscription sends a new request.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderDetailRepository implements ServiceOrderDetailContract.ServiceOrderDetailModel{
    /**
     * Nothing to prepare; no state is held.
     */
    @Override
    public void onReady() {

    }

    @Override
    public Observable<ServiceOrderDetailBean> getServiceOrderDetail(final Context context, final String orderId, final String orderFlag) {
            return Observable.create(new Observable.OnSubscribe<ServiceOrderDetailBean>() {
                @Override
                public void call(final Subscriber<? super ServiceOrderDetailBean> subscriber) {
                    EasySupportApi.instance().getServiceOrderDetailByOrderId(orderId, orderFlag, new NetworkRequest(context, true, false) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) throws Exception {
                            // Parses the result as a ServiceOrderDetailBean, then emits it and
                            // completes the stream.
                            ServiceOrderDetailBean serviceOrderDetailBean = JsonHelper.getInstance().fromJson(apiResponse.getResult(), ServiceOrderDetailBean.class);
                            subscriber.onNext(serviceOrderDetailBean);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFinish(int requestCode) {
                        }

                        // After the base handling, the response message becomes an error on the
                        // stream, which ends it.
                        @Override
                        public void onResult(ApiResponse apiResponse) {
                            super.onResult(apiResponse);
                            subscriber.onError(new Throwable(apiResponse.getMessage()));
                        }
                    });
                }
            });
    }

    /**
     * Issues submitCancelServiceOrder for the order and emits the response result string unparsed,
     * then completes. ServiceOrderDetailPresenter uses that emission only as a trigger.
     */
    @Override
    public Observable<String> getOrderQrCode(final Context context, final String orderId, final String orderFlag) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().submitCancelServiceOrder(orderId, orderFlag, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        subscriber.onNext(apiResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                    }

                    // As in the detail call, the response message is turned into a stream error
                    // after the base handling.
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }
}
