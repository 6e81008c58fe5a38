/*
 * A product linked to a short video: id, title, picture, member price and commission, all Strings,
 * each with a setter so an instance can be filled field by field.
 */
package app.zalletix.shop.model.javabean.shortvideo;

import java.io.Serializable;

public class ShortVideoGoodBean implements Serializable {
	private String commission;
	private String localItemId;
	private String memberPrice;
	private String picUrl;
	private String title;

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
