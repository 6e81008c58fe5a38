/*
 * Adapts EasySupportApi's callback requests to Rx Observables for the card detail screen. Each
 * Observable sends its request when it is subscribed. onSuccess parses the response result JSON
 * into the bean, emits it and completes. onResult, after the base handling, signals an error that
 * carries the response JSON text for the detail call or the response message for the content call.
 * Both Observables are bound to the activity lifecycle through RxLifecycle.bindActivity, which
 * needs the context in use to be an RxAppCompatActivity.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.CardContentListBean;
import app.zalletix.shop.model.javabean.storeService.CardDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class CardRemoteDataSource implements CardContract.CardDataSource {

    private Context context;

    public CardRemoteDataSource(Context context) {
        this.context = context;
    }

    @Override
    public Observable<CardDetailBean> fetchCardDetail(final String categoryId, final String cardId, final String storeId) {
        // Observable.create defers the request: nothing is sent until subscription, and each
        // subscription sends its own request.
        return Observable.create(new Observable.OnSubscribe<CardDetailBean>() {
            @Override
            public void call(final Subscriber<? super CardDetailBean> subscriber) {
                EasySupportApi.getInstance().getCardDetail(categoryId, cardId, storeId, new NetworkRequest(context,true,false) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        CardDetailBean result = JsonParser.getInstance().fromJson(apiResponse.getResult(), CardDetailBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        Throwable throwable = new Throwable(apiResponse.getJson().toString());
                        subscriber.onError(throwable);
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((RxAppCompatActivity) context));
    }

    @Override
    public Observable<CardContentListBean> fetchCardContent(final Context context, final String categoryId, final String page, final String pageSize) {
        return Observable.create(new Observable.OnSubscribe<CardContentListBean>() {
            @Override
            public void call(final Subscriber<? super CardContentListBean> subscriber) {
                EasySupportApi.getInstance().getCardCanUseServiceList(categoryId, page, pageSize, new NetworkRequest(context, true, false) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        CardContentListBean result = JsonParser.getInstance().fromJson(apiResponse.getResult(), CardContentListBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // The error text here is the response message, whereas the detail call
                        // uses the full response JSON.
                        Throwable throwable = new Throwable(apiResponse.getMessage());
                        subscriber.onError(throwable);
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((RxAppCompatActivity) context));
    }
}
