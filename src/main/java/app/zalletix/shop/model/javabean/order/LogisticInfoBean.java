/*
 * Tracking view for a shipment: carrier name, tracking number, a list of LogisticList events and a
 * list of GoodsList items. Each event pairs an info text with a time text, and each item holds a
 * title, picture path, gift label, SKU text and quantity.
 */
package app.zalletix.shop.model.javabean.order;

import java.io.Serializable;
import java.util.List;

public class LogisticInfoBean implements Serializable {
	private String expressCompany;
	private List<LogisticList> expressList;
	private String expressNo;
	private List<GoodsList> itemList;

	public String getExpressCompany() {
		return expressCompany;
	}

	public List<LogisticList> getExpressList() {
		return expressList;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public List<GoodsList> getItemList() {
		return itemList;
	}

	public static class GoodsList implements Serializable {
		private String title;
		private String picPath;
		private String giftLabel;
		private String productSKU;
		/**
		 * The quantity is a String and must be parsed before any arithmetic.
		 */
		private String num;

		public String getTitle() {
			return title;
		}

		public String getPicPath() {
			return picPath;
		}

		public String getGiftLabel() {
			return giftLabel;
		}

		public String getProductSKU() {
			return productSKU;
		}

		public String getNum() {
			return num;
		}
	}

	public static class LogisticList implements Serializable {
		private String expressInfo;
		/**
		 * Times are plain text and nothing here sorts the events, so they keep the order of the
		 * list as received.
		 */
		private String expressTime;

		public String getExpressInfo() {
			return expressInfo;
		}

		public String getExpressTime() {
			return expressTime;
		}
	}
}
