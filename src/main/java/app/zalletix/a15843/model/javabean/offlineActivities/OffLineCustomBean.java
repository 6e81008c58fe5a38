/*
 * One entry of an activity's customer list: customer name, logo URL and a time string, each read
 * through its getter only.
 */
package app.zalletix.a15843.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineCustomBean implements Serializable {
	private String customerName;
	private String logoUrl;
	private String time;

	public String getCustomerName() {
		return customerName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getTime() {
		return time;
	}
}
