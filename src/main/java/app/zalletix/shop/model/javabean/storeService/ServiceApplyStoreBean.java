package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServiceApplyStoreBean implements Serializable {
	private String storeList;
	private int total;

	public String getStoreList() {
		return storeList;
	}

	public int getTotal() {
		return total;
	}
}
