/*
 * Payment result data: order id and number, amount, points, group-buying state with its items,
 * pickup and scan-purchase codes, and flags for the order kind. Nothing in the class writes a
 * field, so each getter returns what was filled in when the object was built. Numbers come in two
 * forms: some are ints, such as points and group status, and others are strings, such as the
 * surplus count.
 */
package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;
import java.util.List;

public class PaySuccessBean implements Serializable {
	private String customerRoleTypeLabel;
	private String expectGift;
	private String groupActivityId;
	private String groupDetailId;
	private String groupEndTime;
	private List<GroupItemListBean> groupItemList;
	/**
	 * groupStatus, isExcessPayment, pointNum and refundMethod are ints. They read 0 when unset,
	 * and this class gives no code a meaning.
	 */
	private int groupStatus;
	private String groupStatusTips;
	private int isExcessPayment;
	private String liveId;
	private String moneyId;
	private String orderId;
	private String orderNo;
	/**
	 * The amount is kept as a string; no rounding or parsing happens here.
	 */
	private String payment;
	private int pointNum;
	private String pointNumTips;
	private int refundMethod;
	private String scanPurchaseCode;
	private String scanPurchaseSummary;
	/**
	 * serverTime and groupEndTime are both plain strings that are not parsed here; a caller
	 * working out the time left must parse them.
	 */
	private String serverTime;
	private String storePickedUpCode;
	private String surplusNum;
	private String takeFoodNumber;
	private String validDate;
	/**
	 * Five order-kind flags that default to false; nothing here stops more than one from being
	 * true at once.
	 */
	private boolean cardOrder;
	private boolean cashOnDelivery;
	private boolean giftCouponExchangeOrder;
	private boolean giftPacksOrder;
	private boolean scanPurchaseOrder;

	public String getCustomerRoleTypeLabel() {
		return customerRoleTypeLabel;
	}

	public String getExpectGift() {
		return expectGift;
	}

	public String getGroupActivityId() {
		return groupActivityId;
	}

	public String getGroupDetailId() {
		return groupDetailId;
	}

	public String getGroupEndTime() {
		return groupEndTime;
	}

	public List<GroupItemListBean> getGroupItemList() {
		return groupItemList;
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public String getGroupStatusTips() {
		return groupStatusTips;
	}

	public int getIsExcessPayment() {
		return isExcessPayment;
	}

	public String getLiveId() {
		return liveId;
	}

	public String getMoneyId() {
		return moneyId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPayment() {
		return payment;
	}

	public int getPointNum() {
		return pointNum;
	}

	public String getPointNumTips() {
		return pointNumTips;
	}

	public int getRefundMethod() {
		return refundMethod;
	}

	public String getScanPurchaseCode() {
		return scanPurchaseCode;
	}

	public String getScanPurchaseSummary() {
		return scanPurchaseSummary;
	}

	public String getServerTime() {
		return serverTime;
	}

	public String getStorePickedUpCode() {
		return storePickedUpCode;
	}

	public String getSurplusNum() {
		return surplusNum;
	}

	public String getTakeFoodNumber() {
		return takeFoodNumber;
	}

	public String getValidDate() {
		return validDate;
	}

	public boolean isCardOrder() {
		return cardOrder;
	}

	public boolean isCashOnDelivery() {
		return cashOnDelivery;
	}

	public boolean isGiftCouponExchangeOrder() {
		return giftCouponExchangeOrder;
	}

	public boolean isGiftPacksOrder() {
		return giftPacksOrder;
	}

	public boolean isScanPurchaseOrder() {
		return scanPurchaseOrder;
	}

	/**
	 * Static nested, holding a title and a picture URL for each group item.
	 */
	public static class GroupItemListBean implements Serializable {
		private String title;
		private String picUrl;

		public String getTitle() {
			return title;
		}

		public String getPicUrl() {
			return picUrl;
		}
	}
}
