package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

public class NewCouponBean implements Serializable {
	private List<CouponItemBean> availableCouponList;
	private String expireCouponList;
	private String expireTotal;
	private String incrementCouponTotal;
	private String isOpenCouponPresent;
	private int total;

	public List<CouponItemBean> getAvailableCouponList() {
		return availableCouponList;
	}

	public String getExpireCouponList() {
		return expireCouponList;
	}

	public String getExpireTotal() {
		return expireTotal;
	}

	public String getIncrementCouponTotal() {
		return incrementCouponTotal;
	}

	public String getIsOpenCouponPresent() {
		return isOpenCouponPresent;
	}

	public int getTotal() {
		return total;
	}

	public static class CouponItemBean implements Serializable {
	}
}
