/*
 * Splits cash coupons into two CashCouponBean lists, available and inAvailable; either one stays
 * null unless it is filled from outside.
 */
package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

public class CashCouponListBean implements Serializable {
	private List<CashCouponBean> availableCouponList;
	private List<CashCouponBean> inAvailableCouponList;

	public List<CashCouponBean> getAvailableCouponList() {
		return availableCouponList;
	}

	public List<CashCouponBean> getInAvailableCouponList() {
		return inAvailableCouponList;
	}
}
