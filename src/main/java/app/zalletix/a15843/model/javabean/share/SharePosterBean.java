/*
 * Carries the data for one share poster: an image, a title, three price strings, a QR target,
 * promotion and selling-point fields, and a member-price label. Each accessor reads or writes one
 * field with no conversion, so prices and URLs stay strings and nothing here checks or formats
 * them. showType and proPromotionType are the only int fields.
 */
package app.zalletix.a15843.model.javabean.share;

public class SharePosterBean {
    /**
     * 海报类型
     */
    private int showType;

    /**
     * Image address stored as given, with no check.
     */
    private String picUrl;
    /**
     * 商品名称
     */
    private String title;
    /**
     * 商品现价
     */
    private String curPrice;
    /**
     * 商品原价
     */
    private String marketPrice;

    /**
     * A third price string kept beside curPrice and marketPrice; no code here links the three.
     */
    private String linedPrice;
    /**
     * 商品二维码连接(扫码连接)
     */
    private String qrTargetUrl;
    /**
     * 商品促销类型
     */
    private int proPromotionType;
    /**
     * 商品促销标签
     */
    private String proTag;
    /**
     * 卖点顶部图标
     */
    private String salePointTopIcon;
    
    /**
     * Paired with salePointTopIcon, but the two are set and read independently.
     */
    private String salePointBottomIcon;
    /**
     * 商品卖点文案
     */
    private String salePointContent;
    /**
     * 商品会员价标签
     */
    private String memberPriceLabel;

    /**
     * As an int field it reads 0 until setShowType is called, while unset string fields read null.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getLinedPrice() {
        return linedPrice;
    }

    public void setLinedPrice(String linedPrice) {
        this.linedPrice = linedPrice;
    }

    public String getQrTargetUrl() {
        return qrTargetUrl;
    }

    public void setQrTargetUrl(String qrTargetUrl) {
        this.qrTargetUrl = qrTargetUrl;
    }

    /**
     * Also reads 0 when never set, like showType.
     */
    public int getProPromotionType() {
        return proPromotionType;
    }

    public void setProPromotionType(int proPromotionType) {
        this.proPromotionType = proPromotionType;
    }

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public String getSalePointTopIcon() {
        return salePointTopIcon;
    }

    public void setSalePointTopIcon(String salePointTopIcon) {
        this.salePointTopIcon = salePointTopIcon;
    }

    public String getSalePointBottomIcon() {
        return salePointBottomIcon;
    }

    public void setSalePointBottomIcon(String salePointBottomIcon) {
        this.salePointBottomIcon = salePointBottomIcon;
    }

    public String getSalePointContent() {
        return salePointContent;
    }

    public void setSalePointContent(String salePointContent) {
        this.salePointContent = salePointContent;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }
}
