/*
 * Mutable wrapper around a list of RecommBean items and a total kept as text. The setter stores
 * the given ArrayList itself, so later changes to that list show up here.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommRequestBean implements Serializable {
	private ArrayList<RecommBean> itemList;
	private String total;

	public ArrayList<RecommBean> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<RecommBean> itemList) {
		this.itemList = itemList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
