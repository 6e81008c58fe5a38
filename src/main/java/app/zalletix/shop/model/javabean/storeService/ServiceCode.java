package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServiceCode implements Serializable {
	private String dateTips;
	private String serviceBarCodeUrl;
	private first serviceCode;
	private String serviceQrCodeUrl;
	private String serviceTime;

	public String getDateTips() {
		return dateTips;
	}

	public String getServiceBarCodeUrl() {
		return serviceBarCodeUrl;
	}

	public first getServiceCode() {
		return serviceCode;
	}

	public String getServiceQrCodeUrl() {
		return serviceQrCodeUrl;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public static class first implements Serializable {
	}
}
