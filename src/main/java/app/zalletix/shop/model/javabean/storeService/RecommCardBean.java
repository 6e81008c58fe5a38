/*
 * Describes one recommended card for a listing: id, title, picture, status, and a member price
 * beside a regular price, all as strings. Every field except price can be both read and written.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class RecommCardBean implements Serializable {
	private String cardId;
	/**
	 * Kept as text, so any sum or comparison with other prices needs a parse first.
	 */
	private String memberPrice;
	private String picUrl;
	private String status;
	private String title;
	private String price;

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
