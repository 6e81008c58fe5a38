package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class QuickIconBean implements Serializable {
	private int advertisementType;
	private List<?> defaultQuickDatas;
	private String defaultResID;
	private String linkId;
	private String linkValue;
	private String subDefaultResID;
	private String subTitle;
	private String subUrl;
	private String title;
	private String url;

	public int getAdvertisementType() {
		return advertisementType;
	}

	public List<?> getDefaultQuickDatas() {
		return defaultQuickDatas;
	}

	public String getDefaultResID() {
		return defaultResID;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public String getSubDefaultResID() {
		return subDefaultResID;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getSubUrl() {
		return subUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
