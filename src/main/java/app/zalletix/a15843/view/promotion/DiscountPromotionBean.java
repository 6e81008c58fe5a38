/*
 * Holds one page of a promotion's data as parsed from the API response: header fields for the
 * business and the promotion, and itemList with one ItemListBean per product. The presenter builds
 * it with JsonConverter, and the adapter reads the item fields to bind rows. Most accessors just
 * read or write a field. The exceptions are getItemStatus and getItemTradeType, which convert
 * stored text to int on every read, and four getters that return Object for String fields.
 */
package app.zalletix.a15843.view.promotion;

import android.support.annotation.Keep;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

@Keep
public class DiscountPromotionBean implements Serializable {

    private int total;
    private int businessId;
    private String businessLogo;
    private String businessName;
    private String svipSummary;
    private int promotionId;
    private String promotionName;
    private String promotionTag;
    private String promotionTips;
    /**
     * A raw int with no annotation check; the adapter's status branches recognise only the
     * PromotionStatus codes 1 to 4 and log anything else.
     */
    private int promotionStatus;
    private String promotionStatusInfo;
    private String picUrl;
    /**
     * isShowPromotionTime and isShowShoppingCart are int flags, not booleans, and no conversion is
     * done here.
     */
    private int isShowPromotionTime;
    /**
     * Times are kept as text exactly as received; nothing in this class parses them.
     */
    private String startTime;
    private String endTime;
    private String serverTime;
    private int isShowShoppingCart;
    private String advertisementHeight;

    /**
     * The getter returns this stored list itself, so callers that modify it change this bean.
     */
    private List<ItemListBean> itemList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(int isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Also Serializable, since serializing the outer bean writes each item of itemList as well.
     */
    public static class ItemListBean implements Serializable {

        /**
         * Raw image URL; the adapter turns it into a thumbnail URL before loading.
         */
        private String picUrl;
        private String localItemId;
        private String title;
        /**
         * price and memberPrice are decimal text. The adapter shows memberPrice after ¥ and hides
         * the struck-through price when both parse to the same number.
         */
        private String price;
        private int likeNum;
        private String memberPrice;
        private String itemType;
        private String hasLike;
        private String isPreSale;
        private String country;
        private String flagIconUrl;
        private String discount;
        /**
         * itemStatus and itemTradeType are stored as text but read back as int through their
         * getters.
         */
        private String itemStatus;
        private String itemTradeType;
        private int storeCount;
        private String reducePrice;
        private String reducePriceLabel;
        private String discountLabel;
        private String memberPriceLabel;
        private int isPriceNegotiate;
        private String itemNum;
        private String limitItemNum;
        private String isHasSku;
        private String isOpenItemProperty;
        private String belongIndustry;
        private String isHasProcessing;
        private String minSaleNum;
        private String svipLabel;
        private String videoUrl;
        private String videoIconUrl;
        /**
         * Sales percentage as text. It must be a whole number, because the adapter parses it with
         * Integer.parseInt and compares it with 90 and 100.
         */
        private String percent;
        /**
         * Display text for the sales tip, shown as is and independent of percent.
         */
        private String percentLabel;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getHasLike() {
            return hasLike;
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        public String getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getFlagIconUrl() {
            return flagIconUrl;
        }

        public void setFlagIconUrl(String flagIconUrl) {
            this.flagIconUrl = flagIconUrl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Parsed again on every call. The adapter treats 1 and 2 as statuses that show an icon and
         * disable the button, and only 0 allows the video icon.
         */
        public int getItemStatus() {
            return IntParser.parseInt(itemStatus);
        }

        /**
         * Stores the text unchecked; conversion happens only when getItemStatus is called.
         */
        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        /**
         * Parsed on every call; 1 and 2 select the adapter's two tag images, and any other value
         * hides the tag.
         */
        public int getItemTradeType() {
            return IntParser.parseInt(itemTradeType);
        }

        /**
         * Also stored unchecked; getItemTradeType does the conversion.
         */
        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public void setReducePriceLabel(String reducePriceLabel) {
            this.reducePriceLabel = reducePriceLabel;
        }

        public String getDiscountLabel() {
            return discountLabel;
        }

        public void setDiscountLabel(String discountLabel) {
            this.discountLabel = discountLabel;
        }

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public void setMemberPriceLabel(String memberPriceLabel) {
            this.memberPriceLabel = memberPriceLabel;
        }

        public int getIsPriceNegotiate() {
            return isPriceNegotiate;
        }

        public void setIsPriceNegotiate(int isPriceNegotiate) {
            this.isPriceNegotiate = isPriceNegotiate;
        }

        /**
         * Returns Object although the field and setter use String, so callers must cast to get a
         * String back; the same holds for getLimitItemNum, getIsHasSku and getIsHasProcessing.
         */
        public Object getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public Object getLimitItemNum() {
            return limitItemNum;
        }

        public void setLimitItemNum(String limitItemNum) {
            this.limitItemNum = limitItemNum;
        }

        public Object getIsHasSku() {
            return isHasSku;
        }

        public void setIsHasSku(String isHasSku) {
            this.isHasSku = isHasSku;
        }

        public String getIsOpenItemProperty() {
            return isOpenItemProperty;
        }

        public void setIsOpenItemProperty(String isOpenItemProperty) {
            this.isOpenItemProperty = isOpenItemProperty;
        }

        public String getBelongIndustry() {
            return belongIndustry;
        }

        public void setBelongIndustry(String belongIndustry) {
            this.belongIndustry = belongIndustry;
        }

        /**
         * Object return like getItemNum; the value is still the stored String.
         */
        public Object getIsHasProcessing() {
            return isHasProcessing;
        }

        public void setIsHasProcessing(String isHasProcessing) {
            this.isHasProcessing = isHasProcessing;
        }

        public String getMinSaleNum() {
            return minSaleNum;
        }

        public void setMinSaleNum(String minSaleNum) {
            this.minSaleNum = minSaleNum;
        }

        public String getSvipLabel() {
            return svipLabel;
        }

        public void setSvipLabel(String svipLabel) {
            this.svipLabel = svipLabel;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * An empty or null value hides the row's video icon in the adapter.
         */
        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }

        public String getPercent() {
            return percent;
        }

        /**
         * Stored unchecked: a value like "95.5" is accepted here and only fails later in the
         * adapter's Integer.parseInt.
         */
        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getPercentLabel() {
            return percentLabel;
        }

        public void setPercentLabel(String percentLabel) {
            this.percentLabel = percentLabel;
        }
    }
}
