/*
 * Implements the refund data source by turning three EasySupportApi calls into RxJava Observables:
 * the refund order by goods id, the customer's refund account, and the refund application submit.
 * Each Observable.create sends its request when subscribed, using a new NetworkRequest for every
 * subscription. In each set of callbacks, onSuccess emits and completes, onResult runs the base
 * handling and then ends the stream with an error built from the response message, and onFinish
 * does nothing.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonAnalyzer;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The class has no fields, so one instance can serve any number of requests.
 */
public class RefundRemoteRepository implements RefundContract2.RefundDataSource {


    /**
     * 数据加载
     */
    @Override
    public Observable<OrderBean> fetchOrder(final Context context,
                                            final String goodsId,
                                            final String token) {

        // The goods id is passed to getRefundInfoByMoneyId as its id argument. The explicit
        // BaseRequest cast fixes which parameter type the call is compiled against.
        return Observable.create(
                new Observable.OnSubscribe<OrderBean>() {
                    @Override
                    public void call(Subscriber<? super OrderBean> subscriber) {
                        // The call is made inside call(), on the subscribing thread, because no
                        // scheduler is set anywhere in this class.
                        EasySupportApi.getInstance()
                                .getRefundInfoByMoneyId(goodsId, token,
                                        (BaseRequest) new NetworkRequest(context, false, false) {
                                            @Override
                                            public void onSuccess(ApiResponse response) throws Exception {
                                                // An empty result or an empty orderList completes
                                                // without a value. Otherwise only the first order is
                                                // emitted; a list of three orders yields just the
                                                // first.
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
                                                super.onResult(response);
                                                // The Throwable carries only the response message,
                                                // and RefundPresenter shows exactly this text in its
                                                // snackbar.
                                                subscriber.onError(new Throwable(response.getMessage()));
                                            }
                                        });

                    }
                }
        );
    }


    /**
     * Loads the refund account for an order, forwarding type, goods id and token as given.
     */
    @Override
    public Observable<RefundAccountBean> fetchRefundAccount(final Context context,
                                                            final String orderId,
                                                            final int type,
                                                            final String goodsId,
                                                            final String token) {

        return Observable.create(
                new Observable.OnSubscribe<RefundAccountBean>() {
                    @Override
                    public void call(Subscriber<? super RefundAccountBean> subscriber) {
                        EasySupportApi.getInstance()
                                .getNewCustomerRefundAccount(orderId,type, goodsId, token,
                                        new NetworkRequest(context, false, false) {
                                            @Override
                                            public void onSuccess(ApiResponse response) throws Exception {
                                                // Unlike fetchOrder, there is no empty-result check
                                                // here: whatever parseObject returns is emitted
                                                // before completion.
                                                RefundAccountBean bean = JsonAnalyzer.getInstance().parseObject(response.getResult(), RefundAccountBean.class);
                                                subscriber.onNext(bean);
                                                subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onFinish(int rspFlag) {

                                            }

                                            @Override
                                            public void onResult(ApiResponse response) {
                                                super.onResult(response);
                                                // As in fetchOrder, onResult ends the stream with
                                                // the response message as its only content.
                                                subscriber.onError(new Throwable(response.getMessage()));
                                            }
                                        });

                    }
                }
        );
    }

    /**
     * Submits the refund application. The account bean is handed to the API as an object, not
     * flattened into fields here.
     */
    @Override
    public Observable<String> submitRefund(final Context context,
                                           final String orderId,
                                           final String goodsId,
                                           final String reasonId,
                                           final String reason,
                                           final String instructions,
                                           final String contacts,
                                           final RefundAccountBean refundAccountBean) {

        return Observable.create(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        EasySupportApi.getInstance()
                                .submitApplyRefund(orderId, goodsId, reasonId, reason, instructions, contacts, refundAccountBean,
                                        new NetworkRequest(context, false, false) {
                                            @Override
                                            public void onSuccess(ApiResponse response) throws Exception {
                                                // The emitted value is the response message.
                                                // RefundPresenter shows it, or replaces it with
                                                // fixed text when it is empty.
                                                subscriber.onNext(response.getMessage());
                                                subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onFinish(int rspFlag) {

                                            }

                                            @Override
                                            public void onResult(ApiResponse response) {
                                                super.onResult(response);
                                                // After the base handling, the failure reaches
                                                // RefundPresenter, which shows this message and then
                                                // calls onRefundSubmitFailed.
                                                subscriber.onError(new Throwable(response.getMessage()));
                                            }
                                        });

                    }
                }
        );
    }
}
