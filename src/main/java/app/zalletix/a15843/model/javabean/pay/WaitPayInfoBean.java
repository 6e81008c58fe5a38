package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;

public class WaitPayInfoBean implements Serializable {
	private int accountAmount;
	private String cashOnDeliveryTips;
	private String endPayTime;
	private String extraAmount;
	private int isReOpenGroup;
	private String orderNo;
	private int payType;
	private String payment;
	private String serverTime;

	public int getAccountAmount() {
		return accountAmount;
	}

	public String getCashOnDeliveryTips() {
		return cashOnDeliveryTips;
	}

	public String getEndPayTime() {
		return endPayTime;
	}

	public String getExtraAmount() {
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

	public String getPayment() {
		return payment;
	}

	public String getServerTime() {
		return serverTime;
	}
}
