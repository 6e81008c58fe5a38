/*
 * Wraps the single couponInfo text for an order's offline coupon.
 */
package app.zalletix.shop.model.javabean.order;

import java.io.Serializable;

public class OrderOffLineCouponBean implements Serializable {
	private String couponInfo;

	public String getCouponInfo() {
		return couponInfo;
	}
}
