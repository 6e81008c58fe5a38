/*
 * Carries only the id of a service order, read through its getter.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServiceOrderBean implements Serializable {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}
}
