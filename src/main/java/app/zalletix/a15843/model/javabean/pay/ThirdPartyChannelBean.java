/*
 * One payment channel choice: an int icon, an int pay method, a title and a picture URL.
 */
package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;

public class ThirdPartyChannelBean implements Serializable {
	private int icon;
	private int payMethod;
	private String picUrl;
	private String title;

	public ThirdPartyChannelBean() {
	}

	/**
	 * Fills icon, pay method and title; picUrl stays null on this path.
	 */
	public ThirdPartyChannelBean(int icon, int payMethod, String title) {
		this.icon = icon;
		this.payMethod = payMethod;
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}
}
