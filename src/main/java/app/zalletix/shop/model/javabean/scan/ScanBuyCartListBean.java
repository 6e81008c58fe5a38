package app.zalletix.shop.model.javabean.scan;

import java.io.Serializable;

public class ScanBuyCartListBean implements Serializable {
	private String invalidCartTypeTips;
	private String itemCartId;
	private String itemNum;
	private int itemType;
	private String memberPrice;
	private String picUrl;
	private String skuProperty;
	private String storeCount;
	private String title;
	private String viewType;

	public String getInvalidCartTypeTips() {
		return invalidCartTypeTips;
	}

	public String getItemCartId() {
		return itemCartId;
	}

	public String getItemNum() {
		return itemNum;
	}

	public int getItemType() {
		return itemType;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getPicUrl() {
		return picUrl;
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

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}
