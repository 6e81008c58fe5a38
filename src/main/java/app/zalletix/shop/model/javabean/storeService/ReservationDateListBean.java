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

	public static class ReservationDateBean implements Serializable {
	}
}
