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
 * Presenter for the account settings screen; it submits the edited profile fields and reports the
 * outcome to the view.
 */
public class SettingAccountPresenter extends BasePresenter<SettingCallbacks.Callback> {

    public SettingAccountPresenter(Context context) {
        super(context);
    }

    /**
     * Sends the profile to the server for the current user's mobile number. A successful response
     * calls onSubmitSuccess on the view; a failure shows the message in a snackbar and then calls
     * onFailure.
     */
    public void submitInfo(final int type, final String nickName, final String sex, final String birthday, final String address, final String email){

        // Wraps the callback-style request in an Observable, so the result can be bound to the
        // activity lifecycle and routed to the loading subscriber.
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Sent as UpdateCustomerInfo: province, city, area, real name and logo go empty (the server keeps those), type and email have no field there.
                EasySupportApi.getInstance().updateCustomerInfo(String.valueOf(SessionManager.getCustomerId()), sex, "", "", "", SessionManager.currentUser.getMobile(), address, nickName, "", birthday, "", new NetworkRequest(context){
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestTag) {

                    }

                    // onResult receives responses that did not reach onSuccess, so each one is
                    // emitted as an error carrying the server message.
                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                });
            }
        })
                .compose(RxLifecycle.<ApiResponse>bindActivity((RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()){

                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                        getView().onFailure();
                    }
                });
    }

    @Override
    public void releaseModel() {

    }
}
