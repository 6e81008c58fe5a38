/*
 * Serializable holder for the result of a store-service order: a balance amount, two payment tip
 * texts, the list of issued service codes, the service name, the order code and URLs for the
 * order's bar code and QR code. It has getters only, and no method here assigns any field.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceSuccessInfoBean implements Serializable {
	private int balanceOrderAmount;
	private String paymentSubTips;
	private String paymentTips;
	/**
	 * Typed as ArrayList rather than List, so callers get the concrete list type. It stays null
	 * unless something outside these methods sets it.
	 */
	private ArrayList<ServiceCode> serviceCodeList;
	private String serviceName;
	private String serviceOrderBarCodeUrl;
	private String serviceOrderCode;
	private String serviceOrderQrCodeUrl;
	private String title;

	public int getBalanceOrderAmount() {
		return balanceOrderAmount;
	}

	public String getPaymentSubTips() {
		return paymentSubTips;
	}

	public String getPaymentTips() {
		return paymentTips;
	}

	public ArrayList<ServiceCode> getServiceCodeList() {
		return serviceCodeList;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceOrderBarCodeUrl() {
		return serviceOrderBarCodeUrl;
	}

	public String getServiceOrderCode() {
		return serviceOrderCode;
	}

	public String getServiceOrderQrCodeUrl() {
		return serviceOrderQrCodeUrl;
	}

	public String getTitle() {
		return title;
	}
}
