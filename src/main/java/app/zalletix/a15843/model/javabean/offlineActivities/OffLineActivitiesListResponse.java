/*
 * A page of business offline activities with an int total; rows use OffLineActivityBean, the same
 * type as the customer list.
 */
package app.zalletix.a15843.model.javabean.offlineActivities;

import java.io.Serializable;
import java.util.List;

public class OffLineActivitiesListResponse implements Serializable {
	private List<OffLineActivityBean> businessActivityList;
	private int total;

	public List<OffLineActivityBean> getBusinessActivityList() {
		return businessActivityList;
	}

	public int getTotal() {
		return total;
	}
}
