package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceRefundInfoBean implements Serializable {
	private ArrayList<ServiceRefundReasonBean> reasonList;
	private ArrayList<ServiceRefundMethodBean> refundMethodList;
	private String refundMethodSummary;
	private String serviceCodeList;
	private String totalRefundAmount;

	public ArrayList<ServiceRefundReasonBean> getReasonList() {
		return reasonList;
	}

	public ArrayList<ServiceRefundMethodBean> getRefundMethodList() {
		return refundMethodList;
	}

	public String getRefundMethodSummary() {
		return refundMethodSummary;
	}

	public String getServiceCodeList() {
		return serviceCodeList;
	}

	public String getTotalRefundAmount() {
		return totalRefundAmount;
	}

	public static class ServiceRefundCodeBean implements Serializable {
	}

	public static class ServiceRefundManualBean implements Serializable {
	}

	public static class ServiceRefundMethodBean implements Serializable {
	}

	public static class ServiceRefundReasonBean implements Serializable {
		private String reasonId;
		private String reasonName;

		public String getReasonId() {
			return reasonId;
		}

		public String getReasonName() {
			return reasonName;
		}
	}
}
