/*
 * Holds one promotion layout module of bargain items. The outer bean carries the module's id,
 * type, style, size, icon, title and show-more value, plus a list of item beans. Each item bean
 * describes one product offer: title, picture, prices, stock labels, status, start time and the
 * customers attached to it. Every field is stored as a String, and a few item getters turn that
 * text into an int on each read through IntParser. Both classes are Serializable, so the lists go
 * through serialization with them and their element types must be serializable too.
 */
package app.zalletix.shop.model.javabean.promotion;

import app.zalletix.shop.model.javabean.bargain.BargainListBean;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class BargainModularItemBean implements Serializable {
    private String modularId;
    private String modularType;
    private String modularStyle;
    /**
     * Height, width and scale are kept as text, so any caller that sizes a view from them has to
     * parse them first.
     */
    private String modularHeight;
    private String modularWidth;
    private String modularScale;
    private String modularIcon;
    private String modularTitle;
    /**
     * A String, not a boolean, so callers test this value by comparing text.
     */
    private String isShowMore;
    /**
     * No initializer, so this stays null until set. The getter hands out this same list, not a
     * copy, so changes made through it show up in the bean.
     */
    private List<ModularDataListBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Mixes types on read: status, type, item status and customer count come back as int. Prices,
     * promotionItemNum and the labels come back exactly as stored.
     */
    public static class ModularDataListBean implements Serializable {
        private String itemStatus;
        private String title;
        /**
         * The price and the bottom price stay Strings here, unlike the group item bean, which
         * parses its price to double. Any arithmetic on them is left to callers.
         */
        private String price;
        private String videoIconUrl;
        private String bargainType;
        private String bargainId;
        private String localItemId;
        private String picUrl;
        private String promotionItemNum;
        private String surplusItemNumLabel;
        private String bottomPrice;
        private String bottomPriceLabel;
        private String customerNum;
        private String customerNumTips;
        private String buttonText;
        private String status;
        private String startTime;
        /**
         * The element type is borrowed from BargainListBean, so changing CustomerListBean there
         * changes what this list holds.
         */
        private List<BargainListBean.CustomerListBean> customerList;

        public String getBargainId() {
            return bargainId;
        }

        public void setBargainId(String bargainId) {
            this.bargainId = bargainId;
        }

        public String getPromotionItemNum() {
            return promotionItemNum;
        }

        public void setPromotionItemNum(String promotionItemNum) {
            this.promotionItemNum = promotionItemNum;
        }

        public String getSurplusItemNumLabel() {
            return surplusItemNumLabel;
        }

        public void setSurplusItemNumLabel(String surplusItemNumLabel) {
            this.surplusItemNumLabel = surplusItemNumLabel;
        }

        /**
         * Parses the stored text on every call rather than caching it, so "3" set through the
         * String setter reads back as 3. What comes back for non-numeric text or null depends on
         * IntParser.
         */
        public int getCustomerNum() {
            return IntParser.parseInt(customerNum);
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getCustomerNumTips() {
            return customerNumTips;
        }

        public void setCustomerNumTips(String customerNumTips) {
            this.customerNumTips = customerNumTips;
        }

        public List<BargainListBean.CustomerListBean> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<BargainListBean.CustomerListBean> customerList) {
            this.customerList = customerList;
        }

        public String getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(String bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public String getBottomPriceLabel() {
            return bottomPriceLabel;
        }

        public void setBottomPriceLabel(String bottomPriceLabel) {
            this.bottomPriceLabel = bottomPriceLabel;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        /**
         * Parsed the same way as customerNum. This class gives no meaning to the status codes.
         */
        public int getStatus() {
            return IntParser.parseInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The bargain type is parsed to int on each read, so callers branch on the number rather
         * than the text.
         */
        public int getBargainType() {
            return IntParser.parseInt(bargainType);
        }

        public void setBargainType(String bargainType) {
            this.bargainType = bargainType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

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

        /**
         * The item status is parsed to int on each read, like status and bargainType. The setter
         * still stores the raw String.
         */
        public int getItemStatus() {
            return IntParser.parseInt(itemStatus);
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }
    }
}
