/*
 * Holds one group record with every value stored as a String, plus its GroupOnGoodBean items. Only
 * getGroupPrice and getGroupStatus convert on read, through IntParser.parseDouble, so their
 * setters take String while their getters return double. The parsed number is produced again on
 * each call, and the raw text cannot be read back.
 */
package app.zalletix.shop.model.javabean.group;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class GroupOnBean implements Serializable {

    private String groupActivityId;
    private String groupId;
    /**
     * groupNum and customerNum come back as raw strings, unlike price and status, and are set
     * separately from their label strings, which nothing here derives from them.
     */
    private String groupNum;
    private String groupNumLabel;
    private String groupPrice;
    private String startTime;
    private String customerNum;
    private String customerNumLabel;
    private String groupStatus;

    private List<GroupOnGoodBean> itemList;

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    /**
     * Stores the caller's list reference, so changes the caller makes to it later show through
     * getItemList.
     */
    public void setItemList(List<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
     * Parses on every call and caches nothing; whatever IntParser.parseDouble yields for the
     * stored text, including null, is what callers get.
     */
    public double getGroupPrice() {
        return IntParser.parseDouble(groupPrice);
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }


    /**
     * Status is returned as a double here, not an int as in GroupOnDetailBean, so compare it as a
     * number rather than as a string code.
     */
    public double getGroupStatus() {
        return IntParser.parseDouble(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
