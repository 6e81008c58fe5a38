/*
 * Represents one brand in a selectable list, with id, logo, name, item total and an index letter.
 * checked holds the selection state and starts false.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.io.Serializable;

public class GoodsAllBrandBean implements Serializable {
	private String brandId;
	private String brandLogo;
	private String brandName;
	private String sortLetters;
	private String totalItemNum;
	private boolean checked;

	public String getBrandId() {
		return brandId;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	/**
	 * sortLetters is settable, unlike the other brand text fields.
	 */
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getTotalItemNum() {
		return totalItemNum;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Flips checked from false to true or from true to false, so two calls restore the starting
	 * state.
	 */
	public void toggle() {
		checked = !checked;
	}
}
