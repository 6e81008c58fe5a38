/*
 * Wraps the time slots for a reservation; each slot has a time string, an int reservation flag, a
 * reason, a member price and an int time type.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ReservationTimeListBean implements Serializable {
	private ArrayList<ReservationTimeBean> reservationTimeList;

	public ArrayList<ReservationTimeBean> getReservationTimeList() {
		return reservationTimeList;
	}

	/** 测试数据：空的时间列表 */
	public ReservationTimeListBean createTest() {
		// Swaps in an empty list and returns this, so getReservationTimeList yields an empty list
		// rather than null.
		reservationTimeList = new ArrayList<>();
		return this;
	}

	public static class ReservationTimeBean implements Serializable {
		private int isReservation;
		private String reason;
		private String time;
		private String memberPrice;
		private int timeType;

		public int getIsReservation() {
			return isReservation;
		}

		public String getReason() {
			return reason;
		}

		public String getTime() {
			return time;
		}

		public String getMemberPrice() {
			return memberPrice;
		}

		public int getTimeType() {
			return timeType;
		}
	}
}
