/*
 * Describes one second-level category entry: its picture link, name, id, a checked flag and its
 * list of third-level categories. The checked flag can be flipped in place with toggle or set
 * directly with setChecked; the other fields are set and read as is.
 */
package app.zalletix.a15843.model.javabean.productList;

import java.util.List;

public class SecondCategoryBean {

    private String picUrl;
    private String secondLevelName;
    private String secondLevelId;
    /**
     * A fresh instance starts unchecked because a boolean field defaults to false.
     */
    private boolean isChecked;
    private List<ThirdCategoryBean> thirdLevelList;

    public List<ThirdCategoryBean> getThirdLevelList() {
        return thirdLevelList;
    }

    public void setThirdLevelList(List<ThirdCategoryBean> thirdLevelList) {
        this.thirdLevelList = thirdLevelList;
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

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Flips the flag, so two calls in a row restore the original state.
     */
    public void toggle() {
        isChecked = !isChecked;
    }

    @Override
    public String toString() {
        // Prints the picture link, name, id and checked flag but leaves out the third-level list.
        return "GoodsChildBean{" +
                "picUrl='" + picUrl + '\'' +
                ", secondLevelName='" + secondLevelName + '\'' +
                ", secondLevelId='" + secondLevelId + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
