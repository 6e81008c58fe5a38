/*
 * Holds one page of store news items and a total count. Each ItemWikipediaModelBean carries an id,
 * title, URL, creation time, type and info type, activity status and shop, store name, start and
 * end times, summary and a video flag.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class StoreHotNewsBean implements Serializable {
	private List<ItemWikipediaModelBean> itemWikipediaModel;
	/**
	 * total is an int here, while several list beans in this package keep their total as a String,
	 * so paging code must handle both forms.
	 */
	private int total;

	public List<ItemWikipediaModelBean> getItemWikipediaModel() {
		return itemWikipediaModel;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Every field of an item is a String with only a getter, so flags such as isHasVideo and
	 * activeStatus must be compared as text.
	 */
	public static class ItemWikipediaModelBean implements Serializable {
		private String itemWikipediaId;
		private String itemWikipediaTitle;
		private String itemWikipediaUrl;
		private String created;
		private String type;
		private String infoType;
		private String activeStatus;
		private String activityShop;
		private String storeName;
		private String startTime;
		private String endTime;
		private String summary;
		private String isHasVideo;

		public String getItemWikipediaId() {
			return itemWikipediaId;
		}

		public String getItemWikipediaTitle() {
			return itemWikipediaTitle;
		}

		public String getItemWikipediaUrl() {
			return itemWikipediaUrl;
		}

		public String getCreated() {
			return created;
		}

		public String getType() {
			return type;
		}

		public String getInfoType() {
			return infoType;
		}

		public String getActiveStatus() {
			return activeStatus;
		}

		public String getActivityShop() {
			return activityShop;
		}

		public String getStoreName() {
			return storeName;
		}

		/**
		 * startTime and endTime are plain text; this class does not parse or check them.
		 */
		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getSummary() {
			return summary;
		}

		public String getIsHasVideo() {
			return isHasVideo;
		}
	}
}
