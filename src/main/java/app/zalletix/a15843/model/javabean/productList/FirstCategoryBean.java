/*
 * Describes a first-level category with its second-level children and a checked flag for
 * selection. The getSecondLevelList, getBrandList and getChildren pairs all read and write the one
 * secondLevelList field, so setting the list through any of the three names replaces it for all
 * three. The checked state is local state changed through setChecked or toggle, and toString
 * prints it along with the other fields.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.util.List;

public class FirstCategoryBean {



    private String total;
    private String firstLevelName;
    private String firstLevelId;

    /**
     * Shared store behind the three list accessor pairs below.
     */
    private List<SecondCategoryBean> secondLevelList;
    /**
     * Selection state; starts false and is changed only through setChecked or toggle.
     */
    private boolean isChecked;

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

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public List<SecondCategoryBean> getSecondLevelList() {
        return secondLevelList;
    }

    public void setSecondLevelList(List<SecondCategoryBean> secondLevelList) {
        this.secondLevelList = secondLevelList;
    }

    /**
     * Another name for the same secondLevelList; it neither copies nor filters the list.
     */
    public List<SecondCategoryBean> getBrandList() {
        return secondLevelList;
    }

    public void setBrandList(List<SecondCategoryBean> secondLevelList) {
        this.secondLevelList = secondLevelList;
    }
    public List<SecondCategoryBean> getChildren() {
        return secondLevelList;
    }

    public void setChildren(List<SecondCategoryBean> secondLevelList) {
        this.secondLevelList = secondLevelList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Flips the checked state, so two calls in a row restore the original value.
     */
    public void toggle() {
        isChecked = !isChecked;
    }
    /**
     * Calls size directly, so secondLevelList must be set before this is used;
     * GoodsClassBean.FirstLevelList's version returns 0 for a null list instead.
     */
    public int getChildrenCount() {
        return secondLevelList.size();
    }

    /**
     * The index must lie within the current secondLevelList, which must also be non-null.
     */
    public SecondCategoryBean getChildItem(int index) {
        return secondLevelList.get(index);
    }

    /**
     * The printed text is labelled GoodsGroupBean, not with this class's name.
     */
    @Override
    public String toString() {
        return "GoodsGroupBean{" +
                "total='" + total + '\'' +
                ", firstLevelName='" + firstLevelName + '\'' +
                ", firstLevelId='" + firstLevelId + '\'' +
                ", secondLevelList=" + secondLevelList +
                ", isChecked=" + isChecked +
                '}';
    }
}
