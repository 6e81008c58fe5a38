/*
 * Collects an order amount, a pay method, its tips and a wait-pay title as strings, each written
 * through its own setter; the class offers no getters.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServicePayMethodBean implements Serializable {
	private String orderAmount;
	private String payMethod;
	private String payMethodTips;
	private String waitPayTitle;

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public void setPayMethodTips(String payMethodTips) {
		this.payMethodTips = payMethodTips;
	}

	public void setWaitPayTitle(String waitPayTitle) {
		this.waitPayTitle = waitPayTitle;
	}
}
