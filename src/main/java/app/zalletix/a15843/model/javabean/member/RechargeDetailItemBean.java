/*
 * A page of recharge records with an int total that reads 0 when unset. Each RechargeAccountBean
 * holds donate-amount tips, money, card number, time, title and trade number as strings.
 */
package app.zalletix.a15843.model.javabean.member;

import java.io.Serializable;
import java.util.List;

public class RechargeDetailItemBean implements Serializable {
	private List<RechargeAccountBean> rechargeAccountList;
	private int total;

	public List<RechargeAccountBean> getRechargeAccountList() {
		return rechargeAccountList;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Static nested, so instances carry no reference to an outer RechargeDetailItemBean and
	 * serialize on their own.
	 */
	public static class RechargeAccountBean implements Serializable {
		private String donateAmountTips;
		private String money;
		private String rechargeableCardNo;
		private String time;
		private String title;
		private String tradeNo;

		public String getDonateAmountTips() {
			return donateAmountTips;
		}

		public String getMoney() {
			return money;
		}

		public String getRechargeableCardNo() {
			return rechargeableCardNo;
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
	}
}
