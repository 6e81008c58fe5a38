package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the service zone: the services and the server's total count.
 */
public class StoreServiceListBean implements Serializable {
	/**
	 * A primitive int, so a missing total reads 0 even when serviceList has entries.
	 */
	private int total;
	private List<StoreServiceBean> serviceList;

	public int getTotal() {
		return total;
	}

	public List<StoreServiceBean> getServiceList() {
		return serviceList;
	}
}
