/*
 * Loads pages of live-show trailers and switches a trailer's start reminder on or off, handing
 * results to a LiveTrailerContract.View2. Each call wraps a callback-based EasySupportApi request
 * in an Observable, ties it to the activity's lifecycle and subscribes with a
 * BaseLoadingSubscriber that calls back into the view. Paging state lives in BasePresenter: a
 * refreshing load resets it first, and only a successful load advances it, so a failed load asks
 * for the same page next time. Both calls cast the context to RxAppCompatActivity, so the
 * presenter must be built with one.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.shop.model.javabean.liveShow.LiveTrailerBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class LiveTrailerPresenter extends BasePresenter<LiveTrailerContract.View2> {

    public LiveTrailerPresenter(Context context) {
        super(context);
    }

    public  void loadTrailers(final boolean refresh) {
        if (refresh) {
            // Runs before the request is built, so getPage() below reads the reset value.
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveShowTrailerResponse>() {
            @Override
            public void call(Subscriber<? super LiveShowTrailerResponse> subscriber) {
                doSubscribe(subscriber);
            }

            public void doSubscribe(final Subscriber<? super LiveShowTrailerResponse> subscriber) {
                // The page number and page size come from BasePresenter's paging state.
                EasySupportApi.getInstance().getLiveAdvanceNoticeList(SessionManager.getCustomerId(), getPage(), getPageSize(), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse result) throws Exception {
                        // The raw result is parsed from JSON into the response passed on to
                        // showTrailers.
                        LiveShowTrailerResponse trailerResponse = JsonUtil.getInstance().fromJson(result.getResult(), LiveShowTrailerResponse.class);
                        subscriber.onNext(trailerResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // As in toggleNotify, the server message becomes the error text that
                        // onFailure shows as a toast.
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        // This error carries no message, so onFailure passes a null text to
                        // showToast.
                        if (requestCode == STATE_ERROR)
                            subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new BaseLoadingSubscriber<LiveShowTrailerResponse>(getView()) {
            @Override
            public void onSuccess(LiveShowTrailerResponse trailerResponse) {
                // The page advances before the view sees the data, so the next loadTrailers(false)
                // asks for the following page.
                nextPage();
                getView().showTrailers(refresh, trailerResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                 getView().showToast(e.getMessage());
                 getView().setRefreshing(refresh);
            }
        });
    }

    /**
     * openTips is sent as given; the bean itself is not changed here and is handed back to the
     * view on success.
     */
    public  void toggleNotify(final  LiveTrailerBean bean, final  int openTips) {
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                doSubscribe(subscriber);
            }

            public void doSubscribe(final Subscriber<? super String> subscriber) {
                // A non-success response is routed to onResult and surfaced as an error, and so is
                // a failed request (onFinish with STATE_ERROR).
                EasySupportApi.getInstance().submitLiveAdvanceNoticePush(bean.getLiveId(), openTips,new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse result) throws Exception {
                        // The result string is passed on but onSuccess below ignores it.
                        subscriber.onNext(result.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        if (requestCode == STATE_ERROR)
                            subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView())).subscribe(new BaseLoadingSubscriber<String>(getView()) {
            @Override
            public void onSuccess(String string) {
                getView().showNotifyResult(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().showToast(e.getMessage());
                // A failed toggle also calls showLoadError after the toast.
                getView().showLoadError();
            }




        });


    }


    @Override
    public void releaseModel() {

    }
}
