/*
 * One goods line in the shopping cart: quantities, limits, prices, picture, SKU text, selection
 * and promotion flags, and any attached gifts. Most fields are read-only. Only the item count, the
 * member and VIP prices, the promotion-limit tip, the multi-promotion flag and the selected flag
 * have setters. Counts and prices are kept as text, so any arithmetic needs parsing first.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartGoodsBean implements Serializable {
	private String buyItemNum;
	private List<ShopCartGiftBean> giftItemList;
	private String invalidCartTypeTips;
	private boolean isMultiPromotion;
	private String isPromotion;
	/**
	 * Selection is stored as text but read back as a boolean. getIsSelected is true only for
	 * exactly "1", so "0", null, "true" or " 1" all read as false.
	 */
	private String isSelected;
	private String itemCartId;
	private String itemNum;
	private String limitItemNum;
	private String localItemId;
	private String memberPrice;
	private String minItemBuyNum;
	private String picUrl;
	private String price;
	private String processingItemName;
	private String promotionLimitQuantityTips;
	private String skuProperty;
	private String storeCount;
	private String title;
	private String vipPrice;

	public String getBuyItemNum() {
		return buyItemNum;
	}

	public List<ShopCartGiftBean> getGiftItemList() {
		return giftItemList;
	}

	public String getInvalidCartTypeTips() {
		return invalidCartTypeTips;
	}

	/**
	 * Unlike isSelected, this flag is a real boolean and stays false until it is set.
	 */
	public boolean getIsMultiPromotion() {
		return isMultiPromotion;
	}

	public void setIsMultiPromotion(boolean isMultiPromotion) {
		this.isMultiPromotion = isMultiPromotion;
	}

	public String getIsPromotion() {
		return isPromotion;
	}

	/**
	 * Comparing from the literal's side means a null isSelected does not throw; it simply yields
	 * false.
	 */
	public boolean getIsSelected() {
		return "1".equals(isSelected);
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	public String getItemCartId() {
		return itemCartId;
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public String getLimitItemNum() {
		return limitItemNum;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public String getMinItemBuyNum() {
		return minItemBuyNum;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getProcessingItemName() {
		return processingItemName;
	}

	public String getPromotionLimitQuantityTips() {
		return promotionLimitQuantityTips;
	}

	public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
		this.promotionLimitQuantityTips = promotionLimitQuantityTips;
	}

	public String getSkuProperty() {
		return skuProperty;
	}

	public String getStoreCount() {
		return storeCount;
	}

	public String getTitle() {
		return title;
	}

	public String getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}

	public static class BlackVipGiftBean implements Serializable {
	}
}
