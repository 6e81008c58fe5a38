/*
 * Wraps two EasySupportApi recharge calls in RxJava Observables for the recharge presenter. Each
 * Observable comes from Observable.create, so every subscription sends a fresh request. The
 * NetworkRequest callback then either parses the JSON result into a RechargeBean and emits it
 * followed by completion, or turns the response message into an error.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.customer.RechargeBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 内容：充值
 */
public class RechargeModelImpl2 implements RechargeContract2.RechargeModel {

    @Override
    public Observable<RechargeBean> requestRecharge(Context context, String amount, String number, String type) {
        // Nothing is requested until something subscribes; the presenter subscribes right after
        // calling this.
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(Subscriber<? super RechargeBean> subscriber) {
                EasySupportApi.instance().getRechargeableCardInfo(amount, number, type, new NetworkRequest(context, true, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // A parse failure is not caught here and propagates out of onSuccess to
                        // NetworkRequest, skipping both onNext and onCompleted.
                        RechargeBean rechargeBean = JsonHelper.getInstance().fromJson(response.getResult(), RechargeBean.class);
                        subscriber.onNext(rechargeBean);
                        subscriber.onCompleted();
                    }

                    // Kept empty so that finishing the request neither completes nor fails the
                    // stream; only onSuccess and onResult signal the subscriber.
                    @Override
                    public void onFinish(int reqCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // The server message becomes the Throwable message, which the presenter
                        // shows as a snackbar.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RechargeBean> requestRechargeByCard(Context context, String cardNumber, String password, String type) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(Subscriber<? super RechargeBean> subscriber) {
                // Same pattern as requestRecharge, but the first two arguments go, as card number
                // and password, to a different endpoint.
                EasySupportApi.instance().submitRechargeableCardToBalance(cardNumber, password, type, new NetworkRequest(context, true, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        RechargeBean rechargeBean = JsonHelper.getInstance().fromJson(response.getResult(), RechargeBean.class);
                        subscriber.onNext(rechargeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int reqCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

}
