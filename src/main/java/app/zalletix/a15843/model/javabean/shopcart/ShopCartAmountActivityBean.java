/*
 * Read-only title, subtitle, tips and type id text for an amount-based cart activity; with getters
 * only, no field can be changed through this class.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartAmountActivityBean implements Serializable {
	private String cartActivityItemSubTitle;
	private String cartActivityItemTips;
	private String cartActivityItemTitle;
	private String cartActivityItemTypeId;

	public String getCartActivityItemSubTitle() {
		return cartActivityItemSubTitle;
	}

	public String getCartActivityItemTips() {
		return cartActivityItemTips;
	}

	public String getCartActivityItemTitle() {
		return cartActivityItemTitle;
	}

	public String getCartActivityItemTypeId() {
		return cartActivityItemTypeId;
	}
}
