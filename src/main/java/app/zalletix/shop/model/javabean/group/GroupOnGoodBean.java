/*
 * Holds one item of a group: a store id, two prices, a status, a local id, a count string, picture
 * and video icon links, a SKU and a title. Both prices are stored as Strings and parsed to double
 * by IntParser.parseDouble on each read, and the status is parsed to int by parseInt. Every other
 * getter returns its stored String as given.
 */
package app.zalletix.shop.model.javabean.group;

import com.sylarix.androidframe.common.number.IntParser;

public class GroupOnGoodBean {
    private String storeId;
    private String memberPrice;
    private String price;
    private String itemStatus;
    private String localItemId;
    /**
     * Returned as the raw String, not parsed like the prices, so callers that need a number must
     * convert it themselves.
     */
    private String num;
    private String picUrl;
    private String productSKU;
    private String title;
    private String videoIconUrl;

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * memberPrice and price are independent values; nothing here orders them or falls back from
     * one to the other.
     */
    public double getMemberPrice() {
        return IntParser.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getPrice() {
        return IntParser.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The status is parsed to int on every call, while setItemStatus keeps the raw text.
     */
    public int getItemStatus() {
        return IntParser.parseInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
