/*
 * Models one new-arrival entry that carries either item data (id, title, picture, prices, like
 * count, flags) or banner data (banner picture, content, advertisement type, link id). Numeric
 * fields are kept as text and converted by their getters through IntParser. getMemberPrice and
 * getPrice catch any exception from that conversion and return 0. getPromotionPrice, getLikeNum,
 * getItemType, getIsPreSale and getAdvertisementType have no such catch, so an exception there
 * reaches the caller.
 */
package app.zalletix.shop.model.javabean.homepage;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class NewArrivalBean implements Serializable {
    private String picUrl;
    private String localItemId;
    private String title;
    private String likeNum;
    private String price;
    private String promotionPrice;
    private String memberPrice;
    /**
     * The only field held as an int rather than text, so it reads as 0 until setHasLike is called.
     */
    private int hasLike;
    private String isPreSale;
    private String bannerUrl;
    private String content;
    private String itemType;
    private String advertisementType;
    private String linkId;

    public int getItemType() {
        return IntParser.toInt(itemType);
    }

    public double getMemberPrice() {
        double memberPricedouble = 0;
        try {
            memberPricedouble = IntParser.toDouble(memberPrice);
        } catch (Exception e) {

        }
        return memberPricedouble;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public double getPromotionPrice() {
        return IntParser.toDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * likeNum is parsed to an int here, whereas the item beans in the other home-page classes
     * return it as text.
     */
    public int getLikeNum() {
        return IntParser.toInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public int getIsPreSale() {
       return IntParser.toInt(isPreSale) ;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public double getPrice() {
        // Same guard as getMemberPrice: the value stays 0 if parsing throws, so the caller cannot
        // tell a failed parse from a real price of 0.
        double priceValue=0;
        try {
            priceValue= IntParser.toDouble(price);
        }catch (Exception E){

        }
        return priceValue;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
