/*
 * Holds one offline store order as strings, plus arrays of goods lines and coupons, for display in
 * a multi-type list. getItemType returns multiItemType, which OrderOffLineListBean sets to 1, 2 or
 * 3 for header, item and footer rows. Amount getters parse the stored text to double through
 * IntParser. The *Text variants then format that double with the instance's two-decimal
 * DecimalFormat, so "12.5" becomes "12.50". The time getters cut the stored creation time to fixed
 * prefix lengths.
 */
package app.zalletix.shop.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.IntParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * As a Serializable class, every non-transient field is written, including both arrays. The
 * element types of those arrays must also be serializable for writing to succeed.
 */
public class OrderOffLineBean implements MultiItemEntity, Serializable{
	private String status;
	private String goodsId;
	private String moneyId;
	private OrderOffLineGoodsBean[] itemList;
	private boolean lastGoodsInList;
	/**
	 * Stays 0 until set. OrderOffLineListBean assigns 1 to header rows, 2 to item rows and 3 to
	 * footer rows.
	 */
	private int multiItemType;
	private String refundStatus;
	private String returnGoodsStatus;    //退款类型
	private String taobaoTradeId;
	private String tid;
	private String orderNo;
	private String expressName;
	private String expressNo;
	private String totalTariffAmount;
	private String accountAmount;
	private String transportAmount;
	private String integralNum;
	private String discountAmount;		//商品优惠总额
	private String tmallShopName;
	private String tmallShopId;
	private String storeName;
	private String useCouponInfo;		//优惠券用券金额
	private String smallTicket;			//小票描述

	private String consumpMoney;

	private String time;				//创建时间
	private OrderOffLineCouponBean[] couponList;
	private String recordId;

	/**
	 * Transient; field initializers do not run on Java deserialization, so readObject sets it
	 * again for the *Text getters.
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * defaultReadObject first restores the non-transient fields, then the formatter is created.
	 * Without this step df would be null after deserialization, and every *Text getter would throw
	 * NullPointerException.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		df = new DecimalFormat("0.00");
	}

	public int getMultiItemType() {
		return multiItemType;
	}

	public void setMultiItemType(int multiItemType) {
		this.multiItemType = multiItemType;
	}

	public boolean isLastGoodsInList() {
		return lastGoodsInList;
	}

	public void setLastGoodsInList(boolean lastGoodsInList) {
		this.lastGoodsInList = lastGoodsInList;
	}

	public OrderOffLineGoodsBean[] getItemList() {
		return itemList;
	}
	public void setItemList(OrderOffLineGoodsBean[] itemList) {
		this.itemList = itemList;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getMoneyId() {
		return moneyId;
	}

	/**
	 * Parses moneyId as a long, while getMoneyId returns the same value as unchanged text.
	 */
	public long getMoneyIdInLong() {
		return IntParser.parseLong(moneyId);
	}

	public void setMoneyId(String moneyId) {
		this.moneyId = moneyId;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
	public String getReturnGoodsStatus() {
		return returnGoodsStatus;
	}
	public void setReturnGoodsStatus(String returnGoodsStatus) {
		this.returnGoodsStatus = returnGoodsStatus;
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

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Every *Text getter follows this parse-then-format path. For example, a stored "3" parses to
	 * 3.0 and formats as "3.00".
	 */
	public String getTotalTariffAmountText() {
		return df.format(getTotalTariffAmount());
	}

	public double getTotalTariffAmount() {
		return IntParser.parseDouble(totalTariffAmount);
	}

	public String getDiscountAmountText() {
		return df.format(getDiscountAmount());
	}

	public double getDiscountAmount() {
		return IntParser.parseDouble(discountAmount);
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setTotalTariffAmount(String totalTariffAmount) {
		this.totalTariffAmount = totalTariffAmount;
	}

	public String getTransportAmountText() {
		return df.format(getTransportAmount());
	}

	/**
	 * Returns the raw stored text, which can differ from getTransportAmountText. A stored "8"
	 * comes back as "8" here but as "8.00" there.
	 */
	public String getTransportAmountStr() {
		return transportAmount;
	}

	public double getTransportAmount() {
		return IntParser.parseDouble(transportAmount);
	}

	public void setTransportAmount(String transportAmount) {
		this.transportAmount = transportAmount;
	}

	public String getAccountAmountText() {
		return df.format(getAccountAmount());
	}

	public double getAccountAmount() {
		return IntParser.parseDouble(accountAmount);
	}

	public void setAccountAmount(String accountAmount) {
		this.accountAmount = accountAmount;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}
	public String getExpressNo() {
		return expressNo;
	}
	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}
	public OrderOffLineCouponBean[] getCouponList() {
		return couponList;
	}
	public void setCouponList(OrderOffLineCouponBean[] couponList) {
		this.couponList = couponList;
	}
	public String getTmallShopName() {
		return tmallShopName;
	}
	public void setTmallShopName(String tmallShopName) {
		this.tmallShopName = tmallShopName;
	}

	public String getTmallShopId(){
		return tmallShopId;
	}

	public void setTmallShopId(String tmallShopId){
		this.tmallShopId = tmallShopId;
	}

	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public double getConsumpMoney(){
		return IntParser.parseDouble(consumpMoney);
	}

	public String getConsumpMoneyText(){return df.format(getConsumpMoney());}

	public void setConsumpMoney(String consumpMoney){
		this.consumpMoney = consumpMoney;
	}

	public String getUseCouponInfo(){
		return useCouponInfo;
	}

	public void setUseCouponInfo(String useCouponInfo){
		this.useCouponInfo = useCouponInfo;
	}

	public String getSmallTicket(){
		return smallTicket;
	}

	public void setSmallTicket(String smallTicket){
		this.smallTicket = smallTicket;
	}

	public String getTime(){
		return time;
	}

	/**
	 * Keeps the first 10 characters only when time is longer than 10. A 19-character value becomes
	 * its first 10 characters, while null or shorter values come back unchanged.
	 */
	public String getTimeShort(){
		String t = time;
		if(time != null && time.length() > 10)
			t = time.substring(0,10);
		return t;
	}

	/**
	 * Same rule with a 16-character cut, so a 19-character value loses its last 3 characters.
	 */
	public String getTimeLong(){
		String t = time;
		if(time != null && time.length() > 16)
			t = time.substring(0,16);
		return t;
	}

	/**
	 * A null itemList counts as zero goods, so callers need no null check.
	 */
	public int getItemListCount(){
		return itemList == null ? 0 : itemList.length;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	/**
	 * The text goes through parseInt, not parseDouble, and is then widened to double on return.
	 * For example, "15" yields 15.0.
	 */
	public double getIntegralNum(){
		return IntParser.parseInt(integralNum);
	}

	public void setIntegralNum(String integralNum) {
		this.integralNum = integralNum;
	}

	/**
	 * This is the MultiItemEntity method. It returns multiItemType, so a multi-type adapter sees
	 * the row kind the list bean assigned.
	 */
	@Override
	public int getItemType() {
		return multiItemType;
	}
}
