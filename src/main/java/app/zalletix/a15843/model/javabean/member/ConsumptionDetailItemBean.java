/*
 * A page of account consumption records with an int total. Each AccountConsumptionBean holds
 * money, order id, time, title, trade number and type as read-only strings.
 */
package app.zalletix.a15843.model.javabean.member;

import java.io.Serializable;
import java.util.List;

public class ConsumptionDetailItemBean implements Serializable {
	private List<AccountConsumptionBean> acountConsumptionList;
	/**
	 * An int, so an absent total reads as 0 and cannot be told apart from a real zero.
	 */
	private int total;

	public List<AccountConsumptionBean> getAcountConsumptionList() {
		return acountConsumptionList;
	}

	public int getTotal() {
		return total;
	}

	public static class AccountConsumptionBean implements Serializable {
		private String money;
		private String orderId;
		private String time;
		private String title;
		private String tradeNo;
		private String type;

		public String getMoney() {
			return money;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}

		public String getTradeNo() {
			return tradeNo;
		}

		public String getType() {
			return type;
		}
	}
}
