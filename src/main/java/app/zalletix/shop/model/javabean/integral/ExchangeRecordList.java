package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;

public class ExchangeRecordList implements Serializable {
	private String pointExchageList;
	private int total;

	public String getPointExchageList() {
		return pointExchageList;
	}

	public int getTotal() {
		return total;
	}
}
