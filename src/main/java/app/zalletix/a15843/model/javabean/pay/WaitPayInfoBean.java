/*
 * Pending payment data: order number, payment due, account amount, extra amount, pay type, regroup
 * flag, end time and server time, plus cash-on-delivery tips.
 */
package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;

public class WaitPayInfoBean implements Serializable {
	/**
	 * Money fields are doubles, so a value such as 0.1 is held as a binary approximation; the
	 * class does no rounding.
	 */
	private double accountAmount;
	private String cashOnDeliveryTips;
	private String endPayTime;
	private double extraAmount;
	private int isReOpenGroup;
	private String orderNo;
	private int payType;
	private double payment;
	private String serverTime;

	public double getAccountAmount() {
		return accountAmount;
	}

	public String getCashOnDeliveryTips() {
		return cashOnDeliveryTips;
	}

	public String getEndPayTime() {
		return endPayTime;
	}

	public double getExtraAmount() {
		return extraAmount;
	}

	public int getIsReOpenGroup() {
		return isReOpenGroup;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getPayType() {
		return payType;
	}

	public double getPayment() {
		return payment;
	}

	public String getServerTime() {
		return serverTime;
	}
}
