/*
 * Result data for a black VIP payment: order id, validity date, gift tips and a gift list. Each
 * BlackVipGiftBean pairs a picture URL with a title, and all members are read-only.
 */
package app.zalletix.a15843.model.javabean.pay;

import java.io.Serializable;
import java.util.List;

public class BlackVipPaySuccessBean implements Serializable {
	private List<BlackVipGiftBean> giftItemList;
	private String giftTips;
	private String orderId;
	private String validDate;

	public List<BlackVipGiftBean> getGiftItemList() {
		return giftItemList;
	}

	public String getGiftTips() {
		return giftTips;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getValidDate() {
		return validDate;
	}

	public static class BlackVipGiftBean implements Serializable {
		private String picUrl;
		private String title;

		public String getPicUrl() {
			return picUrl;
		}

		public String getTitle() {
			return title;
		}
	}
}
