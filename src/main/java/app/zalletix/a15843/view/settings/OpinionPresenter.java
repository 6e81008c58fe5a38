package app.zalletix.a15843.view.settings;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for the feedback screen; it submits the feedback text with the device and app versions
 * and reports the outcome to the view.
 */
public class OpinionPresenter extends BasePresenter<SettingCallbacks.Callback> {

    /**
     * The context must be an RxAppCompatActivity, because submitInfo casts it to bind the request
     * to the activity lifecycle.
     */
    public OpinionPresenter(Context context) {
        super(context);
    }

    /**
     * Sends the feedback with the current user's mobile number. A successful response calls
     * onSubmitSuccess on the view; a failure shows the message in a snackbar and then calls onFailure.
     */
    public void submitInfo(final int customerId, final String content, final String deviceModel, final String deviceSysName,
                           final String deviceSysVersion, final String appVersion) {

        // Wraps the callback-style request in an Observable so the lifecycle binding and the
        // loading subscriber apply. SessionManager.currentUser is dereferenced when this is
        // subscribed, so a user must be logged in.
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The QQ argument is always passed as an empty string here.
                EasySupportApi.getInstance().submitCustomerAdvise(customerId, content, SessionManager.currentUser.getMobile(), "",
                        deviceModel, deviceSysName, deviceSysVersion, appVersion, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The single response is emitted before the stream completes, so the
                        // subscriber's onSuccess sees it.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // A server rejection runs onFinish and then onResult, which ends the stream;
                    // only a transport failure ends it here.
                    @Override
                    public void onFinish(int requestTag) {
                        if (requestTag == STATE_ERROR) {
                            // The Throwable carries only getErrorMessage, which onFailure later
                            // shows in the snackbar.
                            subscriber.onError(new Throwable(getErrorMessage()));
                        }
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first. The stream then ends with the server's
                        // message as the error.
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                });
            }
        })
                .compose(RxLifecycle.<ApiResponse>bindActivity((RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The text is the server's message for a rejection, or the transport error
                        // text.
                        getView().showSnackbar(e.getMessage());
                        getView().onFailure();
                    }
                });
    }
}
