package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class BannerAdBean implements Serializable {
	private String advertisementId;
	private int advertisementType;
	private String advertisementWidth;
	private List<?> bannerUrl;
	private String content;
	private String linkId;
	private String linkValue;
	private String price;
	private String title;

	public String getAdvertisementId() {
		return advertisementId;
	}

	public int getAdvertisementType() {
		return advertisementType;
	}

	public String getAdvertisementWidth() {
		return advertisementWidth;
	}

	public List<?> getBannerUrl() {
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

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}
}
