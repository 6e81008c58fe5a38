/*
 * Event that carries share content and a title; neither field has a setter in this class, so both
 * are only read here.
 */
package app.zalletix.shop.model.event;

import welrevio.umengcenter.share.ShareContent;

public class CardAreaShareEvent {
	private ShareContent shareContent;
	private String title;

	public ShareContent getShareContent() {
		return shareContent;
	}

	public String getTitle() {
		return title;
	}
}
