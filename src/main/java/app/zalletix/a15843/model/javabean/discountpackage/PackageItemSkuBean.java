package app.zalletix.a15843.model.javabean.discountpackage;

import java.io.Serializable;

public class PackageItemSkuBean implements Serializable {
	private String skuId;
	private String itemId;

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
