package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsModulesBean implements Serializable {
	private String advertisementHeight;
	private String advertisementPicUrl;
	private String advertisementType;
	private int isShowMore;
	private int isShowShoppingCart;
	private int itemTotal;
	private String linkId;
	private String linkValue;
	private List<?> modularDataList;
	private String modularIcon;
	private String modularId;
	private int modularStyle;
	private String modularTitle;
	private int modularType;

	public String getAdvertisementHeight() {
		return advertisementHeight;
	}

	public String getAdvertisementPicUrl() {
		return advertisementPicUrl;
	}

	public String getAdvertisementType() {
		return advertisementType;
	}

	public int getIsShowMore() {
		return isShowMore;
	}

	public int getIsShowShoppingCart() {
		return isShowShoppingCart;
	}

	public int getItemTotal() {
		return itemTotal;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public List<?> getModularDataList() {
		return modularDataList;
	}

	public String getModularIcon() {
		return modularIcon;
	}

	public String getModularId() {
		return modularId;
	}

	public int getModularStyle() {
		return modularStyle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getModularType() {
		return modularType;
	}

	public static class ModularData implements Serializable {
	}
}
