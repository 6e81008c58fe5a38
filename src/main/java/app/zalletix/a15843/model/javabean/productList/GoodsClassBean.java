/*
 * Models a serializable three-level category tree built from three sibling static classes, with
 * each level holding a list of the next. Category type, advertisement type and the third-level
 * flag arrive as text and are parsed to int when read. FirstLevelList also keeps two client-side
 * values, a position and a show-three flag. Reading isShowThree forces that flag to true whenever
 * isThirdLevel parses to 1.
 */
package app.zalletix.a15843.model.javabean.productList;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;


public class GoodsClassBean implements Serializable {


    /**
     * The root list; every nested type is Serializable, so the whole tree can go through Java
     * serialization.
     */
    private List<FirstLevelList> firstLevelList;

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    public void setFirstLevelList(List<FirstLevelList> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    @Override
    public String toString() {
        return "GoodsClassBean{" +
                "firstLevelList=" + firstLevelList +
                '}';
    }

    public static class FirstLevelList implements Serializable {
        private String total;
        private String firstLevelName;
        private String isThirdLevel;
        private String firstLevelId;

        /**
         * Plain int set through setPosition and never derived from the other fields.
         */
        private int position;

        /**
         * Can be set freely, but isShowThree overwrites it with true whenever the third-level flag
         * is 1.
         */
        private boolean isShowThree;

        public String getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }


        /**
         * Advertisement and link data stay as text; only advertisementType is parsed when read.
         */
        private String advertisementType;
        private String linkId;
        private String linkValue;

        private String bannerUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        /**
         * Parsed on every call.
         */
        public int getAdvertisementType() {
            return IntParser.toInt(advertisementType);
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

        private String categoryType;

        public int getCategoryType() {
            return IntParser.toInt(categoryType);
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        /**
         * The write sticks: once set here it stays true even if isThirdLevel changes later, until
         * setShowThree(false) is called. Example: isThirdLevel "1" with isShowThree false returns
         * true and stores true.
         */
        public boolean isShowThree() {

            // Any other parsed value leaves the stored flag as it was, so a value set through
            // setShowThree is returned unchanged.
            if (getIsThirdLevel() == 1) {
                isShowThree = true;
            }

            return isShowThree;
        }

        public void setShowThree(boolean showThree) {
            isShowThree = showThree;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }


        private List<SecondLevelList> secondLevelList;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        /**
         * Parsed on each call; isShowThree checks it against 1.
         */
        public int getIsThirdLevel() {
            return IntParser.toInt(isThirdLevel);
        }

        public void setIsThirdLevel(String isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }

        /**
         * Reads the isShowThree field directly, not the method, so it can show false for a
         * third-level category if isShowThree() has never been called.
         */
        @Override
        public String toString() {
            return "GoodsClassBean.FirstLevelList{" +
                    "total='" + total + '\'' +
                    ", firstLevelName='" + firstLevelName + '\'' +
                    ", isThirdLevel='" + isThirdLevel + '\'' +
                    ", firstLevelId='" + firstLevelId + '\'' +
                    ", position=" + position +
                    ", isShowThree=" + isShowThree +
                    ", secondLevelList=" + secondLevelList +
                    ", categoryType='" + categoryType + '\'' +
                    '}';
        }

        /**
         * Returns 0 when secondLevelList is null, so it is safe to call before the list is set.
         */
        public int getChildrenCount() {
            return secondLevelList != null ? secondLevelList.size() : 0;
        }
    }


    /**
     * A second-level category holding its own third-level list; categoryType is parsed when read.
     */
    public static class SecondLevelList implements Serializable {
        private String categoryType;
        private String picUrl;
        private String secondLevelId;
        private String secondLevelName;

        public int getCategoryType() {
            return IntParser.toInt(categoryType);
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }


        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        private List<ThirdLevelList> thirdLevelList;

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevelList> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
        }

    }

    /**
     * Leaf level with no children; only categoryType is parsed to int.
     */
    public static class ThirdLevelList implements Serializable {
        private String categoryType;
        private String picUrl;
        private String thirdLevelId;
        private String thirdLevelName;

        public int getCategoryType() {
            return IntParser.toInt(categoryType);
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }
    }
}
