/*
 * Wraps two callback-style network calls in RxJava 1 Observables. Each one emits a single parsed
 * bean and completes when onSuccess runs, or errors with the response message when the onResult
 * handler runs. Both Observables are bound to the lifecycle of the activity passed as context, so
 * that context must be an RxAppCompatActivity.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.shop.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class CardAreaRepository implements CardAreaContract.CardAreaModel {

    @Override
    public Observable<CardSeriesListBean> getCardSeries(final Context context) {
        // Observable.create defers the request until something subscribes, so each subscriber
        // starts its own network call and receives one CardSeriesListBean.
        return Observable.create(new Observable.OnSubscribe<CardSeriesListBean>() {
            @Override
            public void call(final Subscriber<? super CardSeriesListBean> subscriber) {
                EasySupportApi.getInstance().getCardSeriesList(new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // The result payload is parsed straight into a bean. A parse exception
                        // leaves onSuccess and goes to the request framework, not to the
                        // subscriber.
                        CardSeriesListBean bean = JsonParser.getInstance().parse(apiResponse.getResult(), CardSeriesListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int actionId) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        // Base handling runs first. The subscriber then gets a Throwable carrying
                        // the response's message, so observers read the server text through
                        // getMessage().
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.<CardSeriesListBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
    }

    @Override
    public Observable<CardAreaDefaultListBean> getCardAreaDefaults(final Context context, final String storeId, final String businessId, final String agentId) {
        return Observable.create(new Observable.OnSubscribe<CardAreaDefaultListBean>() {
            @Override
            public void call(final Subscriber<? super CardAreaDefaultListBean> subscriber) {
                // The three ids are forwarded by position in the order storeId, businessId,
                // agentId, matching the parameter order callers use through the contract.
                EasySupportApi.getInstance().getDefaultCardZoneList(storeId, businessId, agentId, new NetworkRequest(context, true, false) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        CardAreaDefaultListBean bean = JsonParser.getInstance().parse(apiResponse.getResult(), CardAreaDefaultListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int actionId) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.<CardAreaDefaultListBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
    }
}
