/*
 * One reward that can be taken for points: coupon id, int method code, point cost, picture, record
 * id, remaining stock and title.
 */
package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;

public class IntegralExchangeBean implements Serializable {
	private String couponId;
	private int exchageMethod;
	private String exchagePointNum;
	private String picUrl;
	private String recordId;
	/**
	 * surplusNum and exchagePointNum are Strings, so they must be parsed before any numeric
	 * comparison.
	 */
	private String surplusNum;
	private String title;

	public String getCouponId() {
		return couponId;
	}

	public int getExchageMethod() {
		return exchageMethod;
	}

	public String getExchagePointNum() {
		return exchagePointNum;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getSurplusNum() {
		return surplusNum;
	}

	public String getTitle() {
		return title;
	}
}
