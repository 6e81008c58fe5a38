package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * Result of an online recharge: amounts, order number, pay time and tip texts, all kept as
 * read-only strings, including status.
 */
public class OnlineRechargeSuccessBean implements Serializable {
	private String accountAmount;
	private String donationAmount;
	private String donationVipLevelTips;
	private String payTime;
	private String payTypeTips;
	private String rechargeAmount;
	private String rechargeOrderNo;
	private String status;

	public String getAccountAmount() {
		return accountAmount;
	}

	public String getDonationAmount() {
		return donationAmount;
	}

	public String getDonationVipLevelTips() {
		return donationVipLevelTips;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getPayTypeTips() {
		return payTypeTips;
	}

	public String getRechargeAmount() {
		return rechargeAmount;
	}

	public String getRechargeOrderNo() {
		return rechargeOrderNo;
	}

	public String getStatus() {
		return status;
	}
}
