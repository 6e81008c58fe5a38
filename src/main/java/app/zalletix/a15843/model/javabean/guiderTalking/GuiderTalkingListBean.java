/*
 * A guider's page: nickname, logo, background, album pictures with a total, a coupon list, and the
 * feed of GuiderTalkingDynamicItemBean entries with its own total. All members are getters; the
 * totals are strings and are not parsed.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import java.io.Serializable;
import java.util.List;

public class GuiderTalkingListBean implements Serializable {
	/**
	 * The element type is a wildcard, so reads yield Object and nothing except null can be added
	 * through this reference.
	 */
	private List<?> couponList;
	private List<String> guiderAlbumList;
	private String guiderAlbumListTotal;
	private String guiderBack;
	private List<GuiderTalkingDynamicItemBean> guiderDynamicList;
	private String guiderLogo;
	private String guiderNick;
	private String total;

	public List<?> getCouponList() {
		return couponList;
	}

	public List<String> getGuiderAlbumList() {
		return guiderAlbumList;
	}

	public String getGuiderAlbumListTotal() {
		return guiderAlbumListTotal;
	}

	public String getGuiderBack() {
		return guiderBack;
	}

	public List<GuiderTalkingDynamicItemBean> getGuiderDynamicList() {
		return guiderDynamicList;
	}

	public String getGuiderLogo() {
		return guiderLogo;
	}

	public String getGuiderNick() {
		return guiderNick;
	}

	public String getTotal() {
		return total;
	}
}
