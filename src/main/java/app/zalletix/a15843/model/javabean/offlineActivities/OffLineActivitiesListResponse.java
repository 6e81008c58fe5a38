package app.zalletix.a15843.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineActivitiesListResponse implements Serializable {
	private String businessActivityList;
	private int total;

	public String getBusinessActivityList() {
		return businessActivityList;
	}

	public int getTotal() {
		return total;
	}
}
