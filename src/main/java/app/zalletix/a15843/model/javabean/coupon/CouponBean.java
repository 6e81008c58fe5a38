/*
 * Pairs a page of CashCouponBean entries with a total count kept as a String.
 */
package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {
	private List<CashCouponBean> couponList;
	private String total;

	public List<CashCouponBean> getCouponList() {
		return couponList;
	}

	public String getTotal() {
		return total;
	}
}
