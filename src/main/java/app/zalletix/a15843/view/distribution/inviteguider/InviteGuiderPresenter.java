/*
 * Loads the invite-guider data for the view. fetchGuiderInfo wraps the callback-style API in an
 * Observable, ties it to the activity lifecycle, and subscribes with a loading subscriber. A
 * successful response's result JSON is parsed into InviteGuiderBean and passed to showGuiderInfo.
 * A failed response becomes an error whose message reaches showMessage.
 */
package app.zalletix.a15843.view.distribution.inviteguider;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class InviteGuiderPresenter extends BasePresenter<InviteGuiderContract.InviteGuiderView> {
    /**
     * The context must be an RxAppCompatActivity, because fetchGuiderInfo casts it to one to bind
     * the activity lifecycle.
     */
    InviteGuiderPresenter(Context context) {
        super(context);
    }


    void fetchGuiderInfo() {
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().getCustomerInviteGuider(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // A success emits exactly one response and then completes, so the
                        // subscriber's onSuccess runs once per request.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int resultCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The onResult callback is treated as the failure path here. The response
                        // message is wrapped in a Throwable, so onFailure shows it as text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse response) {
                // If parsing yields null, showGuiderInfo ignores it and the screen keeps its
                // defaults.
                InviteGuiderBean inviteGuiderBean = new JsonHelper().getParser().fromJson(response.getResult(), InviteGuiderBean.class);
                getView().showGuiderInfo(inviteGuiderBean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getView().showMessage(throwable.getMessage());
            }
        });
    }

    @Override
    public void releaseModel() {

    }
}
