package app.zalletix.shop.model.javabean.group;

import java.io.Serializable;
import java.util.List;

/**
 * One page of group-buy orders with a String total.
 */
public class GroupOnOrderListBean implements Serializable {
	private List<GroupOnItemBean> groupOrderList;
	private String total;

	public List<GroupOnItemBean> getGroupOrderList() {
		return groupOrderList;
	}

	public String getTotal() {
		return total;
	}
}
