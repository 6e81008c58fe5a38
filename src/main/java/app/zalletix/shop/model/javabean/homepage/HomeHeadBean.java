package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class HomeHeadBean implements Serializable {
	private String couponNum;
	private String distance;
	private String dynmaicNum;
	private String guiderLogo;
	private String guiderNick;
	private int signPointNum;
	private String storeIdStr;
	private String storeName;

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

	public void setSignPointNum(int signPointNum) {
		this.signPointNum = signPointNum;
	}

	public String getStoreIdStr() {
		return storeIdStr;
	}

	public String getStoreName() {
		return storeName;
	}
}
