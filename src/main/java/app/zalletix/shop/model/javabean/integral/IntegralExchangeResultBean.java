/*
 * Result of an exchange request, carrying only the exchange code.
 */
package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;

public class IntegralExchangeResultBean implements Serializable {
	private String exchageCode;

	public String getExchageCode() {
		return exchageCode;
	}
}
