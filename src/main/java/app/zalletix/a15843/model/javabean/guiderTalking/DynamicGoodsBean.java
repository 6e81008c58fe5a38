/*
 * A product linked to a dynamic list item, with id, picture URL, promotion price and title as
 * strings. Unlike DynamicDetailGoodsBean, it carries a promotion price rather than a price.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicGoodsBean implements Serializable {
	private String localItemId;
	private String picUrl;
	private String promotionPrice;
	private String title;

	public String getLocalItemId() {
		return localItemId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPromotionPrice() {
		return promotionPrice;
	}

	public String getTitle() {
		return title;
	}
}
