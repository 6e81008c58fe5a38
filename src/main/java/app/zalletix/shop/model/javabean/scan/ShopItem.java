/*
 * A store choice in the scan flow: address, business status tip, distance, picture, id, number,
 * name and name tip. The table-management setting can come from two fields, and isOpenTableManage
 * merges them.
 */
package app.zalletix.shop.model.javabean.scan;

import java.io.Serializable;

public class ShopItem implements Serializable {
	private String address;
	private String businessStatusTips;
	private String distance;
	/**
	 * Table management as a String; only the exact text "1" counts as enabled.
	 */
	private String isOpenTableManage;
	private String picUrl;
	private String storeId;
	private String storeName;
	private String storeNameTips;
	private String storeNo;
	/**
	 * Boolean form of the same setting; it has no setter, so it stays false unless filled by other
	 * means.
	 */
	private boolean openTableManage;

	public String getAddress() {
		return address;
	}

	public String getBusinessStatusTips() {
		return businessStatusTips;
	}

	public String getDistance() {
		return distance;
	}

	public String getIsOpenTableManage() {
		return isOpenTableManage;
	}

	public void setIsOpenTableManage(String isOpenTableManage) {
		this.isOpenTableManage = isOpenTableManage;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreNameTips() {
		return storeNameTips;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	/**
	 * True when either source says enabled. For example, boolean false with String "1" gives true,
	 * boolean false with "0" gives false, and a null String gives false because "1".equals(null)
	 * is false.
	 */
	public boolean isOpenTableManage() {
		return openTableManage || "1".equals(isOpenTableManage);
	}
}
