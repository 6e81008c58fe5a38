package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailBean implements Serializable {
	private List<IntegralDetailItem> pointDetailList;
	private int total;

	public List<IntegralDetailItem> getPointDetailList() {
		return pointDetailList;
	}

	public int getTotal() {
		return total;
	}

	public static class IntegralDetailItem implements Serializable {
	}
}
