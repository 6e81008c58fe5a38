/*
 * Describes one cash coupon for display and claiming: names, titles, value text, validity times,
 * receive counts and tips on where and how it can be used. Apart from couponType, every value is
 * kept as a String and shown as given, with no parsing or arithmetic here.
 */
package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;

public class CashCouponBean implements Serializable {
	private String addCouponMoney;
	/**
	 * alreadyReceiveNum is the one field with a setter, so it is the only value a caller can
	 * change after the bean is filled; the other values stay as first set.
	 */
	private String alreadyReceiveNum;
	private String couponName;
	private String couponTitle;
	/**
	 * An int code, unlike the other fields, so it can be switched on without parsing text.
	 */
	private int couponType;
	private String couponValue;
	private String couponValueStr;
	private String endTime;
	private String isRecive;
	/**
	 * Kept as text beside alreadyReceiveNum; nothing here compares the two, so any limit check has
	 * to parse both.
	 */
	private String receiveMaxNum;
	private String recordId;
	private String startTime;
	private String subTitle;
	private String title;
	private String useCouponTerminalTips;
	private String useEffectiveDay;
	private String useRangeTips;

	public String getAddCouponMoney() {
		return addCouponMoney;
	}

	public String getAlreadyReceiveNum() {
		return alreadyReceiveNum;
	}

	public void setAlreadyReceiveNum(String alreadyReceiveNum) {
		this.alreadyReceiveNum = alreadyReceiveNum;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCouponTitle() {
		return couponTitle;
	}

	public int getCouponType() {
		return couponType;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public String getCouponValueStr() {
		return couponValueStr;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getIsRecive() {
		return isRecive;
	}

	public String getReceiveMaxNum() {
		return receiveMaxNum;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getUseCouponTerminalTips() {
		return useCouponTerminalTips;
	}

	public String getUseEffectiveDay() {
		return useEffectiveDay;
	}

	public String getUseRangeTips() {
		return useRangeTips;
	}
}
