package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;

public class IntegralDetailBean implements Serializable {
	private String pointDetailList;
	private int total;

	public String getPointDetailList() {
		return pointDetailList;
	}

	public int getTotal() {
		return total;
	}

	public static class IntegralDetailItem implements Serializable {
	}
}
