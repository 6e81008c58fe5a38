/*
 * One page of points history with a String total. Each IntegralDetailItem holds a title, a
 * creation time and a point amount, all as read-only Strings.
 */
package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailBean implements Serializable {
	private List<IntegralDetailItem> pointDetailList;
	private String total;

	public List<IntegralDetailItem> getPointDetailList() {
		return pointDetailList;
	}

	public String getTotal() {
		return total;
	}

	public static class IntegralDetailItem implements Serializable {
		private String title;
		private String created;
		private String pointNum;

		public String getTitle() {
			return title;
		}

		public String getCreated() {
			return created;
		}

		public String getPointNum() {
			return pointNum;
		}
	}
}
