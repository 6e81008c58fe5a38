/*
 * Loads paged live channel lists for a LiveChannelView by wrapping a callback-style API request in
 * an Observable. A refresh resets the page held in the base presenter. The current page is then
 * requested for the signed-in customer. The page advances only once a response arrives, and the
 * banner list is attached before the result is emitted. The stream is bound to the hosting
 * activity's lifecycle, so the context passed in must be an RxAppCompatActivity or the cast fails
 * when a load starts.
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

public class LiveChannelPresenter extends BasePresenter<LiveChannelContract.LiveChannelView> {

    private Context mContext;

    public LiveChannelPresenter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void releaseModel() {
    }

    /**
     * Passing refresh as true restarts paging from the first page and tells the view to replace
     * its list; false requests the next page for the view to append.
     */
    public void loadChannels(final boolean refresh) {
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<LiveChannelResponse>() {
            @Override
            public void call(Subscriber<? super LiveChannelResponse> subscriber) {
                EasySupportApi.getInstance().getLiveChannelList(SessionManager.getCustomerId(), getPage(), new NetworkRequest(mContext) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // The page advances before parsing, so the counter moves on even when the
                        // result then fails to parse and onFinish reports an error.
                        nextPage();
                        LiveChannelResponse response = JsonHelper.getInstance().fromJson(apiResponse.getResult(), LiveChannelResponse.class);
                        // The banners come from a separate liveBannerList field of the raw
                        // response, not from the parsed result object.
                        response.setBannerList(apiResponse.getResultString("liveBannerList"));
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int apiRequestCode) {
                        // Reached on a failure code, a failed request, or a result that does not
                        // parse (NetworkRequest turns an exception from onSuccess into onFinish).
                        subscriber.onError(new Exception("Live channel request failed: " + apiRequestCode));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new BaseLoadingSubscriber<LiveChannelResponse>(getView()) {
            @Override
            public void onSuccess(LiveChannelResponse response) {
                // The refresh flag is passed through so the view can choose between replacing and
                // appending.
                getView().showChannels(refresh, response);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onLoadError();
            }
        });
    }

}
