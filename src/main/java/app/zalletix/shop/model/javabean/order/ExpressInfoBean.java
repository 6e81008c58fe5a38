/*
 * Shipping details for an order: carrier name and tracking number, plus receiver name, mobile,
 * address and remark, all read-only Strings.
 */
package app.zalletix.shop.model.javabean.order;

import java.io.Serializable;

public class ExpressInfoBean implements Serializable {
	private String expressName;
	private String expressNo;
	private String receiverAddress;
	private String receiverMobile;
	private String receiverName;
	private String receiverRemark;

	public String getExpressName() {
		return expressName;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverRemark() {
		return receiverRemark;
	}
}
