package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServicePersonLisBean implements Serializable {
	private String servicePersonList;

	public String getServicePersonList() {
		return servicePersonList;
	}

	public static class ServicePersonBean implements Serializable {
	}
}
