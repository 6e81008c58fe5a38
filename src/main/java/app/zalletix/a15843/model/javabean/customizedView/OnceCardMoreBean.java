/*
 * Carries the expanded once-card list: a banner URL and height, a title, a total count and one
 * ModularItemListBean per card. Unlike OnceCardBean, the height, total and member price are kept
 * as Strings, so code moving between the two must convert them.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class OnceCardMoreBean implements Serializable {
	private String advertisementHeight;
	private String modularBannerUrl;
	private List<ModularItemListBean> modularItemList;
	private String modularTitle;
	/**
	 * Text total; it can exceed the loaded list when results come in pages.
	 */
	private String total;

	public String getAdvertisementHeight() {
		return advertisementHeight;
	}

	public String getModularBannerUrl() {
		return modularBannerUrl;
	}

	public List<ModularItemListBean> getModularItemList() {
		return modularItemList;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public String getTotal() {
		return total;
	}

	public static class ModularItemListBean implements Serializable {
		private String cardId;
		private String picUrl;
		private int status;
		private String title;
		/**
		 * A String here, while OnceCardBean.ModularDataListBean keeps memberPrice as a double.
		 */
		private String memberPrice;

		public String getCardId() {
			return cardId;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public int getStatus() {
			return status;
		}

		public String getTitle() {
			return title;
		}

		public String getMemberPrice() {
			return memberPrice;
		}
	}
}
