package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderListBean implements Serializable {
	private List<OrderItemBean> orderList;
	private int total;

	public List<OrderItemBean> getOrderList() {
		return orderList;
	}

	public int getTotal() {
		return total;
	}

	public static class OrderItemBean implements Serializable {

		public static class OrderContentBean implements Serializable {
		}
	}
}
