/*
 * Loads two paged lists, the live square list and the live notice list, and delivers both through
 * the same showReplays callback. Each method resets the page on refresh and wraps the
 * callback-based API call in an Observable. The page advances only when a response arrives. Each
 * stream is bound to the activity lifecycle with the view's loading handling attached. Both
 * methods read and advance one page counter from the base presenter. Calling one without a refresh
 * therefore continues from whatever page the other left.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.liveShow.LiveChannelResponse;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class LiveReplayPresenter extends BasePresenter<LiveReplayContract.LiveReplayView> {

    public LiveReplayPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
    }

    /**
     * Requests the live square list with the current page and page size; refresh true starts from
     * the first page and tells the view to replace its data.
     */
    public void loadLiveList(final boolean refresh) {
        if (refresh) {
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveChannelResponse>() {
            @Override
            public void call(Subscriber<? super LiveChannelResponse> subscriber) {
                // Here context is the field inherited from BasePresenter; this presenter keeps no
                // context of its own, and it must be an RxAppCompatActivity for the lifecycle cast
                // below.
                EasySupportApi.getInstance().getLiveSquareList(SessionManager.getCustomerId(), getPage(), getPageSize(), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // Advancing here means a page whose body fails to parse still counts as
                        // consumed.
                        nextPage();
                        LiveChannelResponse response = JsonHelper.getInstance().fromJson(apiResponse.getResult(), LiveChannelResponse.class);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int apiRequestCode) {
                        // Reached on a failure code, a failed request, or a result that does not
                        // parse (NetworkRequest turns an exception from onSuccess into onFinish).
                        subscriber.onError(new Exception("Live list request failed: " + apiRequestCode));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false)).subscribe(
                new BaseLoadingSubscriber<LiveChannelResponse>(getView()) {
            @Override
            public void onSuccess(LiveChannelResponse response) {
                // Results from both list methods arrive through this one view callback, tagged
                // only by the refresh flag.
                getView().showReplays(refresh, response);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onLoadError();
            }
        });
    }

    /**
     * Follows the same flow as loadLiveList but calls the notice list endpoint. The results still
     * go to showReplays, so the view cannot tell which list a page came from.
     */
    public void loadLiveReplays(final boolean refresh) {
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<LiveChannelResponse>() {
            @Override
            public void call(final Subscriber<? super LiveChannelResponse> subscriber) {
                EasySupportApi.getInstance().getLiveNoticeList(SessionManager.getCustomerId(), getPage(), getPageSize(), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // The page moves on before parsing, exactly as in loadLiveList, and both
                        // methods share this counter.
                        nextPage();
                        LiveChannelResponse response = JsonHelper.getInstance().fromJson(apiResponse.getResult(), LiveChannelResponse.class);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int apiRequestCode) {
                        // Reached on a failure code, a failed request, or a result that does not
                        // parse (NetworkRequest turns an exception from onSuccess into onFinish).
                        subscriber.onError(new Exception("Live replay request failed: " + apiRequestCode));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false)).subscribe(new BaseLoadingSubscriber<LiveChannelResponse>(getView()) {
            @Override
            public void onSuccess(LiveChannelResponse response) {
                // The refresh flag decides whether the view replaces or appends this page.
                getView().showReplays(refresh, response);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onLoadError();
            }
        });
    }

}
