package app.zalletix.shop.model.javabean.order;

import java.io.Serializable;

public class LogisticInfoBean implements Serializable {
	private String expressCompany;
	private String expressList;
	private String expressNo;
	private String itemList;

	public String getExpressCompany() {
		return expressCompany;
	}

	public String getExpressList() {
		return expressList;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public String getItemList() {
		return itemList;
	}

	public static class GoodsList implements Serializable {
	}

	public static class LogisticList implements Serializable {
	}
}
