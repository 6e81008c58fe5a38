/*
 * Describes one service order in full: ids and numbers with their titles, an int status with icon
 * and tips, creation, service, server and pay-end times, customer and contact details, amounts
 * still to pay, the card reduction, and the buyer's message. Four nested types fill its lists:
 * purchased items, operation buttons with their colours, service names, and service persons with
 * prices. The service code list reuses the package-level ServiceCodeBean. Every amount stays a
 * string, and nothing here adds amounts up or checks one against another.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderDetailBean implements Serializable {
	private String buyerMessage;
	private String cardReduceMoney;
	private String createDate;
	private String createDateTitle;
	private String customerName;
	private String customerSevicePhone;
	private String date;
	private String dateTips;
	private String endPayTime;
	private String guideId;
	/**
	 * Kept as a string, not a boolean, so it has to be compared as text.
	 */
	private String isMultiAfterSaleOrder;
	private List<ItemListBean> itemList;
	private String mobile;
	private String mobileTitle;
	private String moneyId;
	private List<OperateButtonListBean> operateButtonList;
	private String orderId;
	private String orderNo;
	private String orderNoTitle;
	/**
	 * The only int field at the top level, so an absent status reads as 0 rather than null.
	 */
	private int orderStatus;
	private String orderStatusIcon;
	private String orderStatusTips;
	private String payment;
	private String serverTime;
	/**
	 * Element type is the package-level ServiceCodeBean, which carries a status, colours and a
	 * person name for each code.
	 */
	private List<ServiceCodeBean> serviceCodeList;
	/**
	 * Named serviceList, but its elements are ServiceNameListBean objects, read through
	 * getServiceList.
	 */
	private List<ServiceNameListBean> serviceList;
	private String serviceOrderAmount;
	/**
	 * Elements are this class's own nested ServicePersonListBean, which includes a price.
	 */
	private List<ServicePersonListBean> servicePersonList;
	private String waitPayOrderAmount;
	private String waitPayOrderAmountTitle;

	public String getBuyerMessage() {
		return buyerMessage;
	}

	public String getCardReduceMoney() {
		return cardReduceMoney;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateDateTitle() {
		return createDateTitle;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerSevicePhone() {
		return customerSevicePhone;
	}

	public String getDate() {
		return date;
	}

	public String getDateTips() {
		return dateTips;
	}

	public String getEndPayTime() {
		return endPayTime;
	}

	public String getGuideId() {
		return guideId;
	}

	public String getIsMultiAfterSaleOrder() {
		return isMultiAfterSaleOrder;
	}

	public List<ItemListBean> getItemList() {
		return itemList;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileTitle() {
		return mobileTitle;
	}

	public String getMoneyId() {
		return moneyId;
	}

	public List<OperateButtonListBean> getOperateButtonList() {
		return operateButtonList;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderNoTitle() {
		return orderNoTitle;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusIcon() {
		return orderStatusIcon;
	}

	public String getOrderStatusTips() {
		return orderStatusTips;
	}

	public String getPayment() {
		return payment;
	}

	public String getServerTime() {
		return serverTime;
	}

	public List<ServiceCodeBean> getServiceCodeList() {
		return serviceCodeList;
	}

	public List<ServiceNameListBean> getServiceList() {
		return serviceList;
	}

	public String getServiceOrderAmount() {
		return serviceOrderAmount;
	}

	public List<ServicePersonListBean> getServicePersonList() {
		return servicePersonList;
	}

	public String getWaitPayOrderAmount() {
		return waitPayOrderAmount;
	}

	public String getWaitPayOrderAmountTitle() {
		return waitPayOrderAmountTitle;
	}

	/**
	 * One purchased item: service id, title, picture path, price, SKU text and quantity, all
	 * strings.
	 */
	public static class ItemListBean implements Serializable {
		private String serviceId;
		private String title;
		private String picPath;
		private String productPrice;
		private String productSKU;
		private String num;

		public String getServiceId() {
			return serviceId;
		}

		public String getTitle() {
			return title;
		}

		public String getPicPath() {
			return picPath;
		}

		public String getProductPrice() {
			return productPrice;
		}

		public String getProductSKU() {
			return productSKU;
		}

		public String getNum() {
			return num;
		}
	}

	/**
	 * One operation button: a display name, a tag string, and text, background and border colours
	 * kept as strings.
	 */
	public static class OperateButtonListBean implements Serializable {
		private String buttonName;
		private String buttonTag;
		private String textColor;
		private String backgroundColor;
		private String borderColor;

		public String getButtonName() {
			return buttonName;
		}

		public String getButtonTag() {
			return buttonTag;
		}

		public String getTextColor() {
			return textColor;
		}

		public String getBackgroundColor() {
			return backgroundColor;
		}

		public String getBorderColor() {
			return borderColor;
		}
	}

	/**
	 * Wraps a single service name, so the list holds objects rather than plain strings.
	 */
	public static class ServiceNameListBean implements Serializable {
		private String serviceName;

		public String getServiceName() {
			return serviceName;
		}
	}

	/**
	 * Capital-S ServicePersonListBean adds a price, unlike the lower-case class in
	 * ServiceOrderCheckBean.
	 */
	public static class ServicePersonListBean implements Serializable {
		private String servicePersonName;
		private String title;
		private String price;

		public String getServicePersonName() {
			return servicePersonName;
		}

		public String getTitle() {
			return title;
		}

		public String getPrice() {
			return price;
		}
	}
}
