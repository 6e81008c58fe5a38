/*
 * Turns the callback-based service requests of EasySupportApi into Rx observables for the
 * saved-services presenter. Each observable starts its request when it is subscribed and forwards
 * the NetworkRequest callbacks to that subscriber: onSuccess emits and completes, and onResult is
 * turned into an error carrying the response message. onFinish is overridden with an empty body,
 * so nothing is sent to the subscriber from it.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class ServiceCollectRepositoryImpl implements ServiceCollectContract.ServiceCollectRepository {
    @Override
    public Observable<ServiceCollectListBean> getServiceCollectList(final Context context, final String customerId, final String page, final String pageSize) {
        // Nothing is requested until subscription, and each new subscription starts a separate
        // request.
        return Observable.create(new Observable.OnSubscribe<ServiceCollectListBean>() {
            @Override
            public void call(Subscriber<? super ServiceCollectListBean> subscriber) {
                doSubscribe(subscriber);
            }

            public void doSubscribe(final Subscriber<? super ServiceCollectListBean> subscriber) {
                EasySupportApi.getInstance().getServiceFavorList(customerId, page, pageSize, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // A null response or an empty result emits no value and only completes, so
                        // the subscriber sees completion without an item.
                        if (apiResponse != null && !StringUtil.isEmpty(apiResponse.getResult())) {
                            ServiceCollectListBean serviceCollectListBean = JsonHelper.getInstance().fromJson(apiResponse.getResult(), ServiceCollectListBean.class);
                            subscriber.onNext(serviceCollectListBean);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int taskId) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first, and then the subscriber receives an error
                        // whose message is the response message, which the presenter shows in a
                        // snackbar.
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> cancelServiceCollect(final Context context, final String customerId, final String id, final String serviceId) {
        // Starts the cancel request on subscription in the same way as the list request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                doSubscribe(subscriber);
            }

            public void doSubscribe(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitFavorService(customerId, id, serviceId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // The raw result string is emitted as it is, with no null or empty check,
                        // and the presenter ignores its value.
                        subscriber.onNext(apiResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int taskId) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // The error is built from the response message, so what the user sees
                        // depends entirely on the server's message text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

}
