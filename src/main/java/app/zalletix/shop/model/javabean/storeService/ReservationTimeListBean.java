package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ReservationTimeListBean implements Serializable {
	private ArrayList<ReservationTimeBean> reservationTimeList;

	public ArrayList<ReservationTimeBean> getReservationTimeList() {
		return reservationTimeList;
	}

	public static class ReservationTimeBean implements Serializable {
	}
}
