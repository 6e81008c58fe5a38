/*
 * Read-only cart payload: a list of ShopCartBean entries and an int cross-border flag that reads 0
 * when never set.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartRequestBean implements Serializable {
	private int isCrossBorderBusiness;
	private List<ShopCartBean> shoppingCartList;

	public int getIsCrossBorderBusiness() {
		return isCrossBorderBusiness;
	}

	public List<ShopCartBean> getShoppingCartList() {
		return shoppingCartList;
	}
}
