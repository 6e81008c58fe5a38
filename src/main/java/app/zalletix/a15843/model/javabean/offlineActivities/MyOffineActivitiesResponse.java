package app.zalletix.a15843.model.javabean.offlineActivities;

import java.io.Serializable;

public class MyOffineActivitiesResponse implements Serializable {
	private String customerActivityList;
	private int total;

	public String getCustomerActivityList() {
		return customerActivityList;
	}

	public int getTotal() {
		return total;
	}
}
