/*
 * Brand row that also carries a brand class id and name, an int item type and a more flag.
 * brandId, brandLogo and brandName are read-only, while the other four fields have setters.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class GoodsBrandEntity implements Serializable {
	private String brandClassId;
	private String brandClassName;
	private String brandId;
	private String brandLogo;
	private String brandName;
	/**
	 * Plain int with a getter and setter; it reads 0 until set.
	 */
	private int itemType;
	/**
	 * Defaults to false until setMore is called.
	 */
	private boolean more;

	public String getBrandClassId() {
		return brandClassId;
	}

	public void setBrandClassId(String brandClassId) {
		this.brandClassId = brandClassId;
	}

	public String getBrandClassName() {
		return brandClassName;
	}

	public void setBrandClassName(String brandClassName) {
		this.brandClassName = brandClassName;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}
}
