/*
 * One page of exchange records plus the overall total, kept as a String.
 */
package app.zalletix.shop.model.javabean.integral;

import java.io.Serializable;
import java.util.List;

public class ExchangeRecordList implements Serializable {
	private List<ExchageRecordBean> pointExchageList;
	private String total;

	public List<ExchageRecordBean> getPointExchageList() {
		return pointExchageList;
	}

	public String getTotal() {
		return total;
	}
}
