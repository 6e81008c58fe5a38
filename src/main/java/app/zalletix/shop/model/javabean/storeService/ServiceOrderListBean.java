/*
 * Holds one page of service orders and a total count. Each OrderItemBean implements
 * MultiItemEntity, so a multi-type list adapter reads getItemType to choose its row layout; that
 * value is whatever setMultiItemType last stored. Every order field has a setter, so a caller can
 * build row objects field by field, and lastGoodsInList marks a row that ends an order's goods.
 * The order status is stored as a string and parsed each time it is read.
 */
package app.zalletix.shop.model.javabean.storeService;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderListBean implements Serializable {
	private List<OrderItemBean> orderList;
	/**
	 * An int, unlike the totals in the other beans of this package, which are strings.
	 */
	private int total;

	public List<OrderItemBean> getOrderList() {
		return orderList;
	}

	public int getTotal() {
		return total;
	}

	/** One service order; head (1), goods (2) and foot (3) rows of the after-sale list are copies of it. */
	public static class OrderItemBean implements MultiItemEntity, Serializable {
		private String storeName;
		private String tmallShopId;
		private String tmallShopName;
		private String customerId;
		private String orderStatusTips;
		private String payment;
		private String paymentTitle;
		private String orderId;
		private String moneyId;
		private String payButtonTitle;
		private String payButtonTextColor;
		private String payButtonBackgroundColor;
		/**
		 * Stored as the raw string; getOrderStatus converts it on every call rather than caching
		 * an int.
		 */
		private String orderStatus;
		private List<OrderContentBean> itemList;
		/**
		 * Defaults to false and is only set by callers; nothing here derives it from itemList.
		 */
		private boolean lastGoodsInList;
		/**
		 * Defaults to 0 until setMultiItemType runs, and getItemType then returns 0.
		 */
		private int multiItemType;

		public String getStoreName() {
			return storeName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public String getTmallShopId() {
			return tmallShopId;
		}

		public void setTmallShopId(String tmallShopId) {
			this.tmallShopId = tmallShopId;
		}

		public String getTmallShopName() {
			return tmallShopName;
		}

		public void setTmallShopName(String tmallShopName) {
			this.tmallShopName = tmallShopName;
		}

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getOrderStatusTips() {
			return orderStatusTips;
		}

		public void setOrderStatusTips(String orderStatusTips) {
			this.orderStatusTips = orderStatusTips;
		}

		public String getPayment() {
			return payment;
		}

		public void setPayment(String payment) {
			this.payment = payment;
		}

		public String getPaymentTitle() {
			return paymentTitle;
		}

		public void setPaymentTitle(String paymentTitle) {
			this.paymentTitle = paymentTitle;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getMoneyId() {
			return moneyId;
		}

		public void setMoneyId(String moneyId) {
			this.moneyId = moneyId;
		}

		public String getPayButtonTitle() {
			return payButtonTitle;
		}

		public void setPayButtonTitle(String payButtonTitle) {
			this.payButtonTitle = payButtonTitle;
		}

		public String getPayButtonTextColor() {
			return payButtonTextColor;
		}

		public void setPayButtonTextColor(String payButtonTextColor) {
			this.payButtonTextColor = payButtonTextColor;
		}

		public String getPayButtonBackgroundColor() {
			return payButtonBackgroundColor;
		}

		public void setPayButtonBackgroundColor(String payButtonBackgroundColor) {
			this.payButtonBackgroundColor = payButtonBackgroundColor;
		}

		/**
		 * Returns an int through IntParser.parseInt while setOrderStatus takes a string, so getter
		 * and setter types differ; what a null or non-numeric string yields depends on IntParser.
		 */
		public int getOrderStatus() {
			return IntParser.parseInt(orderStatus);
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public List<OrderContentBean> getItemList() {
			return itemList;
		}

		/**
		 * Stores the given list itself, so later changes to that list show through getItemList.
		 */
		public void setItemList(List<OrderContentBean> itemList) {
			this.itemList = itemList;
		}

		public boolean isLastGoodsInList() {
			return lastGoodsInList;
		}

		public void setLastGoodsInList(boolean lastGoodsInList) {
			this.lastGoodsInList = lastGoodsInList;
		}

		public void setMultiItemType(int multiItemType) {
			this.multiItemType = multiItemType;
		}

		/**
		 * Required by MultiItemEntity; returns the stored type with no check against the head,
		 * goods and foot values.
		 */
		@Override
		public int getItemType() {
			return multiItemType;
		}

		/**
		 * One goods line of an order: title, SKU text, price, quantity, returned quantity and a
		 * picture path, all settable strings.
		 */
		public static class OrderContentBean implements Serializable {
			private String title;
			private String productSKU;
			private String productPrice;
			private String num;
			/**
			 * Kept as text beside num, so any count arithmetic has to parse both first.
			 */
			private String returnNum;
			private String picPath;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getProductSKU() {
				return productSKU;
			}

			public void setProductSKU(String productSKU) {
				this.productSKU = productSKU;
			}

			public String getProductPrice() {
				return productPrice;
			}

			public void setProductPrice(String productPrice) {
				this.productPrice = productPrice;
			}

			public String getNum() {
				return num;
			}

			public void setNum(String num) {
				this.num = num;
			}

			public String getReturnNum() {
				return returnNum;
			}

			public void setReturnNum(String returnNum) {
				this.returnNum = returnNum;
			}

			public String getPicPath() {
				return picPath;
			}

			public void setPicPath(String picPath) {
				this.picPath = picPath;
			}
		}
	}
}
