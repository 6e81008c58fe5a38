package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * One page of saved services, with the entries and an int total.
 */
public class ServiceCollectListBean implements Serializable {
	private List<ServiceCollect> serviceFavorList;
	/**
	 * Sent apart from the list, so it need not equal the list size.
	 */
	private int total;

	public List<ServiceCollect> getServiceFavorList() {
		return serviceFavorList;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * One saved service; the member price is a String, like every other field here.
	 */
	public static class ServiceCollect implements Serializable {
		private String memberPrice;
		private String picUrl;
		private String serviceId;
		private String summary;
		private String title;

		public String getMemberPrice() {
			return memberPrice;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getServiceId() {
			return serviceId;
		}

		public String getSummary() {
			return summary;
		}

		public String getTitle() {
			return title;
		}
	}
}
