/*
 * Describes a promotion module: display switches for more, time and cart, size, style, title, type
 * code, promotion id and status, and the server, start and end times. Its goods rows are
 * PromotionpItemBean entries, which implement MultiItemEntity, so an adapter from that library can
 * read each row's type through getItemType. The outer values are read-only.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PromotionpBean implements Serializable {
	private String endTime;
	private int isShowMore;
	private int isShowPromotionTime;
	private int isShowShoppingCart;
	private List<PromotionpItemBean> modularDataList;
	/**
	 * modularHeight is an int here while modularWidth is a String; CustomModularBean keeps both as
	 * Strings.
	 */
	private int modularHeight;
	private String modularId;
	private String modularStyle;
	private String modularTitle;
	private int modularType;
	private String modularWidth;
	private String promotionId;
	/**
	 * A numeric status paired with promotionStatusInfo, the text for it; the class does not link
	 * the two.
	 */
	private int promotionStatus;
	private String promotionStatusInfo;
	/**
	 * serverTime sits next to startTime and endTime so a caller can judge timing against the
	 * server clock instead of the device; no comparison is made here.
	 */
	private String serverTime;
	private String startTime;

	public String getEndTime() {
		return endTime;
	}

	public int getIsShowMore() {
		return isShowMore;
	}

	public int getIsShowPromotionTime() {
		return isShowPromotionTime;
	}

	public int getIsShowShoppingCart() {
		return isShowShoppingCart;
	}

	public List<PromotionpItemBean> getModularDataList() {
		return modularDataList;
	}

	public int getModularHeight() {
		return modularHeight;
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

	public String getModularWidth() {
		return modularWidth;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public int getPromotionStatus() {
		return promotionStatus;
	}

	public String getPromotionStatusInfo() {
		return promotionStatusInfo;
	}

	public String getServerTime() {
		return serverTime;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * A goods row. It implements MultiItemEntity, so a multi-type adapter picks its layout from
	 * getItemType.
	 */
	public static class PromotionpItemBean implements MultiItemEntity, Serializable {
		/** Row type in the big-picture promotion list: 1 goods (default), 2 the "more" entry. */
		private int itemType = 1;
		private String localItemId;
		private String title;
		private String picUrl;
		private String price;
		private String memberPrice;
		/**
		 * Prices, discount and the reduce label are display text, with no arithmetic done on them
		 * here.
		 */
		private String discount;
		private String reducePriceLabel;
		private int itemStatus;
		/**
		 * itemStatus and isPreSale are int codes, while itemTradeType is text.
		 */
		private int isPreSale;
		private String itemTradeType;
		private String videoIconUrl;

		public String getLocalItemId() {
			return localItemId;
		}

		public String getTitle() {
			return title;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getPrice() {
			return price;
		}

		public String getMemberPrice() {
			return memberPrice;
		}

		public String getDiscount() {
			return discount;
		}

		public String getReducePriceLabel() {
			return reducePriceLabel;
		}

		public int getItemStatus() {
			return itemStatus;
		}

		public int getIsPreSale() {
			return isPreSale;
		}

		public String getItemTradeType() {
			return itemTradeType;
		}

		public String getVideoIconUrl() {
			return videoIconUrl;
		}

		/**
		 * No setter exists for itemType, so the value returned here is the initial 1 unless the
		 * field is filled from outside the accessors.
		 */
		@Override
		public int getItemType() {
			return itemType;
		}
	}
}
