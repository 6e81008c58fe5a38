package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;

public class OnceCardMoreBean implements Serializable {
	private String advertisementHeight;
	private String modularBannerUrl;
	private String modularItemList;
	private String modularTitle;
	private int total;

	public String getAdvertisementHeight() {
		return advertisementHeight;
	}

	public String getModularBannerUrl() {
		return modularBannerUrl;
	}

	public String getModularItemList() {
		return modularItemList;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getTotal() {
		return total;
	}

	public static class ModularItemListBean implements Serializable {
	}
}
