/*
 * One selectable carrier: an int id with its display name.
 */
package app.zalletix.shop.model.javabean.order;

import java.io.Serializable;

public class ExpressListBean implements Serializable {
	private int expressId;
	private String expressName;

	public int getExpressId() {
		return expressId;
	}

	public String getExpressName() {
		return expressName;
	}
}
