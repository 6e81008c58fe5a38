/*
 * Bundles one ProPpathIdMapBean, its ProSkuItemInfoBean and a skuId into a mutable holder, so a
 * single object can describe one SKU choice.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class ProSkuIdInfoBean implements Serializable {
	/**
	 * The three references are set independently. Nothing keeps skuId equal to the skuId inside
	 * proPpathIdMap.
	 */
	private ProPpathIdMapBean proPpathIdMap;
	private ProSkuItemInfoBean proSkuItemInfo;
	private String skuId;
	private boolean selected;

	public ProPpathIdMapBean getProPpathIdMap() {
		return proPpathIdMap;
	}

	public void setProPpathIdMap(ProPpathIdMapBean proPpathIdMap) {
		this.proPpathIdMap = proPpathIdMap;
	}

	public ProSkuItemInfoBean getProSkuItemInfo() {
		return proSkuItemInfo;
	}

	public void setProSkuItemInfo(ProSkuItemInfoBean proSkuItemInfo) {
		this.proSkuItemInfo = proSkuItemInfo;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
