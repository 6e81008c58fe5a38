package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stores as SubbranchInfoBean entries, with an int total.
 */
public class IntegralApplyStoreBean implements Serializable {
	private List<SubbranchInfoBean> storeList;
	private int total;

	public List<SubbranchInfoBean> getStoreList() {
		return storeList;
	}

	public int getTotal() {
		return total;
	}
}
