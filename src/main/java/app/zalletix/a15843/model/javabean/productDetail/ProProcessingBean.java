/*
 * One processing option with id, item name, fee and remark, all strings. The fee is text, so any
 * total needs parsing first.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class ProProcessingBean implements Serializable {
	private String processingFee;
	private String processingId;
	private String processingItemName;
	private String remark;

	public String getProcessingFee() {
		return processingFee;
	}

	public String getProcessingId() {
		return processingId;
	}

	public String getProcessingItemName() {
		return processingItemName;
	}

	public String getRemark() {
		return remark;
	}
}
