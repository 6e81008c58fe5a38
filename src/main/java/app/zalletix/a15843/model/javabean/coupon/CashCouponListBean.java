package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;

public class CashCouponListBean implements Serializable {
	private String availableCouponList;
	private String inAvailableCouponList;

	public String getAvailableCouponList() {
		return availableCouponList;
	}

	public String getInAvailableCouponList() {
		return inAvailableCouponList;
	}
}
