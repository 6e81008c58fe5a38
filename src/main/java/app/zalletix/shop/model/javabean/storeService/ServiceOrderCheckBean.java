/*
 * Gathers the data of a service order check: store name and address, item picture, SKU and count,
 * contact mobile, service date with its hint, pay mode, and amounts split into order, service,
 * earnest and balance parts, with a tip about returning the earnest money. All values are strings,
 * so amounts must be parsed before any sum, and the class derives no amount from another.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderCheckBean implements Serializable {
	private String address;
	private String balanceOrderAmount;
	private String date;
	private String dateTips;
	private String earnestOrderAmount;
	private String itemNum;
	private String mobile;
	private String orderAmount;
	private String payMode;
	private String picUrl;
	private String returnEarnestMoneyTips;
	private String serviceOrderAmount;
	private List<servicePersonListBean> servicePersonList;
	private String serviceStoreTips;
	private String skuInfo;
	private String storeName;
	private String summary;

	public String getAddress() {
		return address;
	}

	public String getBalanceOrderAmount() {
		return balanceOrderAmount;
	}

	public String getDate() {
		return date;
	}

	public String getDateTips() {
		return dateTips;
	}

	public String getEarnestOrderAmount() {
		return earnestOrderAmount;
	}

	public String getItemNum() {
		return itemNum;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getPayMode() {
		return payMode;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getReturnEarnestMoneyTips() {
		return returnEarnestMoneyTips;
	}

	public String getServiceOrderAmount() {
		return serviceOrderAmount;
	}

	public List<servicePersonListBean> getServicePersonList() {
		return servicePersonList;
	}

	public String getServiceStoreTips() {
		return serviceStoreTips;
	}

	public String getSkuInfo() {
		return skuInfo;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getSummary() {
		return summary;
	}

	/**
	 * Lower-case servicePersonListBean is a separate type from
	 * ServiceOrderDetailBean.ServicePersonListBean and holds only a title and a person name.
	 */
	public static class servicePersonListBean implements Serializable {
		private String title;
		private String servicePersonName;

		public String getTitle() {
			return title;
		}

		public String getServicePersonName() {
			return servicePersonName;
		}
	}
}
