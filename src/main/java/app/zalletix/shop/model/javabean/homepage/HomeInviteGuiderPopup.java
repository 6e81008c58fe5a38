package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;

public class HomeInviteGuiderPopup implements Serializable {
	private String guideRecruitInviteId;

	public String getGuideRecruitInviteId() {
		return guideRecruitInviteId;
	}
}
