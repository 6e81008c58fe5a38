/*
 * Pairs the view and presenter for a coupon detail screen. The detail is loaded by coupon id with
 * the caller's coordinates, and gift share info by the detail's QR code string, each reaching its
 * own view callback.
 */
package app.zalletix.a15843.view.coupon;

import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15843.model.javabean.coupon.GiftCouponShareInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class CouponDetailContract {

  interface CouponDetailContractView extends BaseView {

    void showCouponDetail(CouponDetailBean cashCouponBean);

    void showGiftShareInfo(GiftCouponShareInfoBean giftCouponShareInfoBean);
    void onDetailLoadFailed();
  }

  interface CouponDetailContractPresenter {

    void loadCouponDetail(int couponId,double latitude, double longitude);

    void loadGiftShareInfo(String detailQrCode);
  }

}
