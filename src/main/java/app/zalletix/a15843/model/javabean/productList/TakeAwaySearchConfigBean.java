package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class TakeAwaySearchConfigBean implements Serializable {
	private String customerId;
	private String keyword;
	private String pageIndex;
	private String pageSize;
	private String storeId;

	public String getCustomerId() {
		return customerId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getStoreId() {
		return storeId;
	}
}
