/*
 * Holds a customer's coupons split into available and expired lists of CouponItemBean, with
 * totals, an increment-coupon total and a flag for whether coupon presenting is open. The outer
 * class only exposes getters, while the nested CouponItemBean has a getter and a setter for every
 * field, so single items can be built or edited in place.
 */
package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

public class NewCouponBean implements Serializable {
	private List<CouponItemBean> availableCouponList;
	private List<CouponItemBean> expireCouponList;
	/**
	 * Totals are Strings and are not derived from the list sizes; a page may hold fewer items than
	 * the total says.
	 */
	private String expireTotal;
	private String incrementCouponTotal;
	/**
	 * A text flag; callers compare the string themselves, since nothing here turns it into a
	 * boolean.
	 */
	private String isOpenCouponPresent;
	private String total;

	public List<CouponItemBean> getAvailableCouponList() {
		return availableCouponList;
	}

	public List<CouponItemBean> getExpireCouponList() {
		return expireCouponList;
	}

	public String getExpireTotal() {
		return expireTotal;
	}

	public String getIncrementCouponTotal() {
		return incrementCouponTotal;
	}

	public String getIsOpenCouponPresent() {
		return isOpenCouponPresent;
	}

	public String getTotal() {
		return total;
	}

	/**
	 * One coupon in either list. Every field is a String, including couponType and
	 * useCouponTerminal, which CouponDetailBean and CashAddValueCouponBean hold as ints, so values
	 * passed between these beans need converting.
	 */
	public static class CouponItemBean implements Serializable {
		/**
		 * couponId, couponItemId and recordId are three separate ids; none is derived from another
		 * here.
		 */
		private String couponId;
		private String couponItemId;
		private String recordId;
		private String couponCode;
		private String couponName;
		private String title;
		private String subTitle;
		/**
		 * Text form of the type code; compare it as a string or parse it first.
		 */
		private String couponType;
		private String couponValue;
		/**
		 * Free text state; nothing here limits it to a fixed set of values.
		 */
		private String status;
		/**
		 * Start and end times are kept as given and never compared here, so any expiry check
		 * belongs to the caller.
		 */
		private String startTime;
		private String endTime;
		private String useCouponTerminal;
		private String useCouponTerminalTips;
		private String isOpenOnlineExchange;
		/**
		 * The three increment figures and shareAddValue are stored as text; any arithmetic on them
		 * needs parsing first.
		 */
		private String alreadyIncrementCoupon;
		private String totalIncrementCoupon;
		private String totalIncrementValue;
		private String shareAddValue;
		/**
		 * Background picture reference, kept as given for the view layer.
		 */
		private String backPic;

		public String getCouponId() {
			return couponId;
		}

		public void setCouponId(String couponId) {
			this.couponId = couponId;
		}

		public String getCouponItemId() {
			return couponItemId;
		}

		public void setCouponItemId(String couponItemId) {
			this.couponItemId = couponItemId;
		}

		public String getRecordId() {
			return recordId;
		}

		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}

		public String getCouponCode() {
			return couponCode;
		}

		public void setCouponCode(String couponCode) {
			this.couponCode = couponCode;
		}

		public String getCouponName() {
			return couponName;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public String getCouponType() {
			return couponType;
		}

		public void setCouponType(String couponType) {
			this.couponType = couponType;
		}

		public String getCouponValue() {
			return couponValue;
		}

		public void setCouponValue(String couponValue) {
			this.couponValue = couponValue;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getUseCouponTerminal() {
			return useCouponTerminal;
		}

		public void setUseCouponTerminal(String useCouponTerminal) {
			this.useCouponTerminal = useCouponTerminal;
		}

		public String getUseCouponTerminalTips() {
			return useCouponTerminalTips;
		}

		public void setUseCouponTerminalTips(String useCouponTerminalTips) {
			this.useCouponTerminalTips = useCouponTerminalTips;
		}

		public String getIsOpenOnlineExchange() {
			return isOpenOnlineExchange;
		}

		public void setIsOpenOnlineExchange(String isOpenOnlineExchange) {
			this.isOpenOnlineExchange = isOpenOnlineExchange;
		}

		public String getAlreadyIncrementCoupon() {
			return alreadyIncrementCoupon;
		}

		public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
			this.alreadyIncrementCoupon = alreadyIncrementCoupon;
		}

		public String getTotalIncrementCoupon() {
			return totalIncrementCoupon;
		}

		public void setTotalIncrementCoupon(String totalIncrementCoupon) {
			this.totalIncrementCoupon = totalIncrementCoupon;
		}

		public String getTotalIncrementValue() {
			return totalIncrementValue;
		}

		public void setTotalIncrementValue(String totalIncrementValue) {
			this.totalIncrementValue = totalIncrementValue;
		}

		public String getShareAddValue() {
			return shareAddValue;
		}

		public void setShareAddValue(String shareAddValue) {
			this.shareAddValue = shareAddValue;
		}

		public String getBackPic() {
			return backPic;
		}

		public void setBackPic(String backPic) {
			this.backPic = backPic;
		}
	}
}
