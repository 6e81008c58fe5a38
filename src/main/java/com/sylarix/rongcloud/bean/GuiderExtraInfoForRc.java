package com.sylarix.rongcloud.bean;

/**
 * 融云用户信息extra中的导购信息(json)
 */
public class GuiderExtraInfoForRc {

    /**
     * 导购id(带"dg_"前缀)
     */
    private String guiderId;
    /**
     * 门店id
     */
    private String storeId;
    /**
     * 导购昵称
     */
    private String guiderNick;
    /**
     * 导购别名
     */
    private String guiderAlias;
    /**
     * 商家名称
     */
    private String businessName;

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
