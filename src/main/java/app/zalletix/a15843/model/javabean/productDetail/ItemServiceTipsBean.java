/*
 * Holds a title and subtitle pair. The two-argument constructor sets both, the no-argument one
 * leaves both null, and there are getters only.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class ItemServiceTipsBean implements Serializable {
	private String itemServiceSubTtile;
	private String itemServiceTtile;

	public ItemServiceTipsBean() {
	}

	/**
	 * Arguments come title first, subtitle second, the reverse of the field declaration order.
	 */
	public ItemServiceTipsBean(String itemServiceTtile, String itemServiceSubTtile) {
		this.itemServiceTtile = itemServiceTtile;
		this.itemServiceSubTtile = itemServiceSubTtile;
	}

	public String getItemServiceSubTtile() {
		return itemServiceSubTtile;
	}

	public String getItemServiceTtile() {
		return itemServiceTtile;
	}
}
