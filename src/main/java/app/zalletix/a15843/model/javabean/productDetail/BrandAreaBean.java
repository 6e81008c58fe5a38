/*
 * A brand page: banner, logo, name, introduction, favourite and cart-display flags, the brand's
 * GoodsBean list and two totals. Flags and totals are strings that are never parsed, so callers
 * compare or convert them. The item list is returned as held.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import app.zalletix.a15843.model.javabean.GoodsBean;

import java.io.Serializable;
import java.util.List;

public class BrandAreaBean implements Serializable {
	private String brandBannerUrl;
	private String brandId;
	private String brandIntroduce;
	private String brandLogo;
	private String brandName;
	private String isFavorBrand;
	private String isShowShoppingCart;
	private List<GoodsBean> itemList;
	private String total;
	private String totalItemNum;

	public String getBrandBannerUrl() {
		return brandBannerUrl;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandIntroduce() {
		return brandIntroduce;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getIsFavorBrand() {
		return isFavorBrand;
	}

	public String getIsShowShoppingCart() {
		return isShowShoppingCart;
	}

	public List<GoodsBean> getItemList() {
		return itemList;
	}

	public String getTotal() {
		return total;
	}

	public String getTotalItemNum() {
		return totalItemNum;
	}
}
