/*
 * One home-page advert: picture URL, record id and a link made of type, id and value, all
 * read-only Strings.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class HomeAdvertBean implements Serializable {
	private String advertisementPicUrl;
	private String advertisementType;
	private String linkId;
	private String linkValue;
	private String recordId;

	public String getAdvertisementPicUrl() {
		return advertisementPicUrl;
	}

	/**
	 * Unlike BannerAdBean, the advert type here is a String, so comparisons must be made as text.
	 */
	public String getAdvertisementType() {
		return advertisementType;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public String getRecordId() {
		return recordId;
	}
}
