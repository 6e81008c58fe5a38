/*
 * Lists who received a shared voucher, with time, phone, logo and customer id for each, beside the
 * increment and share figures. The outer class is read-only, and its counts are text except total,
 * which is an int.
 */
package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

public class FuVoucherReceiveDetailBean implements Serializable {
	private String alreadyIncrementCoupon;
	private List<FuReceive> receiveList;
	private String shareAddValue;
	/**
	 * An int unlike the neighbouring figures; nothing here ties it to receiveList.size().
	 */
	private int total;
	private String totalIncrementCoupon;
	private String totalIncrementValue;

	public String getAlreadyIncrementCoupon() {
		return alreadyIncrementCoupon;
	}

	public List<FuReceive> getReceiveList() {
		return receiveList;
	}

	public String getShareAddValue() {
		return shareAddValue;
	}

	public int getTotal() {
		return total;
	}

	public String getTotalIncrementCoupon() {
		return totalIncrementCoupon;
	}

	public String getTotalIncrementValue() {
		return totalIncrementValue;
	}

	/**
	 * One receive record. Unlike the outer class it has a setter for every field, so a caller can
	 * build or edit records directly.
	 */
	public static class FuReceive implements Serializable {
		private String customerId;
		private String logoUrl;
		private String phone;
		private String time;

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getLogoUrl() {
			return logoUrl;
		}

		public void setLogoUrl(String logoUrl) {
			this.logoUrl = logoUrl;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
