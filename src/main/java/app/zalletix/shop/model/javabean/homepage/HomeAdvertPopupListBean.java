package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class HomeAdvertPopupListBean implements Serializable {
}
