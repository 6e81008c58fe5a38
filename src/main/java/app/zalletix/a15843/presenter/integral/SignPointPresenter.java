/*
 * Handles the sign-in points screen with two requests built inside the presenter. One loads the
 * customer's sign-in point list; the other submits a sign-in of a given type. Each wraps an
 * EasySupportApi callback in an Observable bound to the activity, sends the request when
 * subscribed, and reports either success to the view or the error message as a snackbar. The two
 * methods share no state beyond the context and view.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.integral.CustomerSignPointList;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SignPointPresenter extends BasePresenter<SignPointContract.SignPointView> {
    public SignPointPresenter(Context context) {
        super(context);
    }

    /**
     * Nothing is held between calls, since each request is created inside its method.
     */
    @Override
    public void releaseModel() {

    }
    public void loadSignPoints(){
        // The request is sent when subscribe is called at the end of this chain, within this
        // method call.
        Observable.create(new Observable.OnSubscribe<CustomerSignPointList>() {
            @Override
            public void call(Subscriber<? super CustomerSignPointList> subscriber) {
                // The customer id is read from SessionManager when the request is made, not when
                // the presenter is created.
                EasySupportApi.getInstance().getCustomerSignPointList(SessionManager.getCustomerId(), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The result is parsed into CustomerSignPointList and emitted once before
                        // completion.
                        CustomerSignPointList signPointList = JsonHelper.getInstance().fromJson(response.getResult(), CustomerSignPointList.class);
                        subscriber.onNext(signPointList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        // The parent handling runs first; then the response message becomes the
                        // error text shown in the snackbar.
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context))
                .subscribe(new Action1<CustomerSignPointList>() {
                    @Override
                    public void call(CustomerSignPointList customerSignPointList) {
                        getView().showSignPoints(customerSignPointList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }

    /**
     * signType is sent to submitSignPushTips along with the current customer id.
     */
    public void signIn(final int signType){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitSignPushTips(SessionManager.getCustomerId(), signType, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Only the raw result string is emitted, and the success action below does
                        // not read it.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context))
                .subscribe(new Action1<String>() {
                    // A failed sign-in is shown as a snackbar with the server message.
                    @Override
                    public void call(String s) {
                        // The view is told of success without the server's result.
                        getView().showSignSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }
}
