package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;
import java.util.List;

public class ExchangeRecordList implements Serializable {
	private List<ExchageRecordBean> pointExchageList;
	private int total;

	public List<ExchageRecordBean> getPointExchageList() {
		return pointExchageList;
	}

	public int getTotal() {
		return total;
	}
}
