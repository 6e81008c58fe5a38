/*
 * Read-only gift line attached to a cart item: its local item id, its title, and its quantity kept
 * as text in num.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartGiftBean implements Serializable {
	private String localItemId;
	private String num;
	private String title;

	public String getLocalItemId() {
		return localItemId;
	}

	public String getNum() {
		return num;
	}

	public String getTitle() {
		return title;
	}
}
