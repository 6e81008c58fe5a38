/*
 * Mutable pair of SKU id and item id, both kept as strings.
 */
package app.zalletix.a15843.model.javabean.discountpackage;

import java.io.Serializable;

public class PackageItemSkuBean implements Serializable {
	private String skuId;
	private String itemId;

	/**
	 * Leaves both ids null until the setters run.
	 */
	public PackageItemSkuBean() {
	}

	/**
	 * Fills both ids in one step; neither argument is checked, so a null is kept as given.
	 */
	public PackageItemSkuBean(String skuId, String itemId) {
		this.skuId = skuId;
		this.itemId = itemId;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
