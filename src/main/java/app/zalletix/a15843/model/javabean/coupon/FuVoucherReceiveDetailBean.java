package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;

public class FuVoucherReceiveDetailBean implements Serializable {
	private String alreadyIncrementCoupon;
	private String receiveList;
	private String shareAddValue;
	private int total;
	private String totalIncrementCoupon;
	private String totalIncrementValue;

	public String getAlreadyIncrementCoupon() {
		return alreadyIncrementCoupon;
	}

	public String getReceiveList() {
		return receiveList;
	}

	public String getShareAddValue() {
		return shareAddValue;
	}

	public int getTotal() {
		return total;
	}

	public String getTotalIncrementCoupon() {
		return totalIncrementCoupon;
	}

	public String getTotalIncrementValue() {
		return totalIncrementValue;
	}

	public static class FuReceive implements Serializable {
	}
}
