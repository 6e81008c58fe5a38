/*
 * Lists the dates a reservation can be made on, together with business hours, a validity hint and
 * two int flags for the whole list. Each ReservationDateBean carries its own date strings and its
 * own isReservation flag, separate from the list-level one.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ReservationDateListBean implements Serializable {
	private String businessHours;
	private int isNeedServicePersion;
	private int isReservation;
	private ArrayList<ReservationDateBean> reservationDateList;
	private String validityTips;

	public String getBusinessHours() {
		return businessHours;
	}

	public int getIsNeedServicePersion() {
		return isNeedServicePersion;
	}

	public int getIsReservation() {
		return isReservation;
	}

	public ArrayList<ReservationDateBean> getReservationDateList() {
		return reservationDateList;
	}

	public String getValidityTips() {
		return validityTips;
	}

	/** 测试数据：空的日期列表 */
	public ReservationDateListBean createTest() {
		// Replaces any existing list with a new empty one and returns this instance for chaining;
		// the other fields keep their values.
		reservationDateList = new ArrayList<>();
		return this;
	}

	public static class ReservationDateBean implements Serializable {
		private String date;
		private String dateTitle;
		private String shortDate;
		private int isReservation;

		public String getDate() {
			return date;
		}

		public String getDateTitle() {
			return dateTitle;
		}

		public String getShortDate() {
			return shortDate;
		}

		public int getIsReservation() {
			return isReservation;
		}
	}
}
