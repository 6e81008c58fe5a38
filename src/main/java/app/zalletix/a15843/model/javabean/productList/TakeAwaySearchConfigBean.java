/*
 * Mutable holder for a take-away product search: who is searching, the keyword, the store, and
 * which page of results to fetch. Each of the five String fields has a plain getter and setter and
 * starts as null.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class TakeAwaySearchConfigBean implements Serializable {
	private String customerId;
	private String keyword;
	/**
	 * Page number and page size are kept as text, so a caller sets them with, for example,
	 * String.valueOf(1) and String.valueOf(20).
	 */
	private String pageIndex;
	private String pageSize;
	private String storeId;

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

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

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}
}
