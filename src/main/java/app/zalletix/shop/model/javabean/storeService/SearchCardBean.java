package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class SearchCardBean implements Serializable {

	public static class cardListBean implements Serializable {
	}
}
