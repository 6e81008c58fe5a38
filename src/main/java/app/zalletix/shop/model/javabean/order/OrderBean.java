/*
 * Holds one order as the server describes it, for order lists and order details. Most fields are
 * plain values with a getter. Several status codes are kept as the server's strings and turned
 * into ints by IntParser on each read. Several order kinds arrive twice, as a boolean field and as
 * a "1"/"0" string, and their isX methods accept either. As a MultiItemEntity the same object also
 * serves as a list row, with its row type set from outside through setMultiItemType.
 */
package app.zalletix.shop.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.sylarix.androidframe.common.number.IntParser;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an order can be put into an Intent or Bundle extra as a whole.
 */
public class OrderBean implements MultiItemEntity, Serializable {
	private String accountAmountTips;
	private int afterSaleOrderType;
	private String applyTime;
	private String backMoney;
	private String backReason;
	private String backRemark;
	private String bargainDetailId;
	private String bargainId;
	private String buyerMessage;
	private String cancleRemark;
	private String cardNativePic;
	private String cardNo;
	private String cardPositivePic;
	private String cashOnDeliveryTips;
	/**
	 * Unlike orderStatus and refundStatus, this status is already an int, so its getter does no
	 * parsing.
	 */
	private int cityDeliveryStatus;
	private String cityDeliveryStatusTips;
	/**
	 * Read as a raw string by getCouponType and tested by hasUseCoupon.
	 */
	private String couponType;
	private String couponValue;
	private String createDate;
	private String customerId;
	private String customerSevicePhone;
	/**
	 * Stored as the server's string; getDeliveryType parses it on each call, while setDeliveryType
	 * takes the raw string.
	 */
	private String deliveryType;
	private String endPayTime;
	private String expectDeliverGoodsTime;
	private String expectGift;
	private String expectReciveOrderTimeTips;
	private String expressName;
	private String expressNo;
	private String extraAmountTips;
	/**
	 * The String and double forms of the full-reduction amount are separate fields; neither getter
	 * derives one from the other.
	 */
	private String fullReduceMoney;
	private double fullReduceMoneyInDouble;
	private String goodsId;
	private int groupDetailId;
	private String groupEndTime;
	private int groupStatus;
	private String guiderId;
	private String guiderName;
	private int integralNum;
	private int integralOrderNum;
	private String integralReduceAmountTips;
	private int integralReduceMoney;
	private String invoiceInfo;
	/**
	 * The "1"/"0" string form; its boolean twin is cateringOrder, and isCateringOrder() accepts
	 * either.
	 */
	private String isCateringOrder;
	/**
	 * The getter is getIsEnableRefund rather than isEnableRefund, because isX names in this class
	 * are used by the merged boolean checks.
	 */
	private boolean isEnableRefund;
	private boolean isEnableReturnGoods;
	private String isGroupOrder;
	private String isIntegralOrder;
	private String isOrderCancleByPayAccountFailTips;
	private String isScanPurchaseOrder;
	/**
	 * Exposed as getIsTakeAwayOrder. It has no string twin, unlike the catering or gift flags.
	 */
	private boolean isTakeAwayOrder;
	/**
	 * An array, not a List like multiPackageList; callers index it directly and must handle null
	 * when the server sends no items.
	 */
	private OrderGoodsBean[] itemList;
	private double latitude;
	private double longitude;
	private int memberReduceMoney;
	private String moneyId;
	private List<MultiPackageBean> multiPackageList;
	private String multiPackageTips;
	private String orderExplain;
	private int orderPlatformType;
	/**
	 * Kept as a string and parsed by getOrderStatus on every call, so its setter takes the raw
	 * string.
	 */
	private String orderStatus;
	private int orderTradeType;
	private String payment;
	private String[] picInfoList;
	private String pickedUpTime;
	private String pickedUpTimeTips;
	private int processAmount;
	private String productAmount;
	/**
	 * Parsed to int by getQuickDeliveryStatus; the readable text comes separately in
	 * quickDeliveryStatusLabel.
	 */
	private String quickDeliveryStatus;
	private String quickDeliveryStatusLabel;
	private String realName;
	private int reasonId;
	private String receiverAddress;
	private String receiverMobile;
	private String receiverName;
	private String reciveOrderTime;
	private int refundDetailPageType;
	private String refundMoney;
	private String refundReason;
	private String refundRejectReason;
	private String refundRemark;
	private String refundStatus;
	private String returnGoodsStatus;
	private String returnIntegralNum;
	private String sendTime;
	private String serverTime;
	private String status;
	private String storeAddress;
	private String storeName;
	private String storePickedUpCode;
	private String storeTelephone;
	private String surplusNum;
	private String takeFoodNumber;
	private String taobaoTradeId;
	private String tid;
	private String tmallShopId;
	private String tmallShopName;
	private String totalItemNum;
	private int totalTariffAmount;
	private String tradeStoreName;
	private String transportAmount;
	/**
	 * The boolean twins of the string flags further down (isCardOrder and the rest). The matching
	 * isX method is true when either form says yes.
	 */
	private boolean cardOrder;
	private boolean cashOnDelivery;
	private boolean cateringOrder;
	private boolean cityOnDelivery;
	private boolean confirmGoodsReceipt;
	private boolean eatOrPack;
	private boolean enableModifyDeliveryTime;
	private boolean enabledReturnBack;
	private boolean excessPayment;
	private boolean giftCouponExchangeOrder;
	private boolean giftOrder;
	private boolean giftPacksOrder;
	private boolean integralOrder;
	/**
	 * Has a setter, so callers can mark the last goods row of an order while building a list.
	 */
	private boolean lastGoodsInList;
	private boolean multiReturnGoodsOrder;
	private boolean orderCancleByPayAccountFail;
	private boolean preSaleOrder;
	private boolean quickDeliveryOrder;
	private boolean scanPurchaseOrder;
	private boolean sellerCancel;
	private boolean storePicked;
	/**
	 * String twins of cardOrder, giftCouponExchangeOrder and giftOrder. The server sends these as
	 * "1"/"0"; any other value, including null, counts as not set.
	 */
	private String isCardOrder;
	private String isGiftCouponExchangeOrder;
	private String isGiftOrder;
	/**
	 * Returned by getItemType; it stays 0 until setMultiItemType is called.
	 */
	private int multiItemType;
	/**
	 * Has a setter but no getter in this class.
	 */
	private String groupActivityId;

