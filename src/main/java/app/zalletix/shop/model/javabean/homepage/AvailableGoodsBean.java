package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

/**
 * One cart item: ids, SKU data, price, counts and tip text, all kept as read-only strings.
 */
public class AvailableGoodsBean implements Serializable {
	/**
	 * Tip text about the cart type; nothing in this class derives it from other fields.
	 */
	private String invalidCartTypeTips;
	private String itemNum;
	private String localItemId;
	private String memberPrice;
	/**
	 * Both num and itemNum are strings with no relation defined here.
	 */
	private String num;
	private String picUrl;
	private String productSKU;
	private String skuId;
	private String skuProperty;
	private String title;

	public String getInvalidCartTypeTips() {
		return invalidCartTypeTips;
	}

	public String getItemNum() {
		return itemNum;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getNum() {
		return num;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getSkuProperty() {
		return skuProperty;
	}

	public String getTitle() {
		return title;
	}
}
