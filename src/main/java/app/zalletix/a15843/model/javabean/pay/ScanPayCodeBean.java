/*
 * A payment code with its bar code and QR code image URLs and the account amount, all strings with
 * getters only. The amount is not parsed.
 */
package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;

public class ScanPayCodeBean implements Serializable {
	private String accountAmount;
	private String barCodeUrl;
	private String paymentCode;
	private String qrCodeUrl;

	public String getAccountAmount() {
		return accountAmount;
	}

	public String getBarCodeUrl() {
		return barCodeUrl;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
}
