package app.zalletix.shop.model.javabean.group;

import java.io.Serializable;
import java.util.List;

public class GroupOnOrderListBean implements Serializable {
	private List<GroupOnItemBean> groupOrderList;
	private int total;

	public List<GroupOnItemBean> getGroupOrderList() {
		return groupOrderList;
	}

	public int getTotal() {
		return total;
	}
}
