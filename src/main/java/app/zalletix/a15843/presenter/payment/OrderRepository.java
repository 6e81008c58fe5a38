/*
 * Adapts the callback-based EasySupportApi into RxJava 1 Observables for OrderPresenterImpl. Each
 * method wraps one API call in Observable.create, so nothing is sent until subscription, and every
 * new subscription sends a fresh request. Inside, a NetworkRequest subclass maps the callbacks the
 * same way throughout. onFinish with STATE_ERROR emits an error built from getErrorMessage(),
 * onSuccess emits one value and completes, and onResult calls the base handler and then emits an
 * error carrying the response's message. The class holds no state, so one instance can serve any
 * number of calls.
 */
package app.zalletix.a15843.presenter.payment;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineListBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class OrderRepository implements OrderContract.OrderDataSource {
    @Override
    public Observable<OrderListBean> fetchOrders(final Context context, final int status, final int page, final int pageSize, final int position, final String sourceStatus) {
        return Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(Subscriber<? super OrderListBean> orderListBeanSubscriber) {
                // status, page, pageSize, position and sourceStatus are forwarded unchanged; the
                // presenter decides the paging.
                EasySupportApi.getInstance().getNewCustomerAllOrderList(status, page, pageSize, position, sourceStatus, new NetworkRequest(context, false, false) {
                    @Override
                    public void onFinish(int state) {
                        // Only STATE_ERROR is turned into an error here; other finish states emit
                        // nothing and leave termination to onSuccess or onResult.
                        if (state == STATE_ERROR) {
                            orderListBeanSubscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // A missing or empty result body yields null rather than an error, so
                        // subscribers must handle a null OrderListBean; the presenter passes it
                        // straight to the view.
                        OrderListBean result = null;
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            result = JsonUtil.getInstance().fromJson(response.getResult(), OrderListBean.class);
                        }
                        orderListBeanSubscriber.onNext(result);
                        orderListBeanSubscriber.onCompleted();
                    }

                    // Any response routed to onResult fails the stream with the response's own
                    // message. RxJava 1's subscribe() wraps the final subscriber in a
                    // SafeSubscriber, so only the first terminal event from these callbacks
                    // reaches the presenter.
                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        orderListBeanSubscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> confirmReceipt(final Context context, final String orderId, final String goodsCode) {
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Uses the two-argument NetworkRequest constructor, unlike the list and pay calls
                // in this class.
                EasySupportApi.getInstance().submitOrderConfirmReceipt(orderId, goodsCode, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int state) {
                        if (state == STATE_ERROR) {
                            subscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The response body is ignored; success always emits the same fixed
                        // message, and the presenter shows it directly.
                        subscriber.onNext("确认收货成功");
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
    public Observable<OrderOffLineListBean> fetchOfflineOrders(final Context context, final int status, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<OrderOffLineListBean>() {
            @Override
            public void call(Subscriber<? super OrderOffLineListBean> orderOffLineListBeanSubscriber) {
                // Uses the same callback mapping as fetchOrders, for the offline store order list
                // and without position or sourceStatus.
                EasySupportApi.getInstance().getCustomerStoreOrderList(status, page, pageSize, new NetworkRequest(context, false, false) {
                    @Override
                    public void onFinish(int state) {
                        if (state == STATE_ERROR) {
                            orderOffLineListBeanSubscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        OrderOffLineListBean result = null;
                        // A missing or empty body skips parsing and emits null, as in fetchOrders.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            result = JsonUtil.getInstance().fromJson(response.getResult(), OrderOffLineListBean.class);
                        }
                        orderOffLineListBeanSubscriber.onNext(result);
                        orderOffLineListBeanSubscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        orderOffLineListBeanSubscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderPayImmediateBean> fetchPayImmediate(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderPayImmediateBean>() {
            @Override
            public void call(Subscriber<? super OrderPayImmediateBean> orderPayImmediateBeanSubscriber) {
                EasySupportApi.getInstance().submitOrderPayCheck(orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onFinish(int state) {
                        if (state == STATE_ERROR) {
                            orderPayImmediateBeanSubscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Success has two exits. The parsed bean is emitted when parsing gives a
                        // non-null value, and null is emitted otherwise; the stream completes
                        // either way, so a null bean here is not a failure. For example, an empty
                        // body skips parsing and goes straight to the null emission below.
                        OrderPayImmediateBean result;
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            result = JsonUtil.getInstance().fromJson(response.getResult(), OrderPayImmediateBean.class);

                            if (result != null) {
                                orderPayImmediateBeanSubscriber.onNext(result);
                                orderPayImmediateBeanSubscriber.onCompleted();
                                // The return keeps the fallback null below from being emitted
                                // after the real result.
                                return;
                            }
                        }
                        orderPayImmediateBeanSubscriber.onNext(null);
                        orderPayImmediateBeanSubscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        orderPayImmediateBeanSubscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> fetchPaymentInfo(final Context context, final String orderId, final String payNo) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> apiResponseSubscriber) {
                // orderId and payNo go to the pay-continue call unchanged.
                EasySupportApi.getInstance().submitOrderPayContinue(orderId, payNo, new NetworkRequest(context, false, false) {
                    @Override
                    public void onFinish(int state) {
                        if (state == STATE_ERROR) {
                            apiResponseSubscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The whole ApiResponse is emitted unparsed, so reading its result is left
                        // to the view.
                        apiResponseSubscriber.onNext(response);
                        apiResponseSubscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        apiResponseSubscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
