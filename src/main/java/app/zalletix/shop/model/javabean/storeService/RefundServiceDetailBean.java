/*
 * Reports one service refund: when it was applied, the order, the reason, the total amount, a
 * remark, a numeric status with its hint text, and how the money goes back. The return route is a
 * list of refundMethodListBean entries, each with its own method code, amount and target account,
 * so one refund can list several methods.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class RefundServiceDetailBean implements Serializable {
	private String applyTime;
	private String orderId;
	private String reasonName;
	private String refundAmont;
	private List<refundMethodListBean> refundMethodList;
	private String remark;
	/**
	 * Unlike most fields here this is an int, so an absent value reads as 0 rather than null.
	 */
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

	public List<refundMethodListBean> getRefundMethodList() {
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

	/**
	 * Each entry pairs an int method code with its title, account and period summaries, an amount,
	 * and the account holder's details.
	 */
	public static class refundMethodListBean implements Serializable {
		private int refundMethod;
		private String refundMethodTitle;
		private String refundAccountSummary;
		private String refundPeriodSummary;
		private String refundAmount;
		private String accountName;
		private String account;
		private String realName;

		public int getRefundMethod() {
			return refundMethod;
		}

		public String getRefundMethodTitle() {
			return refundMethodTitle;
		}

		public String getRefundAccountSummary() {
			return refundAccountSummary;
		}

		public String getRefundPeriodSummary() {
			return refundPeriodSummary;
		}

		public String getRefundAmount() {
			return refundAmount;
		}

		public String getAccountName() {
			return accountName;
		}

		public String getAccount() {
			return account;
		}

		public String getRealName() {
			return realName;
		}
	}
}
