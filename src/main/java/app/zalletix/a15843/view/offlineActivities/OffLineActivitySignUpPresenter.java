/*
 * Submits a customer's sign-up for an offline activity with a mobile number and reports the
 * outcome to an OfflineActivityCallbacks.ErrorView. The API callback is wrapped in an RxJava
 * Observable that is bound to the view's activity with a loading indicator. Success emits the
 * activityDetailId string from the response. A response routed to onResult emits an error instead.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class OffLineActivitySignUpPresenter extends BasePresenter<OfflineActivityCallbacks.ErrorView> {
    public OffLineActivitySignUpPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * The view must be an RxAppCompatActivity because of the cast in compose. All three arguments
     * are passed to the API unchanged.
     */
    public void signUp(final String customerId, final String activityId, final String mobile) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitBusinessActivitySignUp(customerId, activityId, mobile, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        String result = response.getResultString("activityDetailId");
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getView(), getView()))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                               // The emitted activityDetailId string is handed as-is to the view's
                               // showError. Failures instead show the error message in a snackbar.
                               @Override
                               public void onSuccess(String s) {
                                   getView().showError(s);
                               }

                               @Override
                               public void onFailure(Throwable e) {
                                   getView().showSnackbar(e.getMessage());
                               }
                           }
                );


    }
}
