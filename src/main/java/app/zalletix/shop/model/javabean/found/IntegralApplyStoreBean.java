package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;

public class IntegralApplyStoreBean implements Serializable {
	private String storeList;
	private int total;

	public String getStoreList() {
		return storeList;
	}

	public int getTotal() {
		return total;
	}
}
