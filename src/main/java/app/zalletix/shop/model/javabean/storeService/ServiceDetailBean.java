/*
 * Describes one service offer: title, summary, pictures, member price, sales count, like state,
 * status, a detail link with tips, the button's title and background colour, a label list, and a
 * store list with a separate total store count. Labels and stores are nested Serializable types,
 * so the whole detail serializes as one object graph. Counts, prices and flags are strings, so
 * callers parse them before comparing.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailBean implements Serializable {
	private String buttonBackgroundColor;
	private String buttonTitle;
	/**
	 * A string rather than a boolean, so the like state has to be compared as text.
	 */
	private String hasLike;
	private String memberPrice;
	/**
	 * Holds plain link strings rather than bean objects.
	 */
	private List<String> picUrlList;
	private String saleNum;
	private String serviceDetailTips;
	private String serviceDetailUrl;
	private List<ServiceLabelListBean> serviceLabelList;
	private String status;
	private List<ApplyStore> storeList;
	private String summary;
	private String title;
	private String totalStoreNum;

	public String getButtonBackgroundColor() {
		return buttonBackgroundColor;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}

	public String getHasLike() {
		return hasLike;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public List<String> getPicUrlList() {
		return picUrlList;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public String getServiceDetailTips() {
		return serviceDetailTips;
	}

	public String getServiceDetailUrl() {
		return serviceDetailUrl;
	}

	public List<ServiceLabelListBean> getServiceLabelList() {
		return serviceLabelList;
	}

	public String getStatus() {
		return status;
	}

	public List<ApplyStore> getStoreList() {
		return storeList;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getTotalStoreNum() {
		return totalStoreNum;
	}

	/**
	 * One store: name, address, phone and mobile, a distance string, and lat and lng as doubles
	 * that read 0.0 when unset.
	 */
	public static class ApplyStore implements Serializable {
		private String address;
		private double lat;
		private double lng;
		private String storeName;
		private String telephone;
		private String mobile;
		private String distance;

		public String getAddress() {
			return address;
		}

		public double getLat() {
			return lat;
		}

		public double getLng() {
			return lng;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getTelephone() {
			return telephone;
		}

		public String getMobile() {
			return mobile;
		}

		public String getDistance() {
			return distance;
		}
	}

	/**
	 * A label with an icon link, a name, and its own title and summary.
	 */
	public static class ServiceLabelListBean implements Serializable {
		private String labelIconUrl;
		private String labelName;
		private String title;
		private String summary;

		public String getLabelIconUrl() {
			return labelIconUrl;
		}

		public String getLabelName() {
			return labelName;
		}

		public String getTitle() {
			return title;
		}

		public String getSummary() {
			return summary;
		}
	}
}
