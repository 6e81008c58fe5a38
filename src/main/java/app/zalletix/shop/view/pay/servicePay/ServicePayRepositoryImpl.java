/*
 * Adapts the callback-based EasySupportApi calls into RxJava Observables, one per server request.
 * Each Observable issues its request only when subscribed, and again on every new subscription. A
 * successful call emits one value and completes. onResult becomes an error whose message is the
 * full response JSON for order loading and submission, and only the message text for the other two
 * calls. The onFinish overrides are empty, so completion rests on those two paths alone.
 */
package app.zalletix.shop.view.pay.servicePay;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class ServicePayRepositoryImpl implements ServicePayContract.ServicePayRepository {


    @Override
    public Observable<WaitPayServiceOrderInfoBean> getWaitPayOrderInfo(final Context context, final String orderId,final String payMode) {

        return Observable.create(new Observable.OnSubscribe<WaitPayServiceOrderInfoBean>() {
            @Override
            public void call(final Subscriber<? super WaitPayServiceOrderInfoBean> subscriber) {
                EasySupportApi.getInstance().getWaitPayServiceOrderInfoByOrderId(orderId,payMode, new NetworkRequest
                        (context, false, false) {

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first, then the full response JSON becomes the
                        // error message so the presenter can rebuild an ApiResponse from it.
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // An empty result, or a bean that fails to parse, emits null rather than
                        // an error; the activity shows its load-failure message for that case.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            WaitPayServiceOrderInfoBean waitPayServiceOrderInfoBean = JsonUtils.getInstance()
                                    .parse(response.getResult(), WaitPayServiceOrderInfoBean.class);
                            if (waitPayServiceOrderInfoBean != null) {
                                subscriber.onNext(waitPayServiceOrderInfoBean);
                                subscriber.onCompleted();
                                return;
                            }
                        }

                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int stateCode) {
                    }
                });
            }
        });
    }


    @Override
    public Observable<Integer> queryOrderStatus(final Context context, final int payType, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                EasySupportApi.getInstance().getServiceOrderStatusByOrderId(payType, orderId, new
                        NetworkRequest(context, false, false) {

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // Only the message text is sent here, not the JSON, so the presenter shows
                        // it directly in a snackbar.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Defaults to 0 when there is no response, and handlePayAction ignores
                        // that value.
                        int orderStatus=0;
                        if (null!=response){
                             orderStatus = response.getResultInt("orderStatus");
                        }

                        subscriber.onNext(orderStatus);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int stateCode) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> payByMode(final Context context, final int payType, final String orderId, final
    String verifyCode) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getNewServiceAccountVerifyCode(payType, orderId, verifyCode, (BaseRequest) new
                        NetworkRequest(context, false, false) {
                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The full response is emitted unfiltered; the presenter's onSubmitError
                        // decides from isSuccess whether anything is shown.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int stateCode) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitPayment(final Context context, final String orderId, final String newPayType,
                                                 final String payPassword, final String verifyCode,final String payMode) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {

                // The pay type arrives already as a string and is sent unchanged along with the
                // password, verification code and pay mode.
                EasySupportApi.getInstance().submitNewPayServiceOrderByOrderId(orderId, newPayType, payPassword,
                        verifyCode,payMode, new NetworkRequest(context, false, false) {

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // As with order loading, the JSON text rides in the error so the presenter
                        // can read its code for onPayError.
                        subscriber.onError(new Throwable(response.getJson().toString()));
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int stateCode) {
                    }
                });
            }
        });
    }
}
