/*
 * Wraps three recharge endpoints of EasySupportApi as Observables, each sending its request only
 * when subscribed. All three follow one pattern. onSuccess parses the result string with
 * JsonHelper into the target bean, emits it and completes. onResult turns a failed response into
 * an error carrying its message, and onFinish does nothing. The three methods share no state with
 * each other.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.shop.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class RechargeModelImpl implements RechargeContract.RechargeModel {

    @Override
    public Observable<OnlineRechargeBean> getOnlineRecharge(final Context context, final String payType, final String rechargeCash) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeBean> subscriber) {
                // payType and rechargeCash are forwarded unchanged; the amount stays a string.
                EasySupportApi.instance().getOnlineRechargeInfo(payType, rechargeCash, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The parsed bean is emitted as returned; unlike
                        // CouponModelImpl.getNewCoupon, there is no empty-result check.
                        OnlineRechargeBean onlineRechargeBean = JsonHelper.getInstance().fromJson(response.getResult(), OnlineRechargeBean.class);
                        subscriber.onNext(onlineRechargeBean);
                        subscriber.onCompleted();
                    }

                    // Left empty, so errors arrive only through onResult.
                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The response message becomes the Throwable message, which
                        // RechargePresenterImpl shows in a snackbar.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ThirdPartyPayBean> getThirdPartyPay(final Context context, final String payType, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ThirdPartyPayBean>() {
            @Override
            public void call(final Subscriber<? super ThirdPartyPayBean> subscriber) {
                // Sends payType and orderId to submitOnlineRecharge and parses its result as a
                // ThirdPartyPayBean.
                EasySupportApi.instance().submitOnlineRecharge(payType, orderId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ThirdPartyPayBean thirdPartyPayBean = JsonHelper.getInstance().fromJson(response.getResult(), ThirdPartyPayBean.class);
                        subscriber.onNext(thirdPartyPayBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeSuccessBean> getRechargeSuccess(final Context context, final String channel, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeSuccessBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeSuccessBean> subscriber) {
                // Same pattern, using getRechargeSuccessInfo; channel and orderId are forwarded
                // unchanged.
                EasySupportApi.instance().getRechargeSuccessInfo(channel, orderId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        OnlineRechargeSuccessBean onlineRechargeSuccessBean = JsonHelper.getInstance().fromJson(response.getResult(), OnlineRechargeSuccessBean.class);
                        subscriber.onNext(onlineRechargeSuccessBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
