/*
 * Turns each order endpoint into an RxJava Observable for the order-detail screen. Every method
 * creates a stream that sends its request only when subscribed, using a NetworkRequest built with
 * both flags false. On success the stream emits at most one value and completes. Three methods
 * parse the result into beans, while the other four emit the raw ApiResponse for the caller to
 * read. On a failure response each method first runs the base onResult handling, then signals an
 * error whose text is either the server message or the whole response JSON, depending on the
 * method.
 */
package app.zalletix.a15843.model.order;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.presenter.payment.OrderContract;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class OrderModelImpl implements OrderContract.OrderDetailDataSource {
    @Override
    public Observable<OrderBean> getFirstOrder(final Context context, final String orderId, final String businessId) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                EasySupportApi.getInstance().getOrderDetailByOrderId(orderId, businessId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Only the "orderList" field of the result is read and parsed as a list,
                        // and only its first element is kept, so any later orders are dropped.
                        List<OrderBean> orderList = JsonUtils.getInstance().fromJsonList(response.getResultString("orderList"), OrderBean.class);
                        // If CollectionUtils.isEmpty reports the list empty, no item is emitted
                        // and the stream only completes, so subscribers must handle a completion
                        // with no order.
                        if (!CollectionUtils.isEmpty(orderList)) {
                            subscriber.onNext(orderList.get(0));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        // The error text is the full response JSON turned into a string rather
                        // than the message, so a subscriber that inspects it sees every field the
                        // server returned.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> getOrderInfo(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The raw response is emitted as is, and reading its fields is left to the
                // subscriber.
                EasySupportApi.getInstance().getScanPurchaseCodeByOrderId(orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RefundAccountBean> getRefundAccount(final Context context, final String orderId,
                                                          final int isAllCancel, final String goodsId,
                                                          final String goodsProductIds) {
        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
            @Override
            public void call(final Subscriber<? super RefundAccountBean> subscriber) {
                // All four order arguments go to the refund-account endpoint unchanged, and the
                // whole result is parsed into RefundAccountBean.
                EasySupportApi.getInstance().getNewCustomerRefundAccount(orderId, isAllCancel, goodsId, goodsProductIds, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        RefundAccountBean refundAccountBean = JsonUtils.getInstance().fromJson(response.getResult(), RefundAccountBean.class);
                        subscriber.onNext(refundAccountBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitCancelOrder(final Context context, final int customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The raw response is emitted.
                EasySupportApi.getInstance().submitCancelOrder(customerId, orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        // As in getFirstOrder and getOrderInfo, the error carries the whole
                        // response JSON rather than only the message.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> updateOrderStatus(final Context context, final String customerId,
                                                     final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Confirms receipt for the given customer and order; the raw response is
                // emitted on success.
                EasySupportApi.getInstance().submitOrderConfirmReceipt(customerId, orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        // Here the error carries only response.getMessage(), not the full JSON.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderPayImmediateBean> getPayImmediateInfo(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderPayImmediateBean>() {
            @Override
            public void call(final Subscriber<? super OrderPayImmediateBean> subscriber) {
                EasySupportApi.getInstance().submitOrderPayCheck(orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // A null response or an empty result string skips parsing and falls
                        // through to onNext(null), so subscribers receive null instead of an
                        // error. RxJava 1 lets null pass through onNext.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            OrderPayImmediateBean bean = JsonUtils.getInstance().fromJson(response.getResult(), OrderPayImmediateBean.class);
                            if (bean != null) {
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                                // return keeps the fallback below from emitting a second item and
                                // completing twice.
                                return;
                            }
                        }
                        // Reached when the response is null, the result is empty, or fromJson
                        // yields null; each case emits null and then completes.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> confirmReceipt(final Context context, final String payOrderId, final String payWay) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Whatever the method name, this sends payOrderId and payWay to the pay-continue
                // endpoint and passes the raw response on.
                EasySupportApi.getInstance().submitOrderPayContinue(payOrderId, payWay, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));

                    }
                });
            }
        });
    }
}
