/*
 * A page of the customer's offline activities with an int total, using OffLineActivityBean for
 * each row.
 */
package app.zalletix.a15843.model.javabean.offlineActivities;

import java.io.Serializable;
import java.util.List;

public class MyOffineActivitiesResponse implements Serializable {
	private List<OffLineActivityBean> customerActivityList;
	private int total;

	public List<OffLineActivityBean> getCustomerActivityList() {
		return customerActivityList;
	}

	public int getTotal() {
		return total;
	}
}
