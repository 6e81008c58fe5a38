package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class UsageRecordBean implements Serializable {
	private String acountConsumptionList;
	private int total;

	public String getAcountConsumptionList() {
		return acountConsumptionList;
	}

	public int getTotal() {
		return total;
	}

	public static class AcountConsumptionBean implements Serializable {
	}
}
