/*
 * Wraps a single image URL string, halfUrl, exposed through its getter only.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicItemGoodsImageBean implements Serializable {
	private String halfUrl;

	public String getHalfUrl() {
		return halfUrl;
	}
}
