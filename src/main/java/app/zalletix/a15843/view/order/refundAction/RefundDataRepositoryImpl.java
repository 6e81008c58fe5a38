/*
 * Wraps three callback-based EasySupportApi requests (order detail, returnable goods list, gift
 * list) in RxJava Observables for the refund contract. Each Observable starts its request only
 * when subscribed, passing the caller's Context to a NetworkRequest built with two false flags. It
 * then translates the callbacks: onSuccess parses the result JSON with JsonParser, emits at most
 * one item and completes, while onResult reports the response message as an error. Because
 * Observable.create is used, every new subscription issues a fresh request.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;
import app.zalletix.shop.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no state; each fetch method builds its own request callback inside the Observable it
 * returns.
 */
public class RefundDataRepositoryImpl implements RefundContract.RefundService {

    @Override
    public Observable<OrderBean> fetchOrder(Context context, final String orderId, final String orderNo) {
        // Subscribers receive either zero or one OrderBean followed by onCompleted, or an error.
        // An empty result or an empty orderList ends the stream with no item, so downstream code
        // must handle completion without data.
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                EasySupportApi.getInstance().getOrderDetailByOrderId(orderId, orderNo, new NetworkRequest(context, false, false) {
                    @Override
                    public void onFinish(int i) {
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        if (!StringUtil.isEmpty(apiResponse.getResult())) {
                            // Only the first entry of the orderList array inside the result is
                            // emitted; any further orders in that list are ignored.
                            List<OrderBean> orderBeans = JsonParser.getInstance().parseList(apiResponse.getResultString("orderList"), OrderBean.class);
                            if (!CollectionUtils.isEmpty(orderBeans)) {
                                subscriber.onNext(orderBeans.get(0));
                            }
                        }
                        // Completion is signalled whether or not an item was emitted.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        // The base handling runs first, then the message is wrapped in a plain
                        // Throwable so subscribers can read the server text through getMessage.
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RefundGoodsSelectionBean> fetchGoodsSelection(Context context, final int type, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<RefundGoodsSelectionBean>() {
            @Override
            public void call(final Subscriber<? super RefundGoodsSelectionBean> subscriber) {
                EasySupportApi.getInstance().getReturnGoodsListByOrderId(type, orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onFinish(int i) {
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        if (!StringUtil.isEmpty(apiResponse.getResult())) {
                            // The whole result string, not a nested key, is parsed into the bean;
                            // a null parse emits nothing but still completes.
                            RefundGoodsSelectionBean goodsSelectionBean = JsonParser.getInstance().parseObject(apiResponse.getResult(), RefundGoodsSelectionBean.class);
                            if (goodsSelectionBean != null) {
                                subscriber.onNext(goodsSelectionBean);
                            }
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RefundGiftListBean> fetchGiftList(Context context, final String orderId, final String
            orderNo) {
        return Observable.create(new Observable.OnSubscribe<RefundGiftListBean>() {
            @Override
            public void call(final Subscriber<? super RefundGiftListBean> subscriber) {
                EasySupportApi.getInstance().getGiftListByReturnGoods(orderId, orderNo, new NetworkRequest
                        (context, false, false) {
                    @Override
                    public void onFinish(int i) {
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // Unlike the other two callbacks, this one also guards against a null
                        // response.
                        if (apiResponse != null && !StringUtil.isEmpty(apiResponse.getResult())) {
                            RefundGiftListBean refundGiftList = JsonParser.getInstance().parseObject(apiResponse
                                    .getResult(), RefundGiftListBean.class);
                            // The parsed bean is emitted without the null check that
                            // fetchGoodsSelection applies.
                            subscriber.onNext(refundGiftList);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // Uses the same error mapping as fetchOrder.
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }
}
