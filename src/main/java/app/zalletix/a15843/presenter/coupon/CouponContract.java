/*
 * Declares the coupon screen's three roles as nested interfaces: a view that receives coupon pages
 * and gift-share info, a presenter that starts those loads, and a model that returns them as
 * Observables.
 */
package app.zalletix.a15843.presenter.coupon;

import android.content.Context;

import app.zalletix.a15843.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.a15843.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public class CouponContract {

    public interface CouponView extends BaseView{
        /**
         * CouponPresenterImpl passes back the isRefresh flag it was called with, and a null bean
         * when the load failed or the response was empty.
         */
        void showNewCoupon(boolean isRefresh, NewCouponBean couponBean);

        void showGiftCouponShare(GiftCouponShareInfoBean giftCouponShareInfo);
    }

    interface CouponPresenter {
        void loadNewCoupon(boolean isRefresh, int couponType, int couponAvailableType);

        void loadGiftCouponShare(String couponId);
    }

    interface CouponModel {
        /**
         * page and pageSize come from the presenter's paging state in BasePresenter.
         */
        Observable<NewCouponBean> getNewCoupon(Context context, int couponType, int couponAvailableType, int page, int pageSize);

        Observable<GiftCouponShareInfoBean> getGiftCouponShare(Context context, String couponId);
    }

}
