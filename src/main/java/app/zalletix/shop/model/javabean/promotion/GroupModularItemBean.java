/*
 * Holds one promotion layout module of group-buy items, with the same outer shape as the bargain
 * module: id, type, style, size, icon, title, a show-more string and a list of item beans. Each
 * item carries the product, group price, regular price, customer and group counts with their
 * labels, activity id and status, and start time. All values are stored as text. Prices are parsed
 * to double and type and status codes to int through IntParser on each read, while the counts and
 * labels are returned as stored.
 */
package app.zalletix.shop.model.javabean.promotion;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class GroupModularItemBean implements Serializable {
    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularWidth;
    private String modularScale;
    private String modularIcon;
    private String modularTitle;
    private String isShowMore;
    /**
     * Stays null until set. The getter returns this same list, so edits made through it alter the
     * module.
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
     * One group-buy offer. Unlike the bargain item bean, customerNum is returned here as a raw
     * String, while the price is returned as a parsed double.
     */
    public static class ModularDataListBean implements Serializable {
        private String localItemId;
        private String picUrl;
        private String title;
        private String videoIconUrl;
        private String groupType;
        private String startTime;
        private String groupPrice;
        private String customerNum;
        private String customerNumLabel;
        private String groupNum;
        private String groupNumLabel;
        private String groupActivityId;
        private String groupActivityStatus;
        private String price;
        private String itemStatus;

        public String getGroupActivityId() {
            return groupActivityId;
        }

        public void setGroupActivityId(String groupActivityId) {
            this.groupActivityId = groupActivityId;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public String getGroupNumLabel() {
            return groupNumLabel;
        }

        public void setGroupNumLabel(String groupNumLabel) {
            this.groupNumLabel = groupNumLabel;
        }

        /**
         * Parses the stored text with IntParser.parseDouble on each call, so "12.50" reads back as
         * 12.5. Non-numeric input is handled however IntParser handles it.
         */
        public double getGroupPrice() {
            return IntParser.parseDouble(groupPrice);
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getCustomerNumLabel() {
            return customerNumLabel;
        }

        public void setCustomerNumLabel(String customerNumLabel) {
            this.customerNumLabel = customerNumLabel;
        }

        /**
         * The activity status is parsed to int on every read. No code values are defined in this
         * class.
         */
        public int getGroupActivityStatus() {
            return IntParser.parseInt(groupActivityStatus);
        }

        public void setGroupActivityStatus(String groupActivityStatus) {
            this.groupActivityStatus = groupActivityStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * The group type is parsed to int on every read, the same way as the status.
         */
        public int getGroupType() {
            return IntParser.parseInt(groupType);
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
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

        /**
         * Like groupPrice, this comes back as a double parsed from the stored String, so the
         * getter and the setter use different types.
         */
        public double getPrice() {
            return IntParser.parseDouble(price);
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * The item status is parsed to int on each call, while the setter keeps the raw text.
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
