/*
 * Gathers refund data for a service: a list of reasons, a list of refund methods with a summary, a
 * list of service codes with per-code refund amounts, and a total refund amount. Refund methods
 * nest manual accounts, so the object graph runs three levels deep from this class. Every amount
 * is a string, and no total here is computed from the per-code amounts.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceRefundInfoBean implements Serializable {
	private ArrayList<ServiceRefundReasonBean> reasonList;
	private ArrayList<ServiceRefundMethodBean> refundMethodList;
	private String refundMethodSummary;
	private ArrayList<ServiceRefundCodeBean> serviceCodeList;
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

	public ArrayList<ServiceRefundCodeBean> getServiceCodeList() {
		return serviceCodeList;
	}

	public String getTotalRefundAmount() {
		return totalRefundAmount;
	}

	/**
	 * Pairs one service code with its refund amount, both as strings.
	 */
	public static class ServiceRefundCodeBean implements Serializable {
		private String serviceCode;
		private String refundAmount;

		public String getServiceCode() {
			return serviceCode;
		}

		public String getRefundAmount() {
			return refundAmount;
		}
	}

	/**
	 * A manual account with an int type, a selected flag that defaults to false, and account, real
	 * name and account name strings; there are no setters, so selection can be read but not
	 * changed here.
	 */
	public static class ServiceRefundManualBean implements Serializable {
		private int accountType;
		private boolean selected;
		private String account;
		private String realName;
		private String accountName;

		public int getAccountType() {
			return accountType;
		}

		public boolean isSelected() {
			return selected;
		}

		public String getAccount() {
			return account;
		}

		public String getRealName() {
			return realName;
		}

		public String getAccountName() {
			return accountName;
		}
	}

	public static class ServiceRefundMethodBean implements Serializable {
		private int refundMethod;
		/**
		 * Lists the ServiceRefundManualBean accounts under this refund method.
		 */
		private ArrayList<ServiceRefundManualBean> manualAccountList;
		private String refundAmount;
		private String refundAccountSummary;
		private String refundPeriodSummary;

		public int getRefundMethod() {
			return refundMethod;
		}

		public ArrayList<ServiceRefundManualBean> getManualAccountList() {
			return manualAccountList;
		}

		public String getRefundAmount() {
			return refundAmount;
		}

		public String getRefundAccountSummary() {
			return refundAccountSummary;
		}

		public String getRefundPeriodSummary() {
			return refundPeriodSummary;
		}
	}

	/**
	 * A reason id with its display name.
	 */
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
