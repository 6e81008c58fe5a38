/*
 * Describes a module that lists brand stores: its title, icon, style, type code and a show-more
 * flag, plus one BrandStoreModular per store. Each store carries an id, name, city, address,
 * tmallShopId, banner, distance text, phone and coordinates.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class BrandStoreBean implements Serializable {
	/**
	 * A String flag here, while OnceCardBean and PromotionpBean keep isShowMore as an int.
	 */
	private String isShowMore;
	private List<BrandStoreModular> modularDataList;
	private String modularIcon;
	private String modularStyle;
	private String modularTitle;
	private int modularType;

	public String getIsShowMore() {
		return isShowMore;
	}

	public List<BrandStoreModular> getModularDataList() {
		return modularDataList;
	}

	public String getModularIcon() {
		return modularIcon;
	}

	public String getModularStyle() {
		return modularStyle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getModularType() {
		return modularType;
	}

	public static class BrandStoreModular implements Serializable {
		private String storeId;
		private String storeName;
		private String city;
		private String address;
		private String tmallShopId;
		private String bannerUrl;
		/**
		 * Distance is kept as ready-made text; it is not computed from lat and lng here.
		 */
		private String distance;
		private String telephone;
		/**
		 * Coordinates are primitive doubles, so a store with no coordinates reads as 0.0 rather
		 * than null.
		 */
		private double lat;
		private double lng;

		public String getStoreId() {
			return storeId;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getCity() {
			return city;
		}

		public String getAddress() {
			return address;
		}

		public String getTmallShopId() {
			return tmallShopId;
		}

		public String getBannerUrl() {
			return bannerUrl;
		}

		public String getDistance() {
			return distance;
		}

		public String getTelephone() {
			return telephone;
		}

		public double getLat() {
			return lat;
		}

		public double getLng() {
			return lng;
		}
	}
}
