/*
 * Models a three-level takeaway category tree for an expandable multi-type list: a root holding
 * first-level entries, each with second-level entries that may hold third-level entries. Each of
 * the three nested levels reports a view type through MultiItemEntity. The first level gives 3 and
 * the third level gives 4, while the second level computes its type from its own child list and a
 * flag copied from its parent. That flag is copied only when getSecondLevelList is called on the
 * parent, so second-level types depend on that getter having run after setIsThirdLevel. The first
 * level also keeps expansion state and a separate sub-item list for the adapter, apart from its
 * second-level data list.
 */
package app.zalletix.a15843.model.javabean.productList;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商品分类
 */

public class TakeAwayGoodsCategoryBean implements Serializable {

    /**
     * Top of the tree; returned as stored, possibly null.
     */
    private List<FirstLevelList> firstLevelList;

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    public void setFirstLevelList(List<FirstLevelList> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    /**
     * A first-level category that the expandable adapter can open to show second-level items.
     */
    public static class FirstLevelList extends AbstractExpandableItem<SecondLevelList> implements MultiItemEntity, Serializable {

        private String advertisementType;
        private String bannerUrl;
        private String categoryType;// 虚拟标签
        private String firstLevelId;// 一级标签Id
        private String firstLevelName;// 一级标签名字
        /**
         * Backs isExpanded and setExpanded below.
         */
        private boolean isExpandable;
        /**
         * Can be set by setShowThree, but the getter forces it to true whenever the third-level
         * flag parses to 1.
         */
        private boolean isShowThree;
        private String isThirdLevel;// 是否有三级标签
        private String linkId;
        private String linkValue;
        /**
         * Stored position index; nothing else in this class uses it.
         */
        private int position;
        /**
         * secondLevelList is the parsed data, while subItemList is what getSubItems and
         * setSubItems expose; the two are never synced here.
         */
        private List<SecondLevelList> secondLevelList;
        private List<SecondLevelList> subItemList;
        private String total;

        public String getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public int getAdvertisementType() {
            return IntParser.parseInt(advertisementType);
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

        public int getCategoryType() {
            return IntParser.parseInt(categoryType);
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public boolean isShowThree() {
            // Writes true into the field, so once the flag has parsed to 1 the field stays true
            // even if isThirdLevel later changes, and a setShowThree(false) is overridden on the
            // next read while the flag is 1.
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

        public int getIsThirdLevel() {
            return IntParser.parseInt(isThirdLevel);
        }

        public void setIsThirdLevel(String isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public List<SecondLevelList> getSecondLevelList() {
            if (!CollectionUtils.isEmpty(secondLevelList)) {
                // Reading has a side effect: it pushes the parsed parent flag into every child so
                // SecondLevelList.getItemType can use it, and children read before this call keep
                // flag 0. For example, isThirdLevel "1" gives each child flag 1.
                for (int i = 0, size = secondLevelList.size(); i < size; i++) {
                    secondLevelList.get(i).setThirdLevelFlag(IntParser.parseInt(isThirdLevel));
                }
            }
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }

        /**
         * 二级分类数量
         */
        public int getChildrenCount() {
            // Counts the data list, not subItemList, and returns 0 when it is null.
            return secondLevelList != null ? secondLevelList.size() : 0;
        }


        @Override
        public int getItemType() {
            // Fixed view type 3 for every first-level row. It differs from the 0 to 2 a
            // second-level row gives with flag 0 or 1, and from the 4 of third-level rows.
            return 3;
        }

        @Override
        public int getLevel() {
            // Level 0 marks this as the outermost expandable level.
            return 0;
        }

        @Override
        public boolean isExpanded() {
            // Expansion state lives in this class's own field, so isExpanded and setExpanded must
            // stay paired.
            return isExpandable;
        }

        @Override
        public void setExpanded(boolean isExpandable) {
            this.isExpandable = isExpandable;
        }

        @Override
        public List<SecondLevelList> getSubItems() {
            // A null list yields a new empty list on each call, so items added to it are not kept.
            if (subItemList == null) {
                return new ArrayList<>();
            } else {
                return subItemList;
            }
        }

        @Override
        public void setSubItems(List<SecondLevelList> subItemList) {
            this.subItemList = subItemList;
        }
    }

    /**
     * A second-level category whose view type depends on whether it has third-level children and
     * on the flag pushed down from its first-level parent.
     */
    public static class SecondLevelList implements MultiItemEntity, Serializable {

        private String categoryType;// 虚拟标签
        private String secondLevelId;
        private String total;
        private String secondLevelName;
        private String picUrl;// 二级标签图片
        private List<ThirdLevelList> thirdLevelList;
        /**
         * Set only by the parent's getSecondLevelList; it defaults to 0 and has no getter.
         */
        private int thirdLevelFlag;

        public int getCategoryType() {
            return IntParser.parseInt(categoryType);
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

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevelList> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
        }

        public void setThirdLevelFlag(int thirdLevelFlag) {
            this.thirdLevelFlag = thirdLevelFlag;
        }

        @Override
        public int getItemType() {
            // The base is 1 with no third-level children and 2 with some, then it is multiplied by
            // the flag: flag 1 gives 1 or 2, and flag 0 gives 0 either way.
            return ((CollectionUtils.isEmpty(thirdLevelList) ? 0 : 1) + 1) * thirdLevelFlag;
        }

    }

    /**
     * Leaf category with no children of its own.
     */
    public static class ThirdLevelList implements MultiItemEntity, Serializable {

        private String categoryType;// 虚拟标签
        private String thirdLevelId;
        private String picUrl;// 标签图片
        private String thirdLevelName;

        public int getCategoryType() {
            return IntParser.parseInt(categoryType);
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

        @Override
        public int getItemType() {
            // Fixed view type 4 for every third-level row.
            return 4;
        }
    }
}
