/*
 * Carries a package's SKU entries; setItemInfo stores the caller's list reference, not a copy.
 */
package app.zalletix.a15843.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

public class PackageItemInfoBean implements Serializable {
	private List<PackageItemSkuBean> itemInfo;

	public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
		this.itemInfo = itemInfo;
	}
}
