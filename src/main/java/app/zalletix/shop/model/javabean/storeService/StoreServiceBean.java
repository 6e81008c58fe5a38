/*
 * Serializable entry of the service zone list, with a service's id, title, summary, picture URL
 * and member price, all held as strings and exposed through getters only.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class StoreServiceBean implements Serializable {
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
