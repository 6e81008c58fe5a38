/*
 * Holds one SKU's details as they arrive, with every field kept as a String. Six getters
 * (quantity, limit quantity, promotion flag, minimum buy number, cart number and buy number) turn
 * their text into an int through IntParser on each call. The other getters return the stored text
 * unchanged. Because these getters and setters differ in type, callers always pass text in and get
 * an int back for those six fields. The class implements Serializable, so a whole instance can be
 * written and read back through Java serialization.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class ProSkuItemInfoBean implements Serializable {


    private String skuId;
    /**
     * Price, member price, group price and VIP price stay as raw text and are returned unchanged,
     * so any number formatting or arithmetic is left to the caller.
     */
    private String price;
    /**
     * Parsed only when read through getQuantity; setQuantity stores the text exactly as given.
     */
    private String quantity;
    /**
     * The promotion limit and its tip text are both returned as strings, unlike limitQuantity,
     * which is read back as an int.
     */
    private String promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    private String memberPrice;
    private String limitQuantity;
    /**
     * Promotion flag as raw text, read back through getIsPromotion with an explicit default.
     */
    private String isPromotion;
    private String picUrl;
    private String groupPrice;
    private String minItemBuyNum;
    private String stockName;
    private String shoppingCartNum;
    private String buyItemNum;
    private String remark;
    private String valueName;
    private String svipLabel;

    /**
     * These three fields are kept as strings, have plain accessors and do not appear in toString.
     */
    private String promotionBuyItemNum;
    private String vipPrice;
    private String promotionEnableBuyItemNum;
    /**
     * Public, unlike the other fields, so callers can assign it directly without going through
     * setLevelName.
     */
    public String levelName;



    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public String getPromotionLimitQuantity() {
        return promotionLimitQuantity;
    }

    public void setPromotionLimitQuantity(String promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    /**
     * Parses the stored text again on every call and caches nothing, so a value set later through
     * setQuantity is seen on the next read.
     */
    public int getQuantity() {
        return IntParser.toInt(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Same parse-on-read pattern as getQuantity: the limit is kept as text and converted to an int
     * each time it is requested.
     */
    public int getLimitQuantity() {
        return IntParser.toInt(limitQuantity);
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * The only int getter in this class that calls toIntOrDefault and passes 0 as the explicit
     * default; the other int getters call toInt.
     */
    public int getIsPromotion() {
        return IntParser.toIntOrDefault(0, isPromotion);
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * Parses minItemBuyNum at read time; setMinItemBuyNum takes text.
     */
    public int getMinItemBuyNum() {
        return IntParser.toInt(minItemBuyNum);
    }

    public void setMinItemBuyNum(String minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * The cart count is parsed from text on each call.
     */
    public int getShoppingCartNum() {
        return IntParser.toInt(shoppingCartNum);
    }

    public void setShoppingCartNum(String shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    /**
     * The buy count is parsed from text on each call, the same way as the other int getters.
     */
    public int getBuyItemNum() {
        return IntParser.toInt(buyItemNum);
    }

    public void setBuyItemNum(String buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getPromotionBuyItemNum() {
        return promotionBuyItemNum;
    }

    public void setPromotionBuyItemNum(String promotionBuyItemNum) {
        this.promotionBuyItemNum = promotionBuyItemNum;
    }

    public String getPromotionEnableBuyItemNum() {
        return promotionEnableBuyItemNum;
    }

    public void setPromotionEnableBuyItemNum(String promotionEnableBuyItemNum) {
        this.promotionEnableBuyItemNum = promotionEnableBuyItemNum;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }


    /**
     * Prints the raw stored strings, not the parsed ints, and leaves out svipLabel and the
     * promotion, buy and VIP price fields added below levelName.
     */
    @Override
    public String toString() {
        return "ProSkuItemInfoBean{" +
                ", skuId='" + skuId + '\'' +
                ", price='" + price + '\'' +
                ", quantity='" + quantity + '\'' +
                ", promotionLimitQuantity='" + promotionLimitQuantity + '\'' +
                ", promotionLimitQuantityTips='" + promotionLimitQuantityTips + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", limitQuantity='" + limitQuantity + '\'' +
                ", levelName='" + levelName + '\'' +
                ", isPromotion='" + isPromotion + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", groupPrice='" + groupPrice + '\'' +
                ", minItemBuyNum=" + minItemBuyNum +
                ", stockName='" + stockName + '\'' +
                ", shoppingCartNum=" + shoppingCartNum +
                ", buyItemNum=" + buyItemNum +
                ", remark='" + remark + '\'' +
                ", valueName='" + valueName + '\'' +
                '}';
    }
}
