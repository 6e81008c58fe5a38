/*
 * Turns the callback-based EasySupportApi store-service calls into RxJava 1 Observables for the
 * subscribe contract: SKU info, reservation dates, reservation times, service persons and the
 * order check. Each of the five methods returns a cold Observable, so every subscription sends a
 * new request through a NetworkRequest. Its onSuccess parses the result JSON into the method's
 * bean type, emits it and completes, and its onResult turns the response into onError. The methods
 * differ only in endpoint, arguments, bean type and, for the order check, the error text.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.shop.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.shop.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no fields; all per-call state lives in each request's anonymous callbacks.
 */
public class ServiceSubscribeRepository implements SubscribeContract.SubscribeApi {


    @Override
    public Observable<ServiceSkuInfoBean> fetchSkuInfo(Context context, String skuId) {
        // Nothing is sent at creation; the request is made inside call, once for each subscriber.
        return Observable.create(new Observable.OnSubscribe<ServiceSkuInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceSkuInfoBean> subscriber) {
                // The anonymous classes capture context and skuId from the method parameters.
                EasySupportApi.instance().getServiceSkuInfo(skuId,
                        new NetworkRequest(context, false, false) {
                            // onFinish does nothing, so the stream ends only through onSuccess or
                            // onResult.
                            @Override
                            public void onFinish(int source) {
                            }

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {

                                // A missing or empty result still emits null rather than an error,
                                // which RxJava 1 allows, so subscribers must handle a null bean. A
                                // parse exception escapes onSuccess through its throws clause.
                                ServiceSkuInfoBean skuInfoBean = null;
                                if (response != null && !StringUtil.isEmpty(response.getResult())) {

                                    skuInfoBean = JsonHelper.getInstance().fromJson(response.getResult(), ServiceSkuInfoBean.class);
                                }
                                // onNext followed by onCompleted ends the stream on success.
                                subscriber.onNext(skuInfoBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                // The base handling runs first; the subscriber then gets a
                                // Throwable that carries only the response message.
                                super.onResult(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<ReservationDateListBean> fetchDates(Context context, String skuId) {
        return Observable.create(new Observable.OnSubscribe<ReservationDateListBean>() {
            @Override
            public void call(final Subscriber<? super ReservationDateListBean> subscriber) {
                // Same request-to-Observable pattern as fetchSkuInfo, keyed only by the SKU id.
                EasySupportApi.instance().getServiceReservationDateList(skuId,
                        new NetworkRequest(context, false, false) {
                            @Override
                            public void onFinish(int source) {
                            }

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {

                                ReservationDateListBean reservationDateListBean = null;
                                // The same empty-result rule as in fetchSkuInfo applies, so null
                                // can reach the subscriber.
                                if (response != null && !StringUtil.isEmpty(response.getResult())) {

                                    reservationDateListBean = JsonHelper.getInstance().fromJson(response.getResult(), ReservationDateListBean.class);
                                }
                                subscriber.onNext(reservationDateListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // The error text is the response message alone.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<ReservationTimeListBean> fetchReservationTimes(Context context, String skuId, String date, String storeId, String personId) {
        return Observable.create(new Observable.OnSubscribe<ReservationTimeListBean>() {
            @Override
            public void call(final Subscriber<? super ReservationTimeListBean> subscriber) {
                // Arguments go to the endpoint in the order skuId, date, storeId, personId, with
                // the callback last.
                EasySupportApi.instance().getServiceReservationTimeList(skuId, date, storeId, personId,
                        new NetworkRequest(context, false, false) {
                            @Override
                            public void onFinish(int source) {
                            }

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {

                                ReservationTimeListBean reservationTimeListBean = null;
                                // A missing or empty result emits null followed by completion.
                                if (response != null && !StringUtil.isEmpty(response.getResult())) {

                                    reservationTimeListBean = JsonHelper.getInstance().fromJson(response.getResult(), ReservationTimeListBean.class);
                                }
                                subscriber.onNext(reservationTimeListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<ServiceOrderCheckBean> fetchOrderCheck(Context context, String skuId, String date, String time, String storeId, String personId, String remark) {

        // Like the others, this sends nothing until subscription, with one submission for each
        // subscriber.
        return Observable.create(new Observable.OnSubscribe<ServiceOrderCheckBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderCheckBean> subscriber) {
                // The six arguments are passed in the method's own parameter order, with the
                // callback last.
                EasySupportApi.instance().submitServiceOrderCheck(skuId,
                        date,
                        time,
                        storeId,
                        personId,
                        remark,
                        new NetworkRequest(context, false, false) {
                            @Override
                            public void onFinish(int source) {
                            }

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {

                                ServiceOrderCheckBean reservationTimeListBean = null;
                                // An empty result emits null, so a subscriber cannot tell an empty
                                // check result from a missing one.
                                if (response != null && !StringUtil.isEmpty(response.getResult())) {

                                    reservationTimeListBean = JsonHelper.getInstance().fromJson(response.getResult(), ServiceOrderCheckBean.class);
                                }
                                subscriber.onNext(reservationTimeListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // Unlike the other methods, the error text is the whole response
                                // JSON rather than only its message.
                                subscriber.onError(new Throwable(response.getJson().toString()));
                            }
                        });
            }
        });


    }

    @Override
    public Observable<ServicePersonLisBean> fetchServicePersons(Context context, String skuId, String date, String storeId, String time, String orderId) {

        return Observable.create(new Observable.OnSubscribe<ServicePersonLisBean>() {
            @Override
            public void call(final Subscriber<? super ServicePersonLisBean> subscriber) {
                // Passes skuId, date, storeId, time and orderId in the method's parameter order.
                EasySupportApi.instance().getServicePersonList(skuId,
                        date,
                        storeId,
                        time,
                        orderId,
                        new NetworkRequest(context, false, false) {
                            @Override
                            public void onFinish(int source) {
                            }

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {

                                ServicePersonLisBean servicePersonLisBean = null;
                                // A null bean is emitted when the result is missing or empty, as
                                // in the other fetches.
                                if (response != null && !StringUtil.isEmpty(response.getResult())) {

                                    servicePersonLisBean = JsonHelper.getInstance().fromJson(response.getResult(), ServicePersonLisBean.class);
                                }
                                subscriber.onNext(servicePersonLisBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // The error carries only the response message, as in the other
                                // list fetches.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }
}
