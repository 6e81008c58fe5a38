package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class BrandAreaBean implements Serializable {
	private String brandBannerUrl;
	private String brandId;
	private String brandIntroduce;
	private String brandLogo;
	private String brandName;
	private String isFavorBrand;
	private String isShowShoppingCart;
	private String itemList;
	private int total;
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

	public String getItemList() {
		return itemList;
	}

	public int getTotal() {
		return total;
	}

	public String getTotalItemNum() {
		return totalItemNum;
	}
}
