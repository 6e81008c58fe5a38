/*
 * Models a three-level product category tree for a list adapter whose rows are picked by item
 * type. Levels one and two implement MultiItemEntity: level one always reports type 3, and level
 * two works out its type from a flag and from whether it has any third-level children. The flag is
 * not read from its own field's data. Instead, the parent's getSecondLevelList writes it into each
 * child, so the list has to be fetched through that getter before the children's item types mean
 * anything. Until then, each child's flag is 0 and its type is 0.
 */
package app.zalletix.a15843.model.javabean.productList;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class ClassificationGoodsCategoryBean {

    /**
     * Top-level list; this outer class is not Serializable, although its nested beans are.
     */
    private List<FirstLevelListBean> firstLevelList;

    public List<FirstLevelListBean> getFirstLevelList() {
        return firstLevelList;
    }

    public void setFirstLevelList(List<FirstLevelListBean> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    /**
     * A first-level category row, also carrying banner and link fields as raw strings.
     */
    public static class FirstLevelListBean implements MultiItemEntity ,Serializable{



        private String total;
        private String linkId;
        private String bannerUrl;
        private String firstLevelName;
        /**
         * Raw text that getSecondLevelList parses and copies into each second-level child's
         * thirdLevelFlag.
         */
        private String isThirdLevel;
        private String categoryType;
        private String advertisementType;
        private String linkValue;
        private String firstLevelId;
        private List<SecondLevelListBean> secondLevelList;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        public String getIsThirdLevel() {
            return isThirdLevel;
        }

        public void setIsThirdLevel(String isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getAdvertisementType() {
            return advertisementType;
        }

        public void setAdvertisementType(String advertisementType) {
            this.advertisementType = advertisementType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        /**
         * Has a side effect: each call copies this level's parsed isThirdLevel into every child
         * before returning the same list. A null or empty list is returned unchanged with nothing
         * written. Example: isThirdLevel "1" with two children sets both children's flag to 1.
         */
        public List<SecondLevelListBean> getSecondLevelList() {

            if (!CollectionUtils.isEmpty(secondLevelList)){

                // The size is read once before the loop, so the loop covers the elements present
                // when the call starts.
                int size = secondLevelList.size();

                for (int i = 0; i < size; i++) {

                    SecondLevelListBean secondLevelListBean = secondLevelList.get(i);

                    // Parses isThirdLevel again for each child; the result is the same every time
                    // because the text does not change inside the loop.
                    secondLevelListBean.setThirdLevelFlag(IntParser.toInt(isThirdLevel));

                }

            }

            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelListBean> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }

        @Override
        public int getItemType() {
            // A fixed type of 3 marks every first-level row. Second-level rows whose flag is 1
            // report 1 or 2, so the two levels are told apart in that case.
            return 3;
        }

        /**
         * A second-level row. Its item type depends on thirdLevelFlag and on whether
         * thirdLevelList holds anything.
         */
        public static class SecondLevelListBean implements MultiItemEntity ,Serializable{

            private String total;

            /**
             * An int set by the parent's getSecondLevelList, not parsed here; it stays 0 until
             * that getter has run.
             */
            private int thirdLevelFlag;

            private String picUrl;
            private String secondLevelName;
            private String isFirst;
            private String secondLevelId;
            private String categoryType;

            public int getThirdLevelFlag() {
                return thirdLevelFlag;
            }

            public void setThirdLevelFlag(int thirdLevelFlag) {
                this.thirdLevelFlag = thirdLevelFlag;
            }

            public List<ThirdLevelListBean> getThirdLevelList() {
                return thirdLevelList;
            }

            public void setThirdLevelList(List<ThirdLevelListBean> thirdLevelList) {
                this.thirdLevelList = thirdLevelList;
            }

            /**
             * Declared after its accessors; an empty or null value makes getItemType use a factor
             * of 1.
             */
            private List<ThirdLevelListBean> thirdLevelList;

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

            public String getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(String categoryType) {
                this.categoryType = categoryType;
            }

            public String getSecondLevelName() {
                return secondLevelName;
            }

            public void setSecondLevelName(String secondLevelName) {
                this.secondLevelName = secondLevelName;
            }

            public String getIsFirst() {
                return isFirst;
            }

            public void setIsFirst(String isFirst) {
                this.isFirst = isFirst;
            }

            public String getSecondLevelId() {
                return secondLevelId;
            }

            public void setSecondLevelId(String secondLevelId) {
                this.secondLevelId = secondLevelId;
            }

            /**
             * Multiplies the flag by 1 when there are no third-level children and by 2 when there
             * are. Example: flag 1 with no children gives 1, flag 1 with children gives 2, and
             * flag 0 gives 0 either way.
             */
            @Override
            public int getItemType() {
                int firstLevelType = this.thirdLevelFlag;
                int secondLevelType = CollectionUtils.isEmpty(thirdLevelList) ? 1 : 2;

                return firstLevelType * secondLevelType;
            }

            /**
             * Third-level leaf. It does not implement MultiItemEntity, so it carries no item type
             * of its own.
             */
            public static class ThirdLevelListBean  implements Serializable {

                private String thirdLevelId;
                private String picUrl;
                private String thirdLevelName;
                private String categoryType;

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

                public String getCategoryType() {
                    return categoryType;
                }

                public void setCategoryType(String categoryType) {
                    this.categoryType = categoryType;
                }
            }
        }
    }
}
