/*
 * Lists service codes, each with an amount, an enabled flag kept as text, and a boolean check flag
 * that callers can set.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceCodeListBean implements Serializable {
	private List<ServiceCodeBean> serviceCodeList;

	public List<ServiceCodeBean> getServiceCodeList() {
		return serviceCodeList;
	}

	/**
	 * Inside this file the name ServiceCodeBean means this nested class, which shadows the
	 * package-level ServiceCodeBean.
	 */
	public static class ServiceCodeBean implements Serializable {
		private String serviceCode;
		private String serviceAmount;
		private String isEnabled;
		private boolean check;

		public String getServiceCode() {
			return serviceCode;
		}

		public String getServiceAmount() {
			return serviceAmount;
		}

		public String getIsEnabled() {
			return isEnabled;
		}

		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}
	}
}
