/*
 * Carries the home page header: store id and name, distance, guider nick and logo, coupon and
 * dynamic counts as Strings, the sign-point count and the quick entry icons with their column
 * count.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class HomeHeadBean implements Serializable {
	private String couponNum;
	private String distance;
	private String dynmaicNum;
	private String guiderLogo;
	private String guiderNick;
	private int signPointNum;
	private String storeIdStr;
	private String storeName;
	/** 每行图标数（快捷入口的列数） */
	private int eachLineIcon;
	/** 快捷入口图标 */
	private List<QuickIconBean> iconList;

	public int getEachLineIcon() {
		return eachLineIcon;
	}

	public List<QuickIconBean> getIconList() {
		return iconList;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public String getDistance() {
		return distance;
	}

	public String getDynmaicNum() {
		return dynmaicNum;
	}

	public String getGuiderLogo() {
		return guiderLogo;
	}

	public String getGuiderNick() {
		return guiderNick;
	}

	public int getSignPointNum() {
		return signPointNum;
	}

	/**
	 * The only setter, so signPointNum is the one header value that can be changed in place after
	 * the header is filled.
	 */
	public void setSignPointNum(int signPointNum) {
		this.signPointNum = signPointNum;
	}

	/**
	 * The store id arrives as a String.
	 */
	public String getStoreIdStr() {
		return storeIdStr;
	}

	public String getStoreName() {
		return storeName;
	}
}
