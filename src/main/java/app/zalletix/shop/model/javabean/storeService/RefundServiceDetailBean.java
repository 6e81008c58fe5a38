package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class RefundServiceDetailBean implements Serializable {
	private String applyTime;
	private String orderId;
	private String reasonName;
	private String refundAmont;
	private String refundMethodList;
	private String remark;
	private int status;
	private String statusTips;

	public String getApplyTime() {
		return applyTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getReasonName() {
		return reasonName;
	}

	public String getRefundAmont() {
		return refundAmont;
	}

	public String getRefundMethodList() {
		return refundMethodList;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusTips() {
		return statusTips;
	}

	public static class refundMethodListBean implements Serializable {
	}
}
