/*
 * Wraps three callback-based EasySupportApi calls for returned goods into RxJava Observables:
 * loading the order by goods id, loading express info, and submitting a return application. Each
 * Observable is built with Observable.create, so a request is sent every time it is subscribed and
 * never before. The NetworkRequest callbacks map onto the subscriber: onSuccess emits and
 * completes, onResult ends the stream with an error carrying the response message, and onFinish is
 * overridden to do nothing.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.ExpressInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonAnalyzer;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Description：退款申请
 */
public class RefundOrderRepository implements RefundContract.RefundModel {

    /**
     * Loads the return goods order for a goods id and emits at most one OrderBean.
     */
    @Override
    public Observable<OrderBean> requestOrder(final Context context, final String goodsId, final String token) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(Subscriber<? super OrderBean> subscriber) {
                EasySupportApi.getInstance()
                        .getReturnGoodsInfoByGoodsId(goodsId, token,
                                new NetworkRequest(context, false, false) {
                                    @Override
                                    public void onSuccess(ApiResponse response) throws Exception {
                                        // An empty result, or an orderList that parses to no
                                        // entries, completes without emitting, so the subscriber
                                        // sees completion with no order. Otherwise only the first
                                        // order in the list is emitted; a list of three orders
                                        // yields just the first.
                                        if (!StringUtil.isEmpty(response.getResult())) {
                                            List<OrderBean> beanList = JsonAnalyzer.getInstance().parseList(response.getResultString("orderList"), OrderBean.class);
                                            if (!CollectionUtils.isEmpty(beanList))
                                                subscriber.onNext(beanList.get(0));
                                        }
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish(int rspFlag) {

                                    }

                                    @Override
                                    public void onResult(ApiResponse response) {
                                        // The base handling runs before the error is signalled.
                                        // The Throwable carries only the response message, with no
                                        // status code.
                                        super.onResult(response);
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }
                                });
            }
        });

    }


    /**
     * Follows the same callback-to-Observable pattern as requestOrder, keyed by order id, token
     * and express id.
     */
    @Override
    public Observable<ExpressInfoBean> requestExpressInfo(final Context context, final String orderId, final String token, final String expressId) {
        return Observable.create(new Observable.OnSubscribe<ExpressInfoBean>() {
            @Override
            public void call(Subscriber<? super ExpressInfoBean> subscriber) {
                EasySupportApi.getInstance()
                        .getExpressInfoByOrderId(orderId, token, expressId,
                                new NetworkRequest(context, false, false) {
                                    @Override
                                    public void onSuccess(ApiResponse response) throws Exception {
                                        // Here the whole result is parsed into one ExpressInfoBean
                                        // rather than reading a list field. An empty result
                                        // completes without emitting.
                                        if (!StringUtil.isEmpty(response.getResult())) {
                                            ExpressInfoBean expressInfo = JsonAnalyzer.getInstance().parseObject(response.getResult(), ExpressInfoBean.class);
                                            subscriber.onNext(expressInfo);
                                        }
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish(int rspFlag) {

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


    /**
     * Every form field is forwarded unchanged to submitApplyReturnGoods in the order of this
     * signature. returnGoodsNum and bonusIdList travel as strings, and no field is checked here.
     */
    @Override
    public Observable<String> requestRefund(final Context context,
                                            final int returnGoodsMode,
                                            final String goodsId,
                                            final String returnGoodsNum,
                                            final String reasonId,
                                            final String reason,
                                            final String instructions,
                                            final String contacts,
                                            final String driverMobile,
                                            final String bonusIdList,
                                            final RefundAccountBean refundAccountBean) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance()
                        .submitApplyReturnGoods(returnGoodsMode, goodsId, returnGoodsNum, reasonId, reason, instructions, contacts, driverMobile,bonusIdList, refundAccountBean,
                                new NetworkRequest(context, false, false) {
                                    @Override
                                    public void onSuccess(ApiResponse response) throws Exception {
                                        // The only value emitted is the response message; no
                                        // result body is parsed for a submit.
                                        subscriber.onNext(response.getMessage());
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish(int rspFlag) {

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
}
