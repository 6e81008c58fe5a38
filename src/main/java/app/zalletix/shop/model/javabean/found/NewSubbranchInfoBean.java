package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;

public class NewSubbranchInfoBean implements Serializable {
	private String isShowQuickDelivery;
	private String itemWikipediaModels;
	private String quickDeliveryAlias;
	private String tmallShopStoreModel;
	private int total;
	private boolean openSwitchStore;

	public String getIsShowQuickDelivery() {
		return isShowQuickDelivery;
	}

	public String getItemWikipediaModels() {
		return itemWikipediaModels;
	}

	public String getQuickDeliveryAlias() {
		return quickDeliveryAlias;
	}

	public String getTmallShopStoreModel() {
		return tmallShopStoreModel;
	}

	public int getTotal() {
		return total;
	}

	public boolean isOpenSwitchStore() {
		return openSwitchStore;
	}

	public static class ItemWikipediaModel implements Serializable {
	}
}
