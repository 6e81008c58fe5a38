/*
 * Turns two coupon API calls into Observables. Each subscription sends one EasySupportApi request
 * and forwards its NetworkRequest callbacks to the subscriber. On success, JsonHelper parses the
 * result string into the bean type, and the bean is emitted once, followed by completion.
 * getNewCoupon reports a failed response through onResult as an error carrying the server's
 * message. getGiftCouponShare parses without first checking for an empty result.
 */
package app.zalletix.a15843.presenter.coupon;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.a15843.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class CouponModelImpl implements CouponContract.CouponModel {


    @Override
    public Observable<NewCouponBean> getNewCoupon(final Context context, final int couponType, final int couponAvailableType, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<NewCouponBean>() {
            @Override
            public void call(final Subscriber<? super NewCouponBean> subscriber) {
                // The request starts inside call, so nothing is sent until something subscribes,
                // and each new subscription sends its own request.
                EasySupportApi.instance().getCustomerCouponList(couponType, couponAvailableType, page, pageSize, new NetworkRequest(context, false, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // an empty result is passed on as null
                        NewCouponBean newCouponBean = null;
                        // A null response or an empty result string skips parsing, so the
                        // subscriber sees onNext(null) and then onCompleted rather than an error.
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            newCouponBean = JsonHelper.getInstance().fromJson(response.getResult(), NewCouponBean.class);
                        }
                        subscriber.onNext(newCouponBean);
                        subscriber.onCompleted();
                    }

                    // Left empty here, so this Observable emits only from onSuccess and onResult.
                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A failed response reaches onResult, and its message becomes the
                        // Throwable message, which CouponPresenterImpl shows in a snackbar.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<GiftCouponShareInfoBean> getGiftCouponShare(final Context context, final String couponId) {
        // Like getNewCoupon, the request starts only when something subscribes.
        return Observable.unsafeCreate(new Observable.OnSubscribe<GiftCouponShareInfoBean>() {
            @Override
            public void call(final Subscriber<? super GiftCouponShareInfoBean> subscriber) {
                EasySupportApi.instance().getGiftCouponShareInfo(couponId, new NetworkRequest(context, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Unlike getNewCoupon, there is no null or empty check before parsing;
                        // whatever fromJson returns for the result is emitted.
                        GiftCouponShareInfoBean giftCouponShareInfoBean = JsonHelper.getInstance().fromJson(response.getResult(), GiftCouponShareInfoBean.class);
                        subscriber.onNext(giftCouponShareInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }
}
