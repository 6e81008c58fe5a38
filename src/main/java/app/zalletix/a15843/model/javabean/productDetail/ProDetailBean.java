/*
 * Carries the full detail record for one product as plain data: prices, bargain, group-buy,
 * pre-sale and promotion fields, brand and supplier info, delivery and tax text, and images. The
 * SKU data is split across three arrays: skuProps, ppathIdMap and itemInfoList. Only
 * groupActivityId, itemType and localItemId can change after creation. Every other field is read
 * through a getter that returns the stored value or reference unchanged. Absent values keep Java
 * defaults: null for objects, 0 for ints and false for booleans.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;
import java.util.List;

public class ProDetailBean implements Serializable {
	/**
	 * Bargain fields are plain strings. Times and prices are not parsed here, so callers must
	 * convert them before comparing or computing.
	 */
	private String bargainDetailId;
	private String bargainEndTime;
	private String bargainId;
	private String bargainLabel;
	private String bargainPrice;
	private String bargainStartTime;
	private String bargainType;
	/**
	 * List of industry names; it reads as null, not empty, when the source leaves it out.
	 */
	private List<String> belongIndustryList;
	private String bottomPublicZonePicUrl;
	/**
	 * Numeric ids such as brandId and businessId are ints. An absent value therefore reads as 0,
	 * not null, and cannot be told apart from a real 0.
	 */
	private int brandId;
	private String brandItemNum;
	private String brandLogo;
	private String brandName;
	private int businessId;
	private String businessMobile;
	private String businessName;
	/**
	 * Commission values and their display mode are kept as strings; this class applies no
	 * formatting or percentage math.
	 */
	private String commission;
	private String commissionPer;
	private String commissionShowMode;
	private String commissionSubTips;
	private String commissionTips;
	private String country;
	private String countryId;
	/**
	 * Delivery options share the DeliveryTypeBean type with the list of the same name in
	 * ProSkuInfoBean.
	 */
	private List<DeliveryTypeBean> deliveryTypeList;
	private String exchangePoint;
	private String expectDeliverGoodsTime;
	private String flagIconUrl;
	/**
	 * Group-buy block: ids, times, prices and labels are strings, while groupLimitQuantity and
	 * groupStauts are ints that default to 0.
	 */
	private String groupActivityId;
	private String groupBuyItemNum;
	private String groupDetailId;
	private String groupDetailPosterUrl;
	private String groupEndTime;
	private String groupLabel;
	private int groupLimitQuantity;
	/**
	 * Open groups, one ProDetailGroupBean per entry, each with its own end time and remaining
	 * count string.
	 */
	private List<ProDetailGroupBean> groupList;
	private String groupNum;
	private String groupPrice;
	private String groupStartTime;
	private int groupStauts;
	private String groupType;
	/**
	 * The int fields from hasLike to isShowSupplierZone are flags whose values are not checked
	 * here; an absent flag reads as 0.
	 */
	private int hasLike;
	private int isCrossBorderProduct;
	private int isHasSku;
	private int isPreSale;
	private int isPromotion;
	/**
	 * Unlike the int flags around it, isSVIP is a string, and it is kept apart from the boolean
	 * SVIPMember.
	 */
	private String isSVIP;
	private int isShowNextDayService;
	private int isShowPackageItem;
	private int isShowPromotionTime;
	private int isShowQuickDelivery;
	private int isShowSupplierZone;
	private String itemDetailPosterUrl;
	/**
	 * Stored as an array, not a list. The getter returns the array itself, so writing into it
	 * changes this bean's data.
	 */
	private ProSkuItemInfoBean[] itemInfoList;
	private List<ItemLabelBean> itemLabelList;
	/**
	 * Held as one string rather than as ItemServiceTipsBean objects.
	 */
	private String itemServiceTipsList;
	private String itemTaxTips;
	private int itemTradeType;
	/**
	 * One of the three fields with a setter; changing it leaves itemTradeType as loaded.
	 */
	private int itemType;
	private String levelName;
	/**
	 * limitQuantity and groupLimitQuantity are separate ints; neither is enforced by this class.
	 */
	private int limitQuantity;
	/**
	 * Settable. It is stored and returned as given, with no format check.
	 */
	private String localItemId;
	private String marketPrice;
	private String maxCrossBorderProductAmount;
	private String memberPrice;
	private String memberPriceLabel;
	private String nextDayServiceTips;
	private String nextDayServiceTitle;
	private String picUrl;
	/**
	 * Image paths as a string array, returned by reference like the other arrays.
	 */
	private String[] picsPathList;
	private String posterSellPoint;
	/**
	 * Each entry pairs a skuPropsGroup string with a skuId; see ProPpathIdMapBean.
	 */
	private ProPpathIdMapBean[] ppathIdMap;
	private String preSaleEndTime;
	private String preSaleStartTime;
	private int preSaleStatus;
	/**
	 * price, marketPrice, memberPrice, svipPrice and the other price fields are strings, so they
	 * keep the exact decimal text the source sent.
	 */
	private String price;
	private int proStatus;
	private String promotionDiscountTips;
	private String promotionId;
	private String promotionTag;
	private String publicZonePicUrl;
	private String quickDeliveryTitle;
	private String saleNum;
	private String sellPointTips;
	/**
	 * Server time is kept as text beside the start and end times; comparing them first needs a
	 * parse outside this class.
	 */
	private String serverTime;
	private String shareGroupImageUrl;
	private String shareGroupSummary;
	private String shareGroupTitle;
	/**
	 * Property definitions; each ProSkuPropsBean carries its own array of selectable values.
	 */
	private ProSkuPropsBean[] skuProps;
	private String stockTypeName;
	/**
	 * Stock here is an int, while each ProSkuPropsBean.Value keeps its count as a string and
	 * parses it on read.
	 */
	private int storeCount;
	private String supplierId;
	private String supplierName;
	private String surplusBagainActivityNum;
	private String surplusNum;
	private String svipLabel;
	private String svipPrice;
	private String svipSummary;
	private String taxFee;
	private String title;
	private String videoUrl;
	/**
	 * Boolean flags default to false. isSVIPMember reads the field SVIPMember, which keeps its
	 * upper-case name.
	 */
	private boolean bottomPrice;
	private boolean SVIPMember;

	public String getBargainDetailId() {
		return bargainDetailId;
	}

	public String getBargainEndTime() {
		return bargainEndTime;
	}

	public String getBargainId() {
		return bargainId;
	}

	public String getBargainLabel() {
		return bargainLabel;
	}

	public String getBargainPrice() {
		return bargainPrice;
	}

	public String getBargainStartTime() {
		return bargainStartTime;
	}

	public String getBargainType() {
		return bargainType;
	}

	public List<String> getBelongIndustryList() {
		return belongIndustryList;
	}

	public String getBottomPublicZonePicUrl() {
		return bottomPublicZonePicUrl;
	}

	public int getBrandId() {
		return brandId;
	}

	public String getBrandItemNum() {
		return brandItemNum;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public int getBusinessId() {
		return businessId;
	}

	public String getBusinessMobile() {
		return businessMobile;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getCommission() {
		return commission;
	}

	public String getCommissionPer() {
		return commissionPer;
	}

	public String getCommissionShowMode() {
		return commissionShowMode;
	}

	public String getCommissionSubTips() {
		return commissionSubTips;
	}

	public String getCommissionTips() {
		return commissionTips;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryId() {
		return countryId;
	}

	public List<DeliveryTypeBean> getDeliveryTypeList() {
		return deliveryTypeList;
	}

	public String getExchangePoint() {
		return exchangePoint;
	}

	public String getExpectDeliverGoodsTime() {
		return expectDeliverGoodsTime;
	}

	public String getFlagIconUrl() {
		return flagIconUrl;
	}

	public String getGroupActivityId() {
		return groupActivityId;
	}

	/**
	 * Settable after loading; no other field in the bean changes with it.
	 */
	public void setGroupActivityId(String groupActivityId) {
		this.groupActivityId = groupActivityId;
	}

	public String getGroupBuyItemNum() {
		return groupBuyItemNum;
	}

	public String getGroupDetailId() {
		return groupDetailId;
	}

	public String getGroupDetailPosterUrl() {
		return groupDetailPosterUrl;
	}

	public String getGroupEndTime() {
		return groupEndTime;
	}

	public String getGroupLabel() {
		return groupLabel;
	}

	public int getGroupLimitQuantity() {
		return groupLimitQuantity;
	}

	public List<ProDetailGroupBean> getGroupList() {
		return groupList;
	}

	public String getGroupNum() {
		return groupNum;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public String getGroupStartTime() {
		return groupStartTime;
	}

	public int getGroupStauts() {
		return groupStauts;
	}

	public String getGroupType() {
		return groupType;
	}

	public int getHasLike() {
		return hasLike;
	}

	public int getIsCrossBorderProduct() {
		return isCrossBorderProduct;
	}

	public int getIsHasSku() {
		return isHasSku;
	}

	public int getIsPreSale() {
		return isPreSale;
	}

	public int getIsPromotion() {
		return isPromotion;
	}

	public String getIsSVIP() {
		return isSVIP;
	}

	public int getIsShowNextDayService() {
		return isShowNextDayService;
	}

	public int getIsShowPackageItem() {
		return isShowPackageItem;
	}

	public int getIsShowPromotionTime() {
		return isShowPromotionTime;
	}

	public int getIsShowQuickDelivery() {
		return isShowQuickDelivery;
	}

	public int getIsShowSupplierZone() {
		return isShowSupplierZone;
	}

	public String getItemDetailPosterUrl() {
		return itemDetailPosterUrl;
	}

	public ProSkuItemInfoBean[] getItemInfoList() {
		return itemInfoList;
	}

	public List<ItemLabelBean> getItemLabelList() {
		return itemLabelList;
	}

	public String getItemServiceTipsList() {
		return itemServiceTipsList;
	}

	public String getItemTaxTips() {
		return itemTaxTips;
	}

	public int getItemTradeType() {
		return itemTradeType;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getLevelName() {
		return levelName;
	}

	public int getLimitQuantity() {
		return limitQuantity;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getMaxCrossBorderProductAmount() {
		return maxCrossBorderProductAmount;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getMemberPriceLabel() {
		return memberPriceLabel;
	}

	public String getNextDayServiceTips() {
		return nextDayServiceTips;
	}

	public String getNextDayServiceTitle() {
		return nextDayServiceTitle;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String[] getPicsPathList() {
		return picsPathList;
	}

	public String getPosterSellPoint() {
		return posterSellPoint;
	}

	public ProPpathIdMapBean[] getPpathIdMap() {
		return ppathIdMap;
	}

	public String getPreSaleEndTime() {
		return preSaleEndTime;
	}

	public String getPreSaleStartTime() {
		return preSaleStartTime;
	}

	public int getPreSaleStatus() {
		return preSaleStatus;
	}

	public String getPrice() {
		return price;
	}

	public int getProStatus() {
		return proStatus;
	}

	public String getPromotionDiscountTips() {
		return promotionDiscountTips;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getPromotionTag() {
		return promotionTag;
	}

	public String getPublicZonePicUrl() {
		return publicZonePicUrl;
	}

	public String getQuickDeliveryTitle() {
		return quickDeliveryTitle;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public String getSellPointTips() {
		return sellPointTips;
	}

	public String getServerTime() {
		return serverTime;
	}

	public String getShareGroupImageUrl() {
		return shareGroupImageUrl;
	}

	public String getShareGroupSummary() {
		return shareGroupSummary;
	}

	public String getShareGroupTitle() {
		return shareGroupTitle;
	}

	public ProSkuPropsBean[] getSkuProps() {
		return skuProps;
	}

	public String getStockTypeName() {
		return stockTypeName;
	}

	public int getStoreCount() {
		return storeCount;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getSurplusBagainActivityNum() {
		return surplusBagainActivityNum;
	}

	public String getSurplusNum() {
		return surplusNum;
	}

	public String getSvipLabel() {
		return svipLabel;
	}

	public String getSvipPrice() {
		return svipPrice;
	}

	public String getSvipSummary() {
		return svipSummary;
	}

	public String getTaxFee() {
		return taxFee;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * Boolean getters use the is-prefix form, unlike the int flags, whose getters start with
	 * getIs.
	 */
	public boolean isBottomPrice() {
		return bottomPrice;
	}

	public boolean isSVIPMember() {
		return SVIPMember;
	}

	/**
	 * One row of groupList. It is read-only, and its string fields default to null.
	 */
	public static class ProDetailGroupBean implements Serializable {
		private String groupEndTime;
		private String groupId;
		private String groupHeadDetailId;
		private String picUrl;
		private String surplusNum;

		public String getGroupEndTime() {
			return groupEndTime;
		}

		public String getGroupHeadDetailId() {
			return groupHeadDetailId;
		}

		public String getGroupId() {
			return groupId;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getSurplusNum() {
			return surplusNum;
		}
	}
}
