/*
 * Wraps one network call for an order's delivery detail in an Observable. Each subscription starts
 * a new request. On success, the JSON result is parsed into a DeliveryInfoBean, or left null when
 * the response or its result is empty, and that value is emitted and then completed. When onResult
 * fires, the subscriber instead receives an error carrying the response message.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class DeliveryInfoRemoteSource implements DeliveryInfoContract.DeliveryInfoSource {
    @Override
    public Observable<DeliveryInfoBean> fetchDeliveryInfo(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<DeliveryInfoBean>() {
            @Override
            public void call(final Subscriber<? super DeliveryInfoBean> subscriber) {
                EasySupportApi.instance().getDeliveryDetailByOrderId(orderId, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse result) throws Exception {
                        DeliveryInfoBean bean;
                        // An empty result emits null rather than an error, so subscribers must
                        // accept a null bean in onSuccess.
                        bean = result == null || StringUtil.isEmpty(result.getResult())
                                ? null
                                : JsonHelper.getInstance().fromJson(result.getResult(), DeliveryInfoBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        // Base handling runs first. After that, the response message is wrapped in
                        // a Throwable and delivered as the subscriber's error.
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        });
    }
}
