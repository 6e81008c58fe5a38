/*
 * One store-service advert: picture URL plus the link type, id and value; the type is a String
 * here.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class AdvertisementBean implements Serializable {
	private String advertisementType;
	private String linkId;
	private String linkValue;
	private String picUrl;

	public String getAdvertisementType() {
		return advertisementType;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
