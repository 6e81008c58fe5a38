/*
 * Holds the user's customer cards as a list, plus a total kept as a string rather than a number.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class MyServiceCardBean implements Serializable {
	private List<customerCardListBean> customerCardList;
	private String total;

	public List<customerCardListBean> getCustomerCardList() {
		return customerCardList;
	}

	public String getTotal() {
		return total;
	}

	/**
	 * One customer card: number, title, picture link and a status string, exposed through getters
	 * only.
	 */
	public static class customerCardListBean implements Serializable {
		private String cardNo;
		private String title;
		private String picUrl;
		private String status;

		public String getCardNo() {
			return cardNo;
		}

		public String getTitle() {
			return title;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getStatus() {
			return status;
		}
	}
}
