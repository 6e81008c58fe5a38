/*
 * Pairs the view and presenter for a paged coupon list. The presenter loads pages, with isRefresh
 * restarting paging, and verifies entered codes. The view receives pages, errors and the
 * verification result.
 */
package app.zalletix.a15843.view.coupon;

import app.zalletix.a15843.model.javabean.coupon.CouponBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public class CouponContract {

  interface CouponContractView extends BaseView {

    void showCoupon(boolean isRefresh, CouponBean couponBean);

    void showError(ApiResponse response);

    void onCodeVerified();

    void onCouponLoadFailed();
  }

  interface CouponContractPresenter {

    void loadCoupon(boolean isRefresh);

    void verifyCode(String couponCode);
  }
}
