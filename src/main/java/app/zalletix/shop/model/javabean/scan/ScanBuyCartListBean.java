/*
 * One row of the scan-and-buy cart: cart id, quantity, prices, picture, SKU text, stock, title, an
 * invalid-item tip and a row type. It implements MultiItemEntity so that a multi-type list adapter
 * can read getItemType and pick the row layout.
 */
package app.zalletix.shop.model.javabean.scan;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ScanBuyCartListBean implements Serializable, MultiItemEntity {
	private String invalidCartTypeTips;
	private String itemCartId;
	private String itemNum;
	/**
	 * An int row type, 0 until setItemType is called.
	 */
	private int itemType;
	private String memberPrice;
	private String picUrl;
	private String price;
	private String skuProperty;
	private String storeCount;
	private String title;
	private String viewType;

	public String getInvalidCartTypeTips() {
		return invalidCartTypeTips;
	}

	public String getItemCartId() {
		return itemCartId;
	}

	public String getItemNum() {
		return itemNum;
	}

	/**
	 * Satisfies MultiItemEntity; the value returned here decides which layout the adapter uses for
	 * this row.
	 */
	public int getItemType() {
		return itemType;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getSkuProperty() {
		return skuProperty;
	}

	/**
	 * storeCount is a String, so it must be parsed before it is compared with itemNum.
	 */
	public String getStoreCount() {
		return storeCount;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Most fields have setters, so a row can be built or changed field by field in code.
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public void setInvalidCartTypeTips(String invalidCartTypeTips) {
		this.invalidCartTypeTips = invalidCartTypeTips;
	}

	public void setItemCartId(String itemCartId) {
		this.itemCartId = itemCartId;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSkuProperty(String skuProperty) {
		this.skuProperty = skuProperty;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
