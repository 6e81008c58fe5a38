/*
 * Serializable page of account consumption records with a total held as a string. Each nested
 * AcountConsumptionBean carries one record's title, trade number, time, times and order id as
 * strings.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class UsageRecordBean implements Serializable {
	private List<AcountConsumptionBean> acountConsumptionList;
	private String total;

	public List<AcountConsumptionBean> getAcountConsumptionList() {
		return acountConsumptionList;
	}

	public String getTotal() {
		return total;
	}

	/**
	 * Static nested, so records can be created and serialized without an enclosing UsageRecordBean
	 * instance.
	 */
	public static class AcountConsumptionBean implements Serializable {
		private String title;
		private String tradeNo;
		private String time;
		private String times;
		private String orderId;

		public String getTitle() {
			return title;
		}

		public String getTradeNo() {
			return tradeNo;
		}

		public String getTime() {
			return time;
		}

		public String getTimes() {
			return times;
		}

		public String getOrderId() {
			return orderId;
		}
	}
}
