/*
 * Wraps a callback-style network call for an order's package tracking in an Observable, so the
 * request is sent each time the observable is subscribed. A non-empty result string is parsed from
 * JSON into a LogisticInfoBean and emitted once before completion. A null response or an empty
 * result completes without emitting anything. Whenever the request object calls onResult, the
 * response message is passed on as an error.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.order.LogisticInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.api.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class LogisticsRepository implements MultiLogisticsContract.LogisticsDataSource {

    @Override
    public Observable<LogisticInfoBean> fetchLogistics(final Context context, final String orderId, final String packageId) {
        return Observable.create(new Observable.OnSubscribe<LogisticInfoBean>() {
            @Override
            public void call(final Subscriber<? super LogisticInfoBean> subscriber) {
                EasySupportApi.getInstance().getExpressInfoList(orderId, packageId, new NetworkRequest(context, false, false) {

                    @Override
                    public void onSuccess(final ApiResponse api) throws Exception {
                        if (api != null && !StringUtil.isEmpty(api.getResult())) {
                            LogisticInfoBean bean = JsonHelper.getInstance().fromJson(api.getResult(), LogisticInfoBean.class);
                            subscriber.onNext(bean);
                        }
                        // Completion is signalled even when no bean was parsed, so a subscriber
                        // can see completion with no onNext before it.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorLayerCount) {

                    }

                    @Override
                    public void onResult(ApiResponse api) {
                        super.onResult(api);
                        // super.onResult runs first, then the API message is wrapped in a plain
                        // Throwable, whose message the presenter shows in a snackbar.
                        subscriber.onError(new Throwable(api.getMessage()));
                    }
                });
            }
        });

    }
}
