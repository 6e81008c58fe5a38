package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class StoreServiceListBean implements Serializable {
}
