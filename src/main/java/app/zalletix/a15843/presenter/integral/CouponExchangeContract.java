/*
 * Declares the contract for the coupon-exchange screen. The model wraps three server calls as
 * Observables: using a coupon, fetching a coupon's details, and exchanging points for a coupon.
 * The view receives each result through a matching callback.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public interface CouponExchangeContract {
    interface CouponExchangeModel{
        Observable<String> useCoupon(Context context,String couponId);

        Observable<CouponDetailBean> fetchCouponDetail(Context context, String platformCouponId,String type);

        Observable<IntegralExchangeResultBean> exchangeIntegral(Context context,String id,String type);
    }
    interface CouponExchangeView extends BaseView{
        void onCouponUsed();

        void showCouponDetail(CouponDetailBean detailBean);

        void showExchangeResult(IntegralExchangeResultBean exchangeResultBean);
    }
}
