/*
 * A recommended-product row in the same cart list model as the cart groups. Its fields are display
 * strings stored as given, including flag-like values such as isPreSale and sviplabel, so callers
 * must parse them. The row reports a fixed item type of 99 and a span of 1, which sets it apart
 * from the recommendation header (98, span 2) and from cart groups (span 2).
 */
package app.zalletix.a15843.model.javabean.shopcart;

public class RecommBean extends ShopCartBaseBean {

    /**
     * 商品图片
     */
    private String picUrl;
    /**
     * 商品游览id
     */
    private String localItemId;
    /**
     * 商品标题
     */
    private String title;
    /**
     * 商品原价
     */
    private String price;
    /**
     * 商品会员价
     */
    private String memberPrice;
    /**
     * 是否是预售商品
     */
    private String isPreSale;
    /**
     * 国家
     */
    private String country;

    /**
     * 国家图标
     */
    private String flagIconUrl;
    /**
     * 折扣
     */
    private String discount;
    /**
     * 商品状态
     */
    private String itemStatus;
    /**
     * 商品类型
     */
    private String itemTradeType;
    /**
     * 立减
     */
    private String reducePrice;

    /**
     * Text label that goes with reducePrice; both are plain strings, and this class enforces no
     * link between them.
     */
    private String reducePriceLabel;

    /**
     * 折扣标签
     */
    private String discountLabel;
    /**
     * 商品会员价标签
     */
    private String memberPriceLabel;

    /**
     * 是否是SVIP标签
     */
    private String sviplabel;

    /**
     * Icon address stored as given; this class does not check that it is set.
     */
    private String videoIconUrl;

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
     * Returns the raw string; unlike the flags in ShareBusinessConfigBean, nothing here parses it
     * to a boolean.
     */
    public String getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public String getReducePriceLabel() {
        return reducePriceLabel;
    }

    public void setReducePriceLabel(String reducePriceLabel) {
        this.reducePriceLabel = reducePriceLabel;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getSviplabel() {
        return sviplabel;
    }

    public void setSviplabel(String sviplabel) {
        this.sviplabel = sviplabel;
    }

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }

    /**
     * Constant view type from MultiItemEntity, which the multi-item adapter uses to pick this
     * row's layout; it must stay distinct from 98, used by RecommHeadBean, and from the trade-type
     * values ShopCartBean returns.
     */
    @Override
    public int getItemType() {
        return 99;
    }

    /**
     * Takes one span where RecommHeadBean and ShopCartBean take two, so in a two-span grid two
     * recommendations share a line.
     */
    @Override
    public int getSpanSize() {
        return 1;
    }
}
