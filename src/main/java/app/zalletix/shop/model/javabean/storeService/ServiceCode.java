/*
 * Holds one service code with links to its barcode and QR code images, a service time and a date
 * hint, all strings with getters only.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServiceCode implements Serializable {
	private String dateTips;
	private String serviceBarCodeUrl;
	private String serviceCode;
	private String serviceQrCodeUrl;
	private String serviceTime;

	public String getDateTips() {
		return dateTips;
	}

	public String getServiceBarCodeUrl() {
		return serviceBarCodeUrl;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getServiceQrCodeUrl() {
		return serviceQrCodeUrl;
	}

	public String getServiceTime() {
		return serviceTime;
	}
}
