/*
 * Read-only choice of one promotion: its id, type and grade title, plus a boolean isSelected that
 * defaults to false when never set.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartGoodsPromotionBean implements Serializable {
	private boolean isSelected;
	private String promotionGradeTitle;
	private String promotionId;
	private String promotionType;

	public boolean getIsSelected() {
		return isSelected;
	}

	public String getPromotionGradeTitle() {
		return promotionGradeTitle;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getPromotionType() {
		return promotionType;
	}
}
