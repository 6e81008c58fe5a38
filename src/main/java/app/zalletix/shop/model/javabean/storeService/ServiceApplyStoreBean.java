/*
 * Pairs a list of SubbranchInfoBean store entries with a total count kept as a string; both can
 * only be read here.
 */
package app.zalletix.shop.model.javabean.storeService;

import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import java.io.Serializable;
import java.util.List;

public class ServiceApplyStoreBean implements Serializable {
	private List<SubbranchInfoBean> storeList;
	private String total;

	public List<SubbranchInfoBean> getStoreList() {
		return storeList;
	}

	public String getTotal() {
		return total;
	}
}
