package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class ServiceCodeListBean implements Serializable {

	public static class ServiceCodeBean implements Serializable {
	}
}
