/*
 * Describes one goods module of the home page: header data (id, title, icon, style and type
 * codes), an optional advert picture with height and link, show-more and cart flags, an item count
 * and the ModularData cards. ModularData is one product card with title, picture, prices, labels,
 * status codes and a video icon.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsModulesBean implements Serializable {
	private int advertisementHeight;
	private String advertisementPicUrl;
	private int advertisementType;
	private int isShowMore;
	private int isShowShoppingCart;
	/**
	 * itemTotal is its own count and is not computed from the size of modularDataList, so the two
	 * can differ.
	 */
	private int itemTotal;
	private String linkId;
	private String linkValue;
	/**
	 * Every field of the module has only a getter, so a module is read-only through this class.
	 */
	private List<ModularData> modularDataList;
	private String modularIcon;
	private String modularId;
	private int modularStyle;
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

	public int getIsShowShoppingCart() {
		return isShowShoppingCart;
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

	public List<ModularData> getModularDataList() {
		return modularDataList;
	}

	public String getModularIcon() {
		return modularIcon;
	}

	public String getModularId() {
		return modularId;
	}

	public int getModularStyle() {
		return modularStyle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getModularType() {
		return modularType;
	}

	public static class ModularData implements Serializable {
		/**
		 * Pins the serialized version of ModularData, so data written before a compatible field
		 * change can still be read; the outer class declares none, so its version is computed from
		 * its structure.
		 */
		private static final long serialVersionUID = 1L;
		private String localItemId;
		private String title;
		private String picUrl;
		/**
		 * price and memberPrice are doubles, unlike the String prices elsewhere in this package,
		 * so display code must format them itself; for example Double.toString gives "20.0" for
		 * 20, not "20".
		 */
		private double price;
		private double memberPrice;
		private String memberPriceLabel;
		/**
		 * The svip label, the member price label, the discount and the reduce label are ready-made
		 * texts and are not computed from the prices.
		 */
		private String sviplabel;
		private String discount;
		private String reducePriceLabel;
		private int itemStatus;
		private int isPreSale;
		private int itemTradeType;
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

		public double getPrice() {
			return price;
		}

		public double getMemberPrice() {
			return memberPrice;
		}

		public String getMemberPriceLabel() {
			return memberPriceLabel;
		}

		public String getSviplabel() {
			return sviplabel;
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

		public int getItemTradeType() {
			return itemTradeType;
		}

		public String getVideoIconUrl() {
			return videoIconUrl;
		}
	}
}
