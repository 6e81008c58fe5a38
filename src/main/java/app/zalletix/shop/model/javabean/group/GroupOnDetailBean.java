/*
 * Holds the full detail of one group: identifiers, status and type codes, price and counts,
 * sharing texts and images, two customer lists, time strings, and a status area with a button and
 * bottom subtitles. Every field is a String or an ArrayList. The getters for group status,
 * activity status, group type, role type, remaining count and button type run the stored String
 * through IntParser.parseInt on each call, while their setters take the raw String. Unlike
 * GroupOnBean, it does not implement Serializable, and it returns groupPrice as the stored String.
 */
package app.zalletix.shop.model.javabean.group;

import com.sylarix.androidframe.common.number.IntParser;

import java.util.ArrayList;

public class GroupOnDetailBean {
    private String groupDetailId;
    private String orderId;
    /**
     * groupDetailStatus keeps a String getter, while groupStatus and groupActivityStatus are
     * parsed to int; these are three separate values set independently.
     */
    private String groupDetailStatus;
    private String storeId;
    private String groupId;
    private String groupActivityId;
    private String headGroupDetailId;
    private String groupStatus;
    private String groupActivityNum;
    private String groupActivityStatus;
    private String groupNum;
    private String groupNumLabel;
    private String groupPrice;
    private String tmallShopId;
    /**
     * Uses the concrete ArrayList type in the field and both accessors, unlike GroupOnBean's List,
     * so a plain List must be turned into an ArrayList before it is set.
     */
    private ArrayList<GroupOnGoodBean> itemList;
    private String customerRoleType;
    private String groupType;
    private String customerNum;
    private String customerNumLabel;
    /**
     * The sharing and code-image fields, together with the share title, summary and image, are
     * plain Strings passed through untouched.
     */
    private String wxMiniProgramCodeUrl;
    private String wxMiniProgramUserName;
    private String shareTitle;
    private String shareSummary;
    private String shareImageUrl;
    /**
     * groupCustomerList and rollCustomerList hold the same CustomerModel type but are separate
     * lists; nothing here links or merges them.
     */
    private ArrayList<CustomerModel> groupCustomerList;
    private ArrayList<CustomerModel> rollCustomerList;
    /**
     * endTime and serverTime stay unparsed Strings; this class does no time conversion or
     * comparison between them.
     */
    private String endTime;
    private String serverTime;
    /**
     * surplusNum is read back as an int through getSurplusNum, while surplusNumLabel stays text;
     * nothing keeps the two in step.
     */
    private String surplusNum;
    private String surplusNumLabel;
    private String statusImageUrl;
    private String statusTitle;
    private String statusSubTitle;
    private String buttonText;
    private String buttonTextType;
    /**
     * Each entry carries its own subtitle text and a type code parsed to int on read.
     */
    private ArrayList<ButtonSubTitleBean> bottomSubTitleList;
    private String total;
    private String groupNo;
    private String groupStatusContent;
    /**
     * This field and the property name formed by its accessors share the same spelling, so
     * anything matching by name must use it exactly.
     */
    private String groupStautsLabel;
    private String groupDetailPosterUrl;

    public String getGroupDetailPosterUrl() {
        return groupDetailPosterUrl;
    }

