/*
 * Describes one entry inside a BannarAd module: image URL, title, text, price, width and the link
 * type, id and value used when the entry is tapped.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class BannerAdBean implements Serializable {
	private String advertisementId;
	private int advertisementType;
	private int advertisementWidth;
	private String bannerUrl;
	private String content;
	private String linkId;
	private String linkValue;
	private String price;
	private String title;

	/**
	 * advertisementId, advertisementWidth, content and price have getters only, so code that
	 * builds an entry by hand can set just the type, banner URL, link id, link value and title.
	 */
	public String getAdvertisementId() {
		return advertisementId;
	}

	public int getAdvertisementType() {
		return advertisementType;
	}

	public int getAdvertisementWidth() {
		return advertisementWidth;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getContent() {
		return content;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	/**
	 * The price is a String, so any formatting or arithmetic on it is left to the caller.
	 */
	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public void setAdvertisementType(int advertisementType) {
		this.advertisementType = advertisementType;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public void setLinkValue(String linkValue) {
		this.linkValue = linkValue;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
