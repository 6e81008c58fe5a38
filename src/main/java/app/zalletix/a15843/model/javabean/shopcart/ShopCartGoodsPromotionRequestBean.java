package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartGoodsPromotionRequestBean implements Serializable {
	private String promotionList;
	private String title;

	public String getPromotionList() {
		return promotionList;
	}

	public String getTitle() {
		return title;
	}
}
