/*
 * Carries the value-adding state of a cash coupon as read-only data: the already and total
 * increment counts as ints, a record id, the share value text and a terminal code.
 */
package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;

public class CashAddValueCouponBean implements Serializable {
	private int alreadyIncrementCoupon;
	private String recordId;
	private String shareAddValue;
	private int totalIncrementCoupon;
	private int useCouponTerminal;

	public int getAlreadyIncrementCoupon() {
		return alreadyIncrementCoupon;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getShareAddValue() {
		return shareAddValue;
	}

	public int getTotalIncrementCoupon() {
		return totalIncrementCoupon;
	}

	public int getUseCouponTerminal() {
		return useCouponTerminal;
	}
}
