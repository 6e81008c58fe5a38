/*
 * Bundles a title, a ShareContent and an int type through chained setters that each return this.
 * Fields left unset stay null (title, shareContent) or 0 (type), so a receiver must check them
 * before use.
 */
package app.zalletix.a15843.model.event;

import welrevio.umengcenter.share.ShareContent;

/**
 * 次卡专区的分享内容：列表页加载后发出，专区页据此设置标题和分享
 */
public class ShareEvent {
	private String title;
	private ShareContent shareContent;
	private int type;

	public String getTitle() {
		return title;
	}

	public ShareEvent setTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareContent getShareContent() {
		return shareContent;
	}

	public ShareEvent setShareContent(ShareContent shareContent) {
		this.shareContent = shareContent;
		return this;
	}

	public int getType() {
		return type;
	}

	public ShareEvent setType(int type) {
		this.type = type;
		return this;
	}
}
