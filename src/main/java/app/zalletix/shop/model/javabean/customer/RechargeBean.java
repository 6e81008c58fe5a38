package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * Holds only the card balance, kept as a String.
 */
public class RechargeBean implements Serializable {
	private String cardBalance;

	public String getCardBalance() {
		return cardBalance;
	}
}
