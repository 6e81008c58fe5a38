/*
 * The outer class has no state of its own; it only scopes cardListBean, one card search hit with
 * id, picture, title, item status and member price, all settable strings.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.io.Serializable;

public class SearchCardBean implements Serializable {

	/**
	 * Static, so instances need no enclosing SearchCardBean and are named
	 * SearchCardBean.cardListBean.
	 */
	public static class cardListBean implements Serializable {
		private String cardId;
		private String picUrl;
		private String title;
		private String itemStatus;
		private String memberPrice;

		public String getCardId() {
			return cardId;
		}

		public void setCardId(String cardId) {
			this.cardId = cardId;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getItemStatus() {
			return itemStatus;
		}

		public void setItemStatus(String itemStatus) {
			this.itemStatus = itemStatus;
		}

		public String getMemberPrice() {
			return memberPrice;
		}

		public void setMemberPrice(String memberPrice) {
			this.memberPrice = memberPrice;
		}
	}
}
