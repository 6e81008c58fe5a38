package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;
import java.util.List;

/**
 * Store information page, read-only from here. It holds a quick delivery switch and alias kept as
 * strings, a list of article links, one store record, a String total and a boolean
 * openSwitchStore. The two nested classes carry the article and store data.
 */
public class NewSubbranchInfoBean implements Serializable {
	/**
	 * A String flag, unlike the boolean openSwitchStore, so callers compare its text.
	 */
	private String isShowQuickDelivery;
	private List<ItemWikipediaModel> itemWikipediaModels;
	private String quickDeliveryAlias;
	private TmallShopStoreModel tmallShopStoreModel;
	/**
	 * Kept as text, so it has to be parsed before any counting.
	 */
	private String total;
	private boolean openSwitchStore;

	public String getIsShowQuickDelivery() {
		return isShowQuickDelivery;
	}

	public List<ItemWikipediaModel> getItemWikipediaModels() {
		return itemWikipediaModels;
	}

	public String getQuickDeliveryAlias() {
		return quickDeliveryAlias;
	}

	public TmallShopStoreModel getTmallShopStoreModel() {
		return tmallShopStoreModel;
	}

	public String getTotal() {
		return total;
	}

	public boolean isOpenSwitchStore() {
		return openSwitchStore;
	}

	/**
	 * Article link with its id, title, URL and start and end times as strings, the same shape as
	 * FoundActivityBean plus the id.
	 */
	public static class ItemWikipediaModel implements Serializable {
		private String itemWikipediaId;
		private String itemWikipediaTitle;
		private String itemWikipediaUrl;
		private String startTime;
		private String endTime;

		public String getItemWikipediaId() {
			return itemWikipediaId;
		}

		public String getItemWikipediaTitle() {
			return itemWikipediaTitle;
		}

		public String getItemWikipediaUrl() {
			return itemWikipediaUrl;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}
	}

	/**
	 * One store: ids, name, address, area code, coordinates, phone numbers, explanation and
	 * pictures.
	 */
	public static class TmallShopStoreModel implements Serializable {
		private String storeId;
		private String storeName;
		private String address;
		private String areaCode;
		/**
		 * Latitude and longitude stay as strings, so they must be parsed before use in a map.
		 */
		private String lat;
		private String lng;
		private List<String> mobileList;
		private String storeExplain;
		/**
		 * Several picture URLs in an array, while bannerUrl holds a single one.
		 */
		private String[] picUrl;
		private String bannerUrl;

		public String getStoreId() {
			return storeId;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getAddress() {
			return address;
		}

		public String getAreaCode() {
			return areaCode;
		}

		public String getLat() {
			return lat;
		}

		public String getLng() {
			return lng;
		}

		public List<String> getMobileList() {
			return mobileList;
		}

		public String getStoreExplain() {
			return storeExplain;
		}

		public String[] getPicUrl() {
			return picUrl;
		}

		public String getBannerUrl() {
			return bannerUrl;
		}
	}
}
