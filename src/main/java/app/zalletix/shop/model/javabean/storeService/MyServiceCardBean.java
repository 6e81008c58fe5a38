package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class MyServiceCardBean implements Serializable {
	private String customerCardList;
	private int total;

	public String getCustomerCardList() {
		return customerCardList;
	}

	public int getTotal() {
		return total;
	}

	public static class customerCardListBean implements Serializable {
	}
}
