/*
 * Loads hot-news pages for the activity, either from the general list or for one item id and
 * content type, and reports each result through the view contract. Each request wraps the
 * callback-style EasySupportApi call in an Observable that emits the parsed bean or an error,
 * binds it to the activity's lifecycle, and subscribes with a BaseLoadingSubscriber. The page
 * counter comes from BasePresenter: a refresh resets it before the request, and only a successful
 * response advances it, so a failed load-more asks for the same page again.
 */
package app.zalletix.a15843.view.homepage.storehotnews;

import android.content.Context;
import android.support.annotation.NonNull;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.homepage.StoreHotNewsBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.parser.JsonParserBuilder;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class StoreHotNewsPresenter extends BasePresenter<StoreHotNewsContract.HotNewsView> {

    private static final int INITIAL_PAGE = 0;

    StoreHotNewsPresenter(Context context) {
        super(context);
    }

    void loadHotNews(final boolean refresh) {
        // The reset happens before the request is built, so getPage below reads the first page for
        // a refresh.
        if (refresh) resetPage();
        Observable<StoreHotNewsBean> observable = app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<StoreHotNewsBean>() {
            @Override
            public void call(final Subscriber<? super StoreHotNewsBean> subscriber) {
                // The page number and page size are sent as strings.
                EasySupportApi.getInstance().getNewActiveInfomationList(getPage() + "", getPageSize() + "", new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The response result is parsed into a StoreHotNewsBean; one value is
                        // emitted and then the stream completes.
                        StoreHotNewsBean model = new JsonParserBuilder().create().
                                fromJson(response.getResult(), StoreHotNewsBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A response delivered here becomes an error carrying the response
                        // message, and that error reaches onFailure below.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
        // context is cast to RxAppCompatActivity, so this presenter must be built with such an
        // activity.
        observable.compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<StoreHotNewsBean>(getView()) {
                    @Override
                    public void onSuccess(StoreHotNewsBean model) {
                        // The page advances only after a success; for example, after a refreshed
                        // first page, the next load-more asks for the following page.
                        nextPage();
                        getView().onHotNewsLoaded(refresh, model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onLoadFailed();
                    }
                });
    }

    /**
     * Same flow as loadHotNews, except that the request also sends the session customer id, itemId
     * and contentType.
     */
    void loadHotNewsByStore(final boolean refresh, @NonNull final String itemId, @NonNull final String contentType) {
        if (refresh) resetPage();
        Observable<StoreHotNewsBean> observable = app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<StoreHotNewsBean>() {
            @Override
            public void call(final Subscriber<? super StoreHotNewsBean> subscriber) {
                EasySupportApi.getInstance().getModularArticleList(SessionManager.getCustomerId(), itemId, contentType, String.valueOf(getPage()), String.valueOf(getPageSize()), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        StoreHotNewsBean model = new JsonParserBuilder().create().
                                fromJson(response.getResult(), StoreHotNewsBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
        observable.compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<StoreHotNewsBean>(getView()) {
                    @Override
                    public void onSuccess(StoreHotNewsBean model) {
                        nextPage();
                        getView().onHotNewsLoaded(refresh, model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onLoadFailed();
                    }
                });
    }

    /**
     * This presenter holds no model to release.
     */
    @Override
    public void releaseModel() {

    }

}
