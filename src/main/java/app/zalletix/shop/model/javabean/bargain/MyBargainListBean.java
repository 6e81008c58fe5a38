/*
 * Holds one page of the customer's bargains: a list of MyBargainItemBean entries and a total
 * count. The fields are read-only, so the whole object is filled from outside this class. Each
 * entry carries identifiers, amounts, times and display text as strings. Only the status is
 * numeric.
 */
package app.zalletix.shop.model.javabean.bargain;

import java.io.Serializable;
import java.util.List;

public class MyBargainListBean implements Serializable {
	private List<MyBargainItemBean> customerBargainList;
	/**
	 * Kept as a String, so it has to be parsed before it can be compared with the list size.
	 */
	private String total;

	public List<MyBargainItemBean> getCustomerBargainList() {
		return customerBargainList;
	}

	public String getTotal() {
		return total;
	}

	/**
	 * One bargain in the list; every field except status is a String and has only a getter.
	 */
	public static class MyBargainItemBean implements Serializable {
		private String bargainAmountLabel;
		private String bargainDetailId;
		private String bargainEndTime;
		private String bargainId;
		private String buttonText;
		private String hasBargainAmount;
		private String localItemId;
		private String orderId;
		private String picUrl;
		private String restBargainAmount;
		/**
		 * Carried beside bargainEndTime, both as strings, so any time comparison has to parse them
		 * first.
		 */
		private String serverTime;
		/**
		 * Numeric status; statusLabel and buttonText hold the display text that goes with it.
		 */
		private int status;
		private String statusLabel;
		private String storeName;
		private String title;

		public String getBargainAmountLabel() {
			return bargainAmountLabel;
		}

		public String getBargainDetailId() {
			return bargainDetailId;
		}

		public String getBargainEndTime() {
			return bargainEndTime;
		}

		public String getBargainId() {
			return bargainId;
		}

		public String getButtonText() {
			return buttonText;
		}

		public String getHasBargainAmount() {
			return hasBargainAmount;
		}

		public String getLocalItemId() {
			return localItemId;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getRestBargainAmount() {
			return restBargainAmount;
		}

		public String getServerTime() {
			return serverTime;
		}

		public int getStatus() {
			return status;
		}

		public String getStatusLabel() {
			return statusLabel;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getTitle() {
			return title;
		}
	}
}
