/*
 * Pairs a flag for whether the advert popup should show with the HomeAdvertBean list it would
 * show.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class HomeAdvertPopupListBean implements Serializable {
	private boolean isShowPopup;
	private List<HomeAdvertBean> advertList;

	/**
	 * Returns a primitive boolean, so an unset flag reads as false.
	 */
	public boolean getIsShowPopup() {
		return isShowPopup;
	}

	public List<HomeAdvertBean> getAdvertList() {
		return advertList;
	}
}
