/*
 * Read-only holder for four strings: an invite-code rule, an invite-code-required flag kept as
 * text, a title and a WeChat number; nothing in the class writes them.
 */
package app.zalletix.a15843.model.javabean.distribution;

import java.io.Serializable;

public class RecommWechatNum implements Serializable {
	private String inviteCodeRule;
	private String isInviteCodeRequired;
	private String title;
	private String wechatNum;

	public String getInviteCodeRule() {
		return inviteCodeRule;
	}

	public String getIsInviteCodeRequired() {
		return isInviteCodeRequired;
	}

	public String getTitle() {
		return title;
	}

	public String getWechatNum() {
		return wechatNum;
	}
}
