/*
 * Fetches the download info for the screen and turns it into a DownloadDgBean. fetchDownloadInfo
 * wraps the callback-based API call in an Observable bound to the activity lifecycle, and
 * subscribes with a loading subscriber tied to the view. A successful response is parsed from its
 * result JSON with Gson and passed to showInfo, and any error reaches showError with the
 * throwable's message.
 */
package app.zalletix.a15843.view.distribution.downloaddgapp;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.utils.json.gson.GsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Description:下载导购APP Presenter
 */
public class DownloadDgPresenter extends BasePresenter<DownloadDgContract.DownloadDgView> {

    /**
     * The context must be an RxAppCompatActivity, because fetchDownloadInfo casts it when binding
     * the lifecycle.
     */
    DownloadDgPresenter(Context context) {
        super(context);
    }

    @Override public void releaseModel() {

    }

    void fetchDownloadInfo(){
        RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                doSubscribe(subscriber);
            }
            public void doSubscribe(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCustomerDownloadGuiderApp(new NetworkRequest(context) {
                    @Override
                    public void onResult(ApiResponse data) {
                        // onResult reports the response's message as an error, which reaches
                        // onFailure and then showError.
                        subscriber.onError(new Throwable(data.getMessage()));
                    }

                    @Override
                    public void onSuccess(ApiResponse data) {
                        // Calling onNext and then onCompleted delivers exactly one response for
                        // each request.
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override public void onFinish(int statusCode) {}
                });
            }
        }).compose(com.sylarix.androidframe.rx.RxLifecycle.<ApiResponse>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override public void onSuccess(ApiResponse data) {
                        // A null result parses to null, which showInfo ignores.
                        DownloadDgBean fightGroupListField = new GsonHelper().getParser()
                                .fromJson(data.getResult(), DownloadDgBean.class);
                        getView().showInfo(fightGroupListField);
                    }

                    @Override public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
