/*
 * Carries one promotion listing: its identity, name, tag and image, start, end and server times,
 * status and status text, owning business, display flags, summaries and a total. It also holds an
 * ArrayList of NYuanOptionalItemBean entries for the items it offers. Almost every field is stored
 * as the setter's String and returned unchanged. Only the outer advertisement height and, on
 * items, price, member price, pre-sale flag, item status and trade type are converted through
 * IntParser, each time their getter runs. Times, total and display flags stay text, so callers
 * that compare or count with them must parse them first.
 */
package app.zalletix.shop.model.javabean.homepage;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.ArrayList;

public class NYuanOptionalListBean implements Serializable {
    private String promotionId;
    private String picUrl;
    private String promotionName;
    private String promotionTag;
    /**
     * startTime, endTime and serverTime are all plain text. This class neither parses nor orders
     * them, so any comparison between them relies on whatever format the text arrives in.
     */
    private String startTime;
    private String endTime;
    private String serverTime;
    /**
     * promotionStatus and promotionStatusInfo are set independently, and nothing here keeps them
     * consistent with each other or with the times.
     */
    private String promotionStatus;
    private String promotionStatusInfo;
    private String businessId;
    private String businessLogo;
    private String businessName;
    /**
     * Stored as text and turned into an int only inside getAdvertisementHeight.
     */
    private String advertisementHeight;
    private String promotionTips;

    /**
     * Kept as text and returned unparsed by getTotal, and nothing ties it to the size of itemList.
     */
    private String total;
    /**
     * Declared as the concrete ArrayList type, so setItemList accepts only an ArrayList; the
     * getter returns this same reference, which is null until set.
     */
    private ArrayList<NYuanOptionalItemBean> itemList;
    /**
     * Unlike the int-returning flags in the other beans, both show flags here stay Strings, so
     * callers compare text.
     */
    private String isShowShoppingCart;
    private String isShowPromotionTime; //是否显示活动时间

    /**
     * Both summaries are free text passed through unchanged.
     */
    private String svipSummary;
    private String shareSummary;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    /**
     * Returns the stored list rather than a copy, so changes made through it are visible to every
     * holder of this bean.
     */
    public ArrayList<NYuanOptionalItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<NYuanOptionalItemBean> itemList) {
        this.itemList = itemList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Parsed again on every call, with no check here on null or non-numeric text.
     */
    public int getAdvertisementHeight() {
        return IntParser.toInt(advertisementHeight);
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public String getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(String isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    /**
     * One item in the promotion. Five fields are read as numbers: price and memberPrice as double,
     * and isPreSale, itemStatus and itemTradeType as int. The discount, reduce-price and label
     * fields stay text.
     */
    public static class NYuanOptionalItemBean{
        private String picUrl;
        private String localItemId;
        private String title;
        /**
         * Held as text; getPrice turns it into a double on each read, so setPrice("12.5") reads
         * back as 12.5.
         */
        private String price;
        private String likeNum;
        private String memberPrice;
        private String hasLike;
        private String isPreSale;
        private String country;
        private String flagIconUrl;
        /**
         * discount and reducePrice stay Strings even though price and memberPrice are parsed, so
         * callers must parse these before any arithmetic.
         */
        private String discount;
        private String itemStatus;
        private String itemTradeType;
        private String reducePrice;
        private String reducePriceLabel;
        /**
         * Each label is separate display text; nothing links a label to the value it sits beside.
         */
        private String discountLabel;
        private String memberPriceLabel;
        private String svipLabel;
        private String videoIconUrl;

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

        /**
         * No result is cached, so each call parses the current text again, and the stored text
         * itself is never replaced.
         */
        public double getPrice() {
            return IntParser.toDouble(price);
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public double getMemberPrice() {
            return IntParser.toDouble(memberPrice);
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getHasLike() {
            return hasLike;
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        /**
         * Returns an int flag parsed from text, so a caller tests it numerically rather than as a
         * boolean.
         */
        public int getIsPreSale() {
            return IntParser.toInt(isPreSale);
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
         * itemStatus and itemTradeType both follow the same text-in, int-out pattern, parsed on
         * each read.
         */
        public int getItemStatus() {
            return IntParser.toInt(itemStatus);
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public int getItemTradeType() {
            return IntParser.toInt(itemTradeType);
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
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

        public String getSvipLabel() {
            return svipLabel;
        }

        public void setSvipLabel(String svipLabel) {
            this.svipLabel = svipLabel;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }
    }
}