	public String getAccountAmountTips() {
		return accountAmountTips;
	}

	public int getAfterSaleOrderType() {
		return afterSaleOrderType;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getBackMoney() {
		return backMoney;
	}

	public String getBackReason() {
		return backReason;
	}

	public String getBackRemark() {
		return backRemark;
	}

	public String getBargainDetailId() {
		return bargainDetailId;
	}

	public String getBargainId() {
		return bargainId;
	}

	public String getBuyerMessage() {
		return buyerMessage;
	}

	public String getCancleRemark() {
		return cancleRemark;
	}

	public String getCardNativePic() {
		return cardNativePic;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardPositivePic() {
		return cardPositivePic;
	}

	public String getCashOnDeliveryTips() {
		return cashOnDeliveryTips;
	}

	public int getCityDeliveryStatus() {
		return cityDeliveryStatus;
	}

	public String getCityDeliveryStatusTips() {
		return cityDeliveryStatusTips;
	}

	public void setCityDeliveryStatusTips(String cityDeliveryStatusTips) {
		this.cityDeliveryStatusTips = cityDeliveryStatusTips;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getCouponValue() {
		return couponValue;
	}

	/**
	 * 订单用了优惠券（有券类型且不为0）
	 */
	public boolean hasUseCoupon() {
		// Checks run left to right, so null stops at the first test. Null, "" and "0" give false;
		// "2" gives true.
		return couponType != null && couponType.length() > 0 && !"0".equals(couponType);
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerSevicePhone() {
		return customerSevicePhone;
	}

	public int getDeliveryType() {
		// Parsed on every call rather than cached, so a value changed through setDeliveryType
		// shows at once.
		return IntParser.parseInt(deliveryType);
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getEndPayTime() {
		return endPayTime;
	}

	public String getExpectDeliverGoodsTime() {
		return expectDeliverGoodsTime;
	}

	public String getExpectGift() {
		return expectGift;
	}

	public String getExpectReciveOrderTimeTips() {
		return expectReciveOrderTimeTips;
	}

	public String getExpressName() {
		return expressName;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public String getExtraAmountTips() {
		return extraAmountTips;
	}

	public String getFullReduceMoney() {
		return fullReduceMoney;
	}

	public double getFullReduceMoneyInDouble() {
		return fullReduceMoneyInDouble;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public int getGroupDetailId() {
		return groupDetailId;
	}

	public void setGroupDetailId(int groupDetailId) {
		this.groupDetailId = groupDetailId;
	}

	public String getGroupEndTime() {
		return groupEndTime;
	}

	public void setGroupEndTime(String groupEndTime) {
		this.groupEndTime = groupEndTime;
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGuiderId() {
		return guiderId;
	}

	public String getGuiderName() {
		return guiderName;
	}

	public int getIntegralNum() {
		return integralNum;
	}

	public int getIntegralOrderNum() {
		return integralOrderNum;
	}

	public String getIntegralReduceAmountTips() {
		return integralReduceAmountTips;
	}

	public int getIntegralReduceMoney() {
		return integralReduceMoney;
	}

	public String getInvoiceInfo() {
		return invoiceInfo;
	}

	/**
	 * Returns the raw string form only; to also take the boolean twin into account, call
	 * isCateringOrder().
	 */
	public String getIsCateringOrder() {
		return isCateringOrder;
	}

	public void setIsCateringOrder(String isCateringOrder) {
		this.isCateringOrder = isCateringOrder;
	}

	public boolean getIsEnableRefund() {
		return isEnableRefund;
	}

	public boolean getIsEnableReturnGoods() {
		return isEnableReturnGoods;
	}

	public String getIsGroupOrder() {
		return isGroupOrder;
	}

	public void setIsGroupOrder(String isGroupOrder) {
		this.isGroupOrder = isGroupOrder;
	}

	public String getIsIntegralOrder() {
		return isIntegralOrder;
	}

	public void setIsIntegralOrder(String isIntegralOrder) {
		this.isIntegralOrder = isIntegralOrder;
	}

	public String getIsOrderCancleByPayAccountFailTips() {
		return isOrderCancleByPayAccountFailTips;
	}

	public String getIsScanPurchaseOrder() {
		return isScanPurchaseOrder;
	}

	public void setIsScanPurchaseOrder(String isScanPurchaseOrder) {
		this.isScanPurchaseOrder = isScanPurchaseOrder;
	}

	public boolean getIsTakeAwayOrder() {
		return isTakeAwayOrder;
	}

	public OrderGoodsBean[] getItemList() {
		return itemList;
	}

	public void setItemList(OrderGoodsBean[] itemList) {
		this.itemList = itemList;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getMemberReduceMoney() {
		return memberReduceMoney;
	}

	public String getMoneyId() {
		return moneyId;
	}

	public void setMoneyId(String moneyId) {
		this.moneyId = moneyId;
	}

	public List<MultiPackageBean> getMultiPackageList() {
		return multiPackageList;
	}

	public String getMultiPackageTips() {
		return multiPackageTips;
	}

	public String getOrderExplain() {
		return orderExplain;
	}

	public void setOrderExplain(String orderExplain) {
		this.orderExplain = orderExplain;
	}

	public int getOrderPlatformType() {
		return orderPlatformType;
	}

	public int getOrderStatus() {
		// The int view of the stored string. For example, after setOrderStatus("3") this returns
		// whatever IntParser gives for "3".
		return IntParser.parseInt(orderStatus);
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getOrderTradeType() {
		return orderTradeType;
	}

	public String getPayment() {
		return payment;
	}

	public String[] getPicInfoList() {
		return picInfoList;
	}

	public String getPickedUpTime() {
		return pickedUpTime;
	}

	public String getPickedUpTimeTips() {
		return pickedUpTimeTips;
	}

	public int getProcessAmount() {
		return processAmount;
	}

	public String getProductAmount() {
		return productAmount;
	}

	public int getQuickDeliveryStatus() {
		return IntParser.parseInt(quickDeliveryStatus);
	}

	public void setQuickDeliveryStatus(String quickDeliveryStatus) {
		this.quickDeliveryStatus = quickDeliveryStatus;
	}

	public String getQuickDeliveryStatusLabel() {
		return quickDeliveryStatusLabel;
	}

	public void setQuickDeliveryStatusLabel(String quickDeliveryStatusLabel) {
		this.quickDeliveryStatusLabel = quickDeliveryStatusLabel;
	}

	public String getRealName() {
		return realName;
	}

	public int getReasonId() {
		return reasonId;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReciveOrderTime() {
		return reciveOrderTime;
	}

	public int getRefundDetailPageType() {
		return refundDetailPageType;
	}

	public String getRefundMoney() {
		return refundMoney;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public String getRefundRejectReason() {
		return refundRejectReason;
	}

	public void setRefundRejectReason(String refundRejectReason) {
		this.refundRejectReason = refundRejectReason;
	}

	public String getRefundRemark() {
		return refundRemark;
	}

	public int getRefundStatus() {
		// Same string-to-int pattern as getOrderStatus, for the refund state.
		return IntParser.parseInt(refundStatus);
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public int getReturnGoodsStatus() {
		// Same string-to-int pattern, for the return-goods state.
		return IntParser.parseInt(returnGoodsStatus);
	}

	public void setReturnGoodsStatus(String returnGoodsStatus) {
		this.returnGoodsStatus = returnGoodsStatus;
	}

	public String getReturnIntegralNum() {
		return returnIntegralNum;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getServerTime() {
		return serverTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStorePickedUpCode() {
		return storePickedUpCode;
	}

	public String getStoreTelephone() {
		return storeTelephone;
	}

	public String getSurplusNum() {
		return surplusNum;
	}

	public String getTakeFoodNumber() {
		return takeFoodNumber;
	}

	public String getTaobaoTradeId() {
		return taobaoTradeId;
	}

	public void setTaobaoTradeId(String taobaoTradeId) {
		this.taobaoTradeId = taobaoTradeId;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTmallShopId() {
		return tmallShopId;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public void setTmallShopName(String tmallShopName) {
		this.tmallShopName = tmallShopName;
	}

	public String getTotalItemNum() {
		return totalItemNum;
	}

	public int getTotalTariffAmount() {
		return totalTariffAmount;
	}

	public String getTradeStoreName() {
		return tradeStoreName;
	}

	public String getTransportAmount() {
		return transportAmount;
	}

	public boolean isCardOrder() {
		// the server sends isCardOrder as "1"/"0"
		return cardOrder || "1".equals(isCardOrder);
	}

	public boolean isCashOnDelivery() {
		return cashOnDelivery;
	}

	public boolean isCateringOrder() {
		// the server sends isCateringOrder as "1"/"0"
		return cateringOrder || "1".equals(isCateringOrder);
	}

	public boolean isCityOnDelivery() {
		return cityOnDelivery;
	}

	public boolean isConfirmGoodsReceipt() {
		return confirmGoodsReceipt;
	}

	public boolean isEatOrPack() {
		return eatOrPack;
	}

	public boolean isEnableModifyDeliveryTime() {
		return enableModifyDeliveryTime;
	}

	public boolean isEnabledReturnBack() {
		return enabledReturnBack;
	}

	public boolean isExcessPayment() {
		return excessPayment;
	}

	public boolean isGiftCouponExchangeOrder() {
		// the server sends isGiftCouponExchangeOrder as "1"/"0"
		return giftCouponExchangeOrder || "1".equals(isGiftCouponExchangeOrder);
	}

	public boolean isGiftOrder() {
		// the server sends isGiftOrder as "1"/"0"
		return giftOrder || "1".equals(isGiftOrder);
	}

	public boolean isGiftPacksOrder() {
		return giftPacksOrder;
	}

	public boolean isIntegralOrder() {
		// the server sends isIntegralOrder as "1"/"0"
		return integralOrder || "1".equals(isIntegralOrder);
	}

	public boolean isLastGoodsInList() {
		return lastGoodsInList;
	}

	public void setLastGoodsInList(boolean lastGoodsInList) {
		this.lastGoodsInList = lastGoodsInList;
	}

	public boolean isMultiReturnGoodsOrder() {
		return multiReturnGoodsOrder;
	}

	public boolean isOrderCancleByPayAccountFail() {
		return orderCancleByPayAccountFail;
	}

	public boolean isPreSaleOrder() {
		return preSaleOrder;
	}

	public boolean isQuickDeliveryOrder() {
		return quickDeliveryOrder;
	}

	public boolean isScanPurchaseOrder() {
		// the server sends isScanPurchaseOrder as "1"/"0"
		return scanPurchaseOrder || "1".equals(isScanPurchaseOrder);
	}

	public boolean isSellerCancel() {
		return sellerCancel;
	}

	public boolean isStorePicked() {
		return storePicked;
	}

	public void setIsCardOrder(String isCardOrder) {
		this.isCardOrder = isCardOrder;
	}

	public void setIsGiftCouponExchangeOrder(String isGiftCouponExchangeOrder) {
		this.isGiftCouponExchangeOrder = isGiftCouponExchangeOrder;
	}

	public void setIsGiftOrder(String isGiftOrder) {
		this.isGiftOrder = isGiftOrder;
	}

	/** Row type in the bill list (OrderListBean.expandMore: 1 head, 2 goods, 3 foot). */
	@Override
	public int getItemType() {
		// BaseQuickAdapter multi-type adapters pick a row layout from this value, so it must be
		// set before the order goes into such an adapter.
		return multiItemType;
	}

	public void setMultiItemType(int multiItemType) {
		this.multiItemType = multiItemType;
	}

	public void setGroupActivityId(String groupActivityId) {
		this.groupActivityId = groupActivityId;
	}

	/** N元任选优惠金额 */
	private double nOptionalReduceMoney;
	/** N元任选活动名 */
	private String nOptionalName;

	/**
	 * The getter keeps the field's lowercase n after "get", so its name is not
	 * getNOptionalReduceMoney.
	 */
	public double getnOptionalReduceMoney() {
		return nOptionalReduceMoney;
	}

	/**
	 * Returns null when the order has no such campaign name.
	 */
	public String getnOptionalName() {
		return nOptionalName;
	}
}
