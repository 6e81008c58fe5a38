/*
 * Read-only pair of a title and a list of ShopCartGoodsPromotionBean entries; both are null until
 * filled from outside this class.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartGoodsPromotionRequestBean implements Serializable {
	private List<ShopCartGoodsPromotionBean> promotionList;
	private String title;

	public List<ShopCartGoodsPromotionBean> getPromotionList() {
		return promotionList;
	}

	public String getTitle() {
		return title;
	}
}
