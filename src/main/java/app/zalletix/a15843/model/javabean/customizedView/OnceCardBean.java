/*
 * Describes a module of once-cards with an optional advertisement: banner height, picture and
 * type, link id and value, show-more flag, item total, titles and style, plus one
 * ModularDataListBean per card with its id, title, picture, member price and status. Values are
 * read-only.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class OnceCardBean implements Serializable {
	/**
	 * An int here, while OnceCardMoreBean keeps advertisementHeight as a String.
	 */
	private int advertisementHeight;
	private String advertisementPicUrl;
	private int advertisementType;
	private int isShowMore;
	/**
	 * Stored on its own and not derived from modularDataList.size().
	 */
	private int itemTotal;
	/**
	 * linkId and linkValue are kept side by side as given; nothing here resolves them.
	 */
	private String linkId;
	private String linkValue;
	private List<ModularDataListBean> modularDataList;
	private String modularIcon;
	private String modularId;
	private String modularStyle;
	private String modularTitle;
	private int modularType;

	public int getAdvertisementHeight() {
		return advertisementHeight;
	}

	public String getAdvertisementPicUrl() {
		return advertisementPicUrl;
	}

	public int getAdvertisementType() {
		return advertisementType;
	}

	public int getIsShowMore() {
		return isShowMore;
	}

	public int getItemTotal() {
		return itemTotal;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public List<ModularDataListBean> getModularDataList() {
		return modularDataList;
	}

	public String getModularIcon() {
		return modularIcon;
	}

	public String getModularId() {
		return modularId;
	}

	public String getModularStyle() {
		return modularStyle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getModularType() {
		return modularType;
	}

	public static class ModularDataListBean implements Serializable {
		private String cardId;
		private String title;
		private String picUrl;
		/**
		 * A double here, so an unset price reads as 0.0; OnceCardMoreBean keeps memberPrice as a
		 * String.
		 */
		private double memberPrice;
		private int status;

		public String getCardId() {
			return cardId;
		}

		public String getTitle() {
			return title;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public double getMemberPrice() {
			return memberPrice;
		}

		public int getStatus() {
			return status;
		}
	}
}
