/*
 * One promotion group in the shopping cart: its title, subtitle, tips and grade text, its type and
 * type id, a promotion tag, and the cart goods it covers. A second set of title, subtitle and tips
 * fields for the amount activity is the only part with setters. Only that text can be rewritten
 * after the object is built.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartActivityBean implements Serializable {
	private String amountActivityItemSubTitle;
	private String amountActivityItemTips;
	private String amountActivityItemTitle;
	private String cartActivityItemGradeTitle;
	private String cartActivityItemSubTitle;
	private String cartActivityItemTips;
	private String cartActivityItemTitle;
	private String cartActivityItemType;
	private String cartActivityItemTypeId;
	/**
	 * Each entry is a ShopCartGoodsBean. The list is returned as is, so a caller that changes it
	 * also changes this bean's contents.
	 */
	private List<ShopCartGoodsBean> cartItemList;
	private String promotionTag;

	public String getAmountActivityItemSubTitle() {
		return amountActivityItemSubTitle;
	}

	public void setAmountActivityItemSubTitle(String amountActivityItemSubTitle) {
		this.amountActivityItemSubTitle = amountActivityItemSubTitle;
	}

	public String getAmountActivityItemTips() {
		return amountActivityItemTips;
	}

	public void setAmountActivityItemTips(String amountActivityItemTips) {
		this.amountActivityItemTips = amountActivityItemTips;
	}

	public String getAmountActivityItemTitle() {
		return amountActivityItemTitle;
	}

	public void setAmountActivityItemTitle(String amountActivityItemTitle) {
		this.amountActivityItemTitle = amountActivityItemTitle;
	}

	public String getCartActivityItemGradeTitle() {
		return cartActivityItemGradeTitle;
	}

	public String getCartActivityItemSubTitle() {
		return cartActivityItemSubTitle;
	}

	public String getCartActivityItemTips() {
		return cartActivityItemTips;
	}

	public String getCartActivityItemTitle() {
		return cartActivityItemTitle;
	}

	public String getCartActivityItemType() {
		return cartActivityItemType;
	}

	public String getCartActivityItemTypeId() {
		return cartActivityItemTypeId;
	}

	public List<ShopCartGoodsBean> getCartItemList() {
		return cartItemList;
	}

	public String getPromotionTag() {
		return promotionTag;
	}
}
