/*
 * Wraps a list of service persons, each with an int status, a person number, a picture, a name and
 * a remark.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ServicePersonLisBean implements Serializable {
	private ArrayList<ServicePersonBean> servicePersonList;

	public ArrayList<ServicePersonBean> getServicePersonList() {
		return servicePersonList;
	}

	/** 测试数据：空的服务人员列表 */
	public ServicePersonLisBean createTest() {
		// Replaces the list with a new empty one and returns this for chaining, so
		// getServicePersonList yields an empty list rather than null.
		servicePersonList = new ArrayList<>();
		return this;
	}

	public static class ServicePersonBean implements Serializable {
		private int status;
		private String personNo;
		private String picUrl;
		private String servicePersonName;
		private String remark;

		public int getStatus() {
			return status;
		}

		public String getPersonNo() {
			return personNo;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getServicePersonName() {
			return servicePersonName;
		}

		public String getRemark() {
			return remark;
		}
	}
}
