/*
 * Parameters for starting a third-party payment: app id, partner id, prepay id, nonce, timestamp,
 * package string and signature, plus a signed order string, order id and number, and a shop id.
 * All are strings returned as received; the class neither builds nor checks the signature.
 */
package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;

public class ThirdPartyPayBean implements Serializable {
	private String appId;
	private String nonceStr;
	private String orderId;
	private String orderNo;
	/**
	 * Named packages rather than package, because package is a Java keyword.
	 */
	private String packages;
	private String partnerId;
	private String prepayId;
	private String sign;
	private String signedOrderString;
	private String timeStamp;
	private String tmallShopId;

	public String getAppId() {
		return appId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPackages() {
		return packages;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getSign() {
		return sign;
	}

	public String getSignedOrderString() {
		return signedOrderString;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getTmallShopId() {
		return tmallShopId;
	}
}
