/*
 * Carries the guider-invite id and its show flag; the flag is a String, unlike the boolean in
 * HomeAdvertPopupListBean.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class HomeInviteGuiderPopup implements Serializable {
	private String guideRecruitInviteId;
	private String isShowPopup;

	public String getGuideRecruitInviteId() {
		return guideRecruitInviteId;
	}

	public String getIsShowPopup() {
		return isShowPopup;
	}
}