    public void setGroupDetailPosterUrl(String groupDetailPosterUrl) {
        this.groupDetailPosterUrl = groupDetailPosterUrl;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getHeadGroupDetailId() {
        return headGroupDetailId;
    }

    public void setHeadGroupDetailId(String headGroupDetailId) {
        this.headGroupDetailId = headGroupDetailId;
    }

    /**
     * Parsed on each call from the String given to setGroupStatus, so the getter and setter types
     * differ and one cannot be passed straight into the other.
     */
    public int getGroupStatus() {
        return IntParser.parseInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupActivityNum() {
        return groupActivityNum;
    }

    public void setGroupActivityNum(String groupActivityNum) {
        this.groupActivityNum = groupActivityNum;
    }

    /**
     * Follows the same parse-on-read pattern as getGroupStatus, but reads a separate field.
     */
    public int getGroupActivityStatus() {
        return IntParser.parseInt(groupActivityStatus);
    }

    public void setGroupActivityStatus(String groupActivityStatus) {
        this.groupActivityStatus = groupActivityStatus;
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
     * Returned exactly as stored with no parsing, unlike GroupOnBean.getGroupPrice, which yields a
     * double.
     */
    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * Parsed to int on every call; setGroupType keeps the raw String.
     */
    public int getGroupType() {
        return IntParser.parseInt(groupType);
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Field order differs from the getter order, but this too is parsed from the stored String on
     * every call.
     */
    public int getCustomerRoleType() {
        return IntParser.parseInt(customerRoleType);
    }

    public void setCustomerRoleType(String customerRoleType) {
        this.customerRoleType = customerRoleType;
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

    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public void setWxMiniProgramCodeUrl(String wxMiniProgramCodeUrl) {
        this.wxMiniProgramCodeUrl = wxMiniProgramCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public ArrayList<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    /**
     * Stores the caller's list reference; later changes to that list show through getItemList.
     */
    public void setItemList(ArrayList<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<CustomerModel> getGroupCustomerList() {
        return groupCustomerList;
    }

    /**
     * Stores the given list reference without copying it, as setRollCustomerList does for the
     * other list.
     */
    public void setGroupCustomerList(ArrayList<CustomerModel> groupCustomerList) {
        this.groupCustomerList = groupCustomerList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<CustomerModel> getRollCustomerList() {
        return rollCustomerList;
    }

    public void setRollCustomerList(ArrayList<CustomerModel> rollCustomerList) {
        this.rollCustomerList = rollCustomerList;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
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

    /**
     * The count is parsed from the stored String on each call, independent of the label returned
     * by getSurplusNumLabel.
     */
    public int getSurplusNum() {
        return IntParser.parseInt(surplusNum);
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getStatusImageUrl() {
        return statusImageUrl;
    }

    public void setStatusImageUrl(String statusImageUrl) {
        this.statusImageUrl = statusImageUrl;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusSubTitle() {
        return statusSubTitle;
    }

    public void setStatusSubTitle(String statusSubTitle) {
        this.statusSubTitle = statusSubTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * The type is parsed to int, while the text from getButtonText stays a String; the two are set
     * independently.
     */
    public int getButtonTextType() {
        return IntParser.parseInt(buttonTextType);
    }

    public void setButtonTextType(String buttonTextType) {
        this.buttonTextType = buttonTextType;
    }

    public ArrayList<ButtonSubTitleBean> getBottomSubTitleList() {
        return bottomSubTitleList;
    }

    public void setBottomSubTitleList(ArrayList<ButtonSubTitleBean> bottomSubTitleList) {
        this.bottomSubTitleList = bottomSubTitleList;
    }

    /**
     * Holds one bottom subtitle row, a text plus a type code. Being static, it can be built
     * without an enclosing GroupOnDetailBean, and it does not implement Serializable.
     */
    public static class ButtonSubTitleBean {
        private String bottomSubTitle;
        private String bottomSubTitleType;

        public String getBottomSubTitle() {
            return bottomSubTitle;
        }

        public void setBottomSubTitle(String bottomSubTitle) {
            this.bottomSubTitle = bottomSubTitle;
        }

        /**
         * Parsed on every call from the stored String; setBottomSubTitleType takes the raw text.
         */
        public int getBottomSubTitleType() {
            return IntParser.parseInt(bottomSubTitleType);
        }

        public void setBottomSubTitleType(String bottomSubTitleType) {
            this.bottomSubTitleType = bottomSubTitleType;
        }
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getSurplusNumLabel() {
        return surplusNumLabel;
    }

    public void setSurplusNumLabel(String surplusNumLabel) {
        this.surplusNumLabel = surplusNumLabel;
    }

    public String getGroupStatusContent() {
        return groupStatusContent;
    }

    public void setGroupStatusContent(String groupStatusContent) {
        this.groupStatusContent = groupStatusContent;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }
}
