/*
 * Holds one refund reason: an id parsed to int on read and a remark kept as text. toString prints
 * the raw stored id, not the parsed int, so an id set as "07" shows as 07.
 */
package app.zalletix.shop.model.javabean.order;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class RefundCauseBean implements Serializable {

	private String reasonId;
	private String reasonRemark;

	public int getReasonId() {
		return IntParser.parseInt(reasonId);
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public String getReasonRemark() {
		return reasonRemark;
	}

	public void setReasonRemark(String reasonRemark) {
		this.reasonRemark = reasonRemark;
	}

	@Override
	public String toString() {
		return "RefundCauseBean [reasonId=" + reasonId + ", reasonRemark=" + reasonRemark + "]";
	}
}
