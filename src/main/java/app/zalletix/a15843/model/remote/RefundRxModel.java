/*
 * Wraps four callback-based EasySupportApi requests in RxJava 1 Observables built with
 * Observable.create. Each subscription starts a new request, so subscribing twice sends two
 * requests. When the request calls onSuccess, the subscriber gets one onNext followed by
 * onCompleted. When it calls onResult, the subscriber gets onError carrying the response message.
 * The two query methods parse the result JSON into ServiceRefundInfoBean, while the two submit
 * methods emit the raw ApiResponse.
 */
package app.zalletix.a15843.model.remote;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.contract.service.refund.RefundRepository;
import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class RefundRxModel implements RefundRepository {
    @Override
    public Observable<ServiceRefundInfoBean> getServiceRefundInfo(Context context, String orderId, String serviceId) {
        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(Subscriber<? super ServiceRefundInfoBean> subscriber) {
                // The request is issued inside call, so nothing is sent until something
                // subscribes, and it is sent again for every later subscriber.
                EasySupportApi.getInstance().getServiceRefundInfoByOrderId(orderId, serviceId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Emits null instead of a bean when the response is null or its result
                        // string is empty, so subscribers must handle a null item.
                        ServiceRefundInfoBean serviceRefundInfoBean = response != null && !StringUtil.isEmpty(response.getResult()) ?
                                JsonHelper.getInstance().fromJson(response.getResult(), ServiceRefundInfoBean.class) : null;
                        subscriber.onNext(serviceRefundInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int i) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base onResult runs first and keeps its own handling; the error is
                        // sent afterwards, with the response message as the Throwable text.
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ServiceRefundInfoBean> getRefundDetail(Context context, String id) {
        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(Subscriber<? super ServiceRefundInfoBean> subscriber) {
                // Same flow as getServiceRefundInfo, but the record is looked up by a single id
                // through getServiceRefundInfoByMoneyId.
                EasySupportApi.getInstance().getServiceRefundInfoByMoneyId(id, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ServiceRefundInfoBean serviceRefundInfoBean = response != null && !StringUtil.isEmpty(response.getResult()) ?
                                JsonHelper.getInstance().fromJson(response.getResult(), ServiceRefundInfoBean.class) : null;
                        subscriber.onNext(serviceRefundInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int i) {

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
    public Observable<ApiResponse> applyRefund(Context context, String orderId, String refundType, String refundReason, String partIdArr, String partNumArr, String serviceId, String warrantyCardId, String packAgePicArr, String showPicArr) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                // The refund form is forwarded field by field, and the ApiResponse is emitted
                // without parsing, so subscribers read its result themselves.
                EasySupportApi.getInstance().submitApplyServiceRefund(orderId, refundType, refundReason, partIdArr
                        , partNumArr, serviceId, warrantyCardId, packAgePicArr, showPicArr, new NetworkRequest(context, false, false) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int i) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // Any onResult call ends the stream with an error built from the
                                // response message.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<ApiResponse> applyRefundBrief(Context context, String refundId, String refundType, String refundReason,
                                             String partIdArr, String partNumArr, String warrantyCardId, String packAgePicArr, String showPicArr) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                // Modifies an existing refund by refundId through submitModifyServiceRefund.
                // Unlike applyRefund, it takes no orderId or serviceId.
                EasySupportApi.getInstance().submitModifyServiceRefund(refundId, refundType, refundReason, partIdArr
                        , partNumArr, warrantyCardId, packAgePicArr, showPicArr, new NetworkRequest(context, false, false) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int i) {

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
