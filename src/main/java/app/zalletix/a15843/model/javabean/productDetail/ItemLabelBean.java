/*
 * Read-only holder of one label's icon URL and name; with no setters, both fields stay null unless
 * filled reflectively.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class ItemLabelBean implements Serializable {
	private String itemLabelIconUrl;
	private String itemLabelName;

	public String getItemLabelIconUrl() {
		return itemLabelIconUrl;
	}

	public String getItemLabelName() {
		return itemLabelName;
	}
}
