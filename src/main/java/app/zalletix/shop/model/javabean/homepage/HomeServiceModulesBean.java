/*
 * Holds one home-page module as the server's text fields: header fields, an optional advertisement
 * block with its link fields, and a nested list of ModularData entries. Every setter stores the
 * String it is given. The getters for type, style, item total, show-more flag and advertisement
 * height convert that text to int through IntParser on each call. ModularData.getMemberPrice
 * converts to double the same way, and every other getter returns the stored text unchanged. Both
 * classes are Serializable, and their toString methods print the raw text rather than converted
 * numbers.
 */
package app.zalletix.shop.model.javabean.homepage;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class HomeServiceModulesBean implements Serializable {
    private String modularId;
    private String modularType;
    private String modularStyle;
    /**
     * Kept and returned as text, unlike advertisementHeight, which is read back as an int; callers
     * that need a number must parse this one themselves.
     */
    private String modularHeight;
    private String modularIcon;
    private String modularTitle;
    private String itemTotal;
    private String isShowMore;
    /**
     * Stored as the setter's text and turned into an int only when getAdvertisementHeight is
     * called.
     */
    private String advertisementHeight;
    private String advertisementPicUrl;
    private String advertisementType;
    private String linkId;
    private String linkValue;
    /**
     * Holds whatever reference setModularDataList received and stays null until it is set.
     */
    private List<ModularData> modularDataList;

    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /**
     * Nothing is cached, so the text is parsed again on every call, and any null or non-numeric
     * text goes to IntParser as it is.
     */
    public int getAdvertisementHeight() {
        return IntParser.toInt(advertisementHeight);
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    /**
     * The setter takes text and the getter returns a number. For example, setModularType("3")
     * followed by getModularType() yields 3.
     */
    public int getModularType() {
        return IntParser.toInt(modularType);
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    /**
     * Same text-in, int-out pattern as getModularType, parsed again on each call.
     */
    public int getModularStyle() {
        return IntParser.toInt(modularStyle);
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

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    /**
     * itemTotal is parsed here rather than at set time, so a new value set later is seen on the
     * next read.
     */
    public int getItemTotal() {
        return IntParser.toInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * Exposed as an int rather than a boolean, so callers compare it against numbers.
     */
    public int getIsShowMore() {
        return IntParser.toInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it change this
     * bean, and it may be null.
     */
    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    @Override
    public String toString() {
        // Prints each field's raw text inside single quotes, so "03" shows as '03' even though the
        // int getters would give 3; the list is printed through ModularData.toString.
        return "HomeServiceModulesBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", advertisementHeight='" + advertisementHeight + '\'' +
                ", advertisementPicUrl='" + advertisementPicUrl + '\'' +
                ", advertisementType='" + advertisementType + '\'' +
                ", linkId='" + linkId + '\'' +
                ", linkValue='" + linkValue + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }

    /**
     * One entry inside a module. Only memberPrice is converted, to double; likeNum, hasLike and
     * serverStatus stay text even where they look numeric.
     */
    public static class ModularData implements Serializable{
        private String picUrl;
        private String serviceId;
        private String title;
        private String likeNum;
        private String memberPrice;
        private String hasLike;
        private String serverStatus;
        private String summary;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getServerStatus() {
            return serverStatus;
        }

        public void setServerStatus(String serverStatus) {
            this.serverStatus = serverStatus;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        @Override
        public String toString() {
            // Prints raw field text in declaration order, so a module's toString shows every entry
            // through this method.
            return "ModularData{" +
                    "picUrl='" + picUrl + '\'' +
                    ", serviceId='" + serviceId + '\'' +
                    ", title='" + title + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", hasLike='" + hasLike + '\'' +
                    ", serverStatus='" + serverStatus + '\'' +
                    ", summary='" + summary + '\'' +
                    '}';
        }
    }
}
