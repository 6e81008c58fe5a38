/*
 * Read-only store id and name, together with that store's per-city delivery terms, each held as a
 * CityDeliveryBean in cityDeliveryList.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class QuicklyDeliveryShopBean implements Serializable {
	private List<CityDeliveryBean> cityDeliveryList;
	private String storeId;
	private String storeName;

	public List<CityDeliveryBean> getCityDeliveryList() {
		return cityDeliveryList;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}
}
