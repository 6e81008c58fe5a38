/*
 * Carries one order line's evaluation, holding content, picture path, SKU, title and identifiers,
 * mostly as plain get/set pairs. The store id differs: it is stored as a string but read back as
 * an int.
 */
package app.zalletix.a15843.model.javabean.evaluate;

import com.sylarix.androidframe.common.number.IntParser;
import java.io.Serializable;

public class OrderEvaluateBean implements Serializable {
	private String evaluationContent;
	private String itemOrderId;
	private String localItemId;
	private String picPath;
	/**
	 * Has a getter and no setter; none of the setters below touch it.
	 */
	private String pointNum;
	private String sku;
	private String storeId;
	private String title;

	public String getEvaluationContent() {
		return evaluationContent;
	}

	public void setEvaluationContent(String evaluationContent) {
		this.evaluationContent = evaluationContent;
	}

	public String getItemOrderId() {
		return itemOrderId;
	}

	public void setItemOrderId(String itemOrderId) {
		this.itemOrderId = itemOrderId;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getPointNum() {
		return pointNum;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * Parses the stored string on every call through IntParser.parseInt, so setStoreId("12") then
	 * getStoreId() gives 12. What it gives for null or non-numeric text depends on IntParser.
	 */
	public int getStoreId() {
		return IntParser.parseInt(storeId);
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
