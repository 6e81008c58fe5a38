/*
 * Wraps three callback-based EasySupportApi requests in RxJava Observables for the coupon-exchange
 * screen. Each Observable starts its request only when subscribed, and a new subscription sends a
 * new request. For fetchCouponDetail and exchangeIntegral, a successful response's result is
 * parsed with JsonHelper into a bean. For useCoupon, the raw result String is passed on as is. In
 * each case the value is emitted once and the stream then completes. CouponExchangePresenter
 * subscribes to these streams.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 积分兑换model层
 */

public class CouponExchangeModelImpl implements CouponExchangeContract.CouponExchangeModel {
    @Override
    public Observable<CouponDetailBean> fetchCouponDetail(final Context context, final String platformCouponId,final String type) {
        // Observable.create defers the request to subscription time, so the presenter's compose
        // and subscribe chain decides when it runs.
        return Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {
            @Override
            public void call(Subscriber<? super CouponDetailBean> subscriber) {
                // platformCouponId and type go to getCouponInfo unchanged; the anonymous
                // NetworkRequest carries the callbacks that feed the subscriber.
                EasySupportApi.getInstance().getCouponInfo(platformCouponId,type,new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The JSON in response.getResult() is mapped to CouponDetailBean; if
                        // parsing throws, the exception leaves onSuccess before onNext, so nothing
                        // is emitted from this path.
                        CouponDetailBean detailBean = JsonHelper.getInstance().fromJson(response.getResult(), CouponDetailBean.class);
                        subscriber.onNext(detailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        // The stream ends with an error whose message is the response message; the
                        // presenter's subscriber receives it.
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<IntegralExchangeResultBean> exchangeIntegral(final Context context, final String platformCouponId,final String type) {
        return Observable.create(new Observable.OnSubscribe<IntegralExchangeResultBean>() {
            @Override
            public void call(Subscriber<? super IntegralExchangeResultBean> subscriber) {
                // Same flow as fetchCouponDetail, but through submitPointExchange and a
                // NetworkRequest whose last flag is true.
                EasySupportApi.getInstance().submitPointExchange(platformCouponId,type,new NetworkRequest(context, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The result JSON becomes an IntegralExchangeResultBean before it is
                        // emitted.
                        IntegralExchangeResultBean exchangeResultBean = JsonHelper.getInstance().fromJson(response.getResult(), IntegralExchangeResultBean.class);
                        subscriber.onNext(exchangeResultBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> useCoupon(final Context context, final String couponParticipateId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // submitCheckPointExchange takes only the participation id, and the raw result
                // string is emitted without parsing.
                EasySupportApi.getInstance().submitCheckPointExchange(couponParticipateId, new NetworkRequest(context,true,true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }
}
