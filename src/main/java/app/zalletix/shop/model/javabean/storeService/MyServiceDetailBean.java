/*
 * Describes one service the user holds: order and service ids, title, picture, SKU text, contact
 * mobile, a date with its hint, and its list of service codes. Every field can be read but none
 * can be set here.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class MyServiceDetailBean implements Serializable {
	private String date;
	private String dateTips;
	private String mobile;
	private String orderId;
	private String picUrl;
	/**
	 * Elements are the package-level ServiceCodeBean, not the nested class of the same name
	 * declared in ServiceCodeListBean.
	 */
	private List<ServiceCodeBean> serviceCodeList;
	private String serviceId;
	private String skuInfo;
	private String title;

	public String getDate() {
		return date;
	}

	public String getDateTips() {
		return dateTips;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public List<ServiceCodeBean> getServiceCodeList() {
		return serviceCodeList;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getSkuInfo() {
		return skuInfo;
	}

	public String getTitle() {
		return title;
	}
}
