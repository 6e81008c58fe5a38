/*
 * Serializable holder for one page of modules: the data list plus a delivery type id, an int
 * shopping-cart display flag and a total, where only the list can be replaced after creation.
 */
package app.zalletix.a15843.view.homepage.customadapter.bean;

import java.io.Serializable;
import java.util.List;

public class PageDataBean implements Serializable {
	private List<BaseDataBean> data;
	private String deliveryTypeId;
	private int isShowShoppingCart;
	private int total;

	public List<BaseDataBean> getData() {
		return data;
	}

	public void setData(List<BaseDataBean> data) {
		this.data = data;
	}

	public String getDeliveryTypeId() {
		return deliveryTypeId;
	}

	public int getIsShowShoppingCart() {
		return isShowShoppingCart;
	}

	public int getTotal() {
		return total;
	}
}
