/*
 * Describes one service code entry for display: code, title, picture, price, a date with its hint,
 * the service person, an int status with its title, and text and background colours kept as
 * strings. Only the person name, title and price have setters.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServiceCodeBean implements Serializable {
	private String backgroundColor;
	private String date;
	private String dateTips;
	private String picUrl;
	private String serviceCode;
	private String servicePersonName;
	/**
	 * An int, so an unset status reads as 0 rather than null.
	 */
	private int status;
	private String statusTitle;
	private String textColor;
	private String title;
	private String price;

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getDate() {
		return date;
	}

	public String getDateTips() {
		return dateTips;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getServicePersonName() {
		return servicePersonName;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusTitle() {
		return statusTitle;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setServicePersonName(String servicePersonName) {
		this.servicePersonName = servicePersonName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
