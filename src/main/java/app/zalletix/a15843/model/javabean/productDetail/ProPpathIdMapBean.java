/*
 * Pairs a skuPropsGroup string with the skuId it maps to; it is read-only, and both fields are
 * null if absent.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class ProPpathIdMapBean implements Serializable {
	private String skuId;
	private String skuPropsGroup;

	public String getSkuId() {
		return skuId;
	}

	public String getSkuPropsGroup() {
		return skuPropsGroup;
	}
}
