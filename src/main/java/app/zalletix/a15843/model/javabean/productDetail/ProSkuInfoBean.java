/*
 * Describes the purchase state of one SKU: prices, buy limits and counts, promotion and group-buy
 * figures, stock, delivery and processing options, and the same three SKU arrays that
 * ProDetailBean holds. Extending LitePal's DataSupport makes instances storable in the local
 * database through LitePal's save and query calls. Some fields have setters, including title,
 * picUrl, memberPrice, storeCount, stockType, regionCode and nextDayAddress. The rest are
 * read-only and keep Java defaults when absent.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class ProSkuInfoBean extends DataSupport implements Serializable {
	private String bargainId;
	private String bargainPrice;
	private String bargainType;
	/**
	 * businessType and itemStatus are settable ints with no range check, so any int is stored.
	 */
	private int businessType;
	/**
	 * Counts such as buyItemNum, limitQuantity and minItemBuyNum are ints, while groupBuyItemNum
	 * and the promotion counts are strings, so comparing them needs a parse on one side.
	 */
	private int buyItemNum;
	private String buyMultiItemTips;
	/**
	 * The setter stores the given list reference itself, so later changes to that list show
	 * through this bean.
	 */
	private List<DeliveryTypeBean> deliveryTypeList;
	private String exchangePoint;
	private String groupActivityId;
	private String groupBuyItemNum;
	private int groupLimitQuantity;
	private String groupPrice;
	private int isCrossBorderProduct;
	private int isPreSale;
	private int isPromotion;
	/**
	 * Returned by reference. Unlike skuProps, it has no setter.
	 */
	private ProSkuItemInfoBean[] itemInfoList;
	private int itemStatus;
	private String levelName;
	private int limitQuantity;
	private String localItemId;
	private String maxCrossBorderProductAmount;
	private String memberPrice;
	/**
	 * Nothing ties minItemBuyNum to limitQuantity; any pair of ints is accepted.
	 */
	private int minItemBuyNum;
	/**
	 * nextDayAddress and regionCode mirror the address and regionCode fields of
	 * NextDayAddressBean. Each has its own setter, so setting one leaves the other unchanged.
	 */
	private String nextDayAddress;
	/**
	 * otherStockCount is a read-only string, while storeCount is an int with a setter.
	 */
	private String otherStockCount;
	private String picUrl;
	private ProPpathIdMapBean[] ppathIdMap;
	private String price;
	/**
	 * Each ProProcessingBean carries a string fee; processingTitle is kept beside the list as a
	 * separate string.
	 */
	private List<ProProcessingBean> processingList;
	private String processingTitle;
	/**
	 * All four promotion quantity fields are strings, including the limit itself, so numeric
	 * checks need parsing first.
	 */
	private String promotionBuyItemNum;
	private String promotionEnableBuyItemNum;
	private String promotionLimitQuantity;
	private String promotionLimitQuantityTips;
	private String regionCode;
	private int shoppingCartNum;
	/**
	 * Settable here, unlike in ProDetailBean. The setter replaces the whole property array at
	 * once.
	 */
	private ProSkuPropsBean[] skuProps;
	private String stockName;
	/**
	 * stockType has a setter but stockTypeName does not, so changing the type leaves the name as
	 * loaded.
	 */
	private int stockType;
	private String stockTypeName;
	private int storeCount;
	private String svipLabel;
	private String title;
	/**
	 * This class names the field vipPrice where ProDetailBean uses svipPrice; both are strings.
	 */
	private String vipPrice;

	public String getBargainId() {
		return bargainId;
	}

	public String getBargainPrice() {
		return bargainPrice;
	}

	public String getBargainType() {
		return bargainType;
	}

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public int getBuyItemNum() {
		return buyItemNum;
	}

	public String getBuyMultiItemTips() {
		return buyMultiItemTips;
	}

	public List<DeliveryTypeBean> getDeliveryTypeList() {
		return deliveryTypeList;
	}

	public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
		this.deliveryTypeList = deliveryTypeList;
	}

	public String getExchangePoint() {
		return exchangePoint;
	}

	public void setExchangePoint(String exchangePoint) {
		this.exchangePoint = exchangePoint;
	}

	public String getGroupActivityId() {
		return groupActivityId;
	}

	public String getGroupBuyItemNum() {
		return groupBuyItemNum;
	}

	public int getGroupLimitQuantity() {
		return groupLimitQuantity;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public int getIsCrossBorderProduct() {
		return isCrossBorderProduct;
	}

	public int getIsPreSale() {
		return isPreSale;
	}

	public int getIsPromotion() {
		return isPromotion;
	}

	public ProSkuItemInfoBean[] getItemInfoList() {
		return itemInfoList;
	}

	public int getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(int itemStatus) {
		this.itemStatus = itemStatus;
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

	public String getMaxCrossBorderProductAmount() {
		return maxCrossBorderProductAmount;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public int getMinItemBuyNum() {
		return minItemBuyNum;
	}

	public String getNextDayAddress() {
		return nextDayAddress;
	}

	public void setNextDayAddress(String nextDayAddress) {
		this.nextDayAddress = nextDayAddress;
	}

	public String getOtherStockCount() {
		return otherStockCount;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public ProPpathIdMapBean[] getPpathIdMap() {
		return ppathIdMap;
	}

	public String getPrice() {
		return price;
	}

	public List<ProProcessingBean> getProcessingList() {
		return processingList;
	}

	public String getProcessingTitle() {
		return processingTitle;
	}

	public String getPromotionBuyItemNum() {
		return promotionBuyItemNum;
	}

	public String getPromotionEnableBuyItemNum() {
		return promotionEnableBuyItemNum;
	}

	public String getPromotionLimitQuantity() {
		return promotionLimitQuantity;
	}

	public String getPromotionLimitQuantityTips() {
		return promotionLimitQuantityTips;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public int getShoppingCartNum() {
		return shoppingCartNum;
	}

	public ProSkuPropsBean[] getSkuProps() {
		return skuProps;
	}

	public void setSkuProps(ProSkuPropsBean[] skuProps) {
		this.skuProps = skuProps;
	}

	public String getStockName() {
		return stockName;
	}

	public int getStockType() {
		return stockType;
	}

	public void setStockType(int stockType) {
		this.stockType = stockType;
	}

	public String getStockTypeName() {
		return stockTypeName;
	}

	public int getStoreCount() {
		return storeCount;
	}

	public void setStoreCount(int storeCount) {
		this.storeCount = storeCount;
	}

	public String getSvipLabel() {
		return svipLabel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVipPrice() {
		return vipPrice;
	}
}
