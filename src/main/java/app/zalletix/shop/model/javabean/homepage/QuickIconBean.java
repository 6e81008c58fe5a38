/*
 * Models one quick-entry icon: title and image URL, a sub title and sub URL for a second state,
 * link fields, and local drawable ids used when no server image applies. getDefaultQuickDatas
 * builds the local fallback set through the private constructor.
 */
package app.zalletix.shop.model.javabean.homepage;

import app.zalletix.shop.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickIconBean implements Serializable {
	private int advertisementType;
	private int defaultResID;
	private String linkId;
	private String linkValue;
	private int subDefaultResID;
	private String subTitle;
	private String subUrl;
	private String title;
	private String url;

	public int getAdvertisementType() {
		return advertisementType;
	}

	/**
	 * 默认快捷入口（模块样式 3 不读服务端图标时显示）：签到(14)、优惠券(15，带优惠券数)、动态(17，带动态数)，
	 * 图片为本地默认图，签到后显示 subDefaultResID / subTitle
	 */
	public static List<QuickIconBean> getDefaultQuickDatas() {
		// Builds a new list on every call, so a caller may add to or reorder it without affecting
		// later calls.
		List<QuickIconBean> list = new ArrayList<>();
		list.add(new QuickIconBean(14, "签到", R.drawable.ic_signin_btn_on, "已签到", R.drawable.ic_signin_after));
		// The coupon and dynamic entries pass a null subTitle and the same drawable for both
		// states, so they look the same before and after the change of state.
		list.add(new QuickIconBean(15, "优惠券", R.drawable.img_default, null, R.drawable.img_default));
		list.add(new QuickIconBean(17, "动态", R.drawable.img_default, null, R.drawable.img_default));
		return list;
	}

	/**
	 * Leaves every field at its default: 0 for ints and null for Strings.
	 */
	public QuickIconBean() {
	}

	/**
	 * Fills only the local fields; linkId, linkValue, url and subUrl stay null, so entries made
	 * here must be drawn from their drawable ids.
	 */
	private QuickIconBean(int advertisementType, String title, int defaultResID, String subTitle, int subDefaultResID) {
		this.advertisementType = advertisementType;
		this.title = title;
		this.defaultResID = defaultResID;
		this.subTitle = subTitle;
		this.subDefaultResID = subDefaultResID;
	}

	public int getDefaultResID() {
		return defaultResID;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public int getSubDefaultResID() {
		return subDefaultResID;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getSubUrl() {
		return subUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
