package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;

public class CashAddValueCouponBean implements Serializable {
	private String alreadyIncrementCoupon;
	private String recordId;
	private String shareAddValue;
	private String totalIncrementCoupon;
	private String useCouponTerminal;

	public String getAlreadyIncrementCoupon() {
		return alreadyIncrementCoupon;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getShareAddValue() {
		return shareAddValue;
	}

	public String getTotalIncrementCoupon() {
		return totalIncrementCoupon;
	}

	public String getUseCouponTerminal() {
		return useCouponTerminal;
	}
}
