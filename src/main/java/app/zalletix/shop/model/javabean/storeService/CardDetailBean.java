/*
 * Holds the detail of one card in a mutable bean: fifteen String fields, the String array
 * picUrlList and a list of CardService entries, each with a plain getter and setter. Prices,
 * counts and stock are Strings, so callers parse them before comparing or adding. The array and
 * list getters return the stored objects themselves, so writing into what they return changes this
 * bean.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.util.List;

public class CardDetailBean {

    private String cardId;
    private String title;
    private String briefDesc;
    private String shareUrl;
    /**
     * memberPrice and price are separate Strings and nothing here relates them. Any difference is
     * worked out by the caller, for example parsing "80" and "100" to get 20.
     */
    private String memberPrice;
    private String price;
    private String saleNum;
    private String saleNumTips;
    private String validDate;
    private String detailDesc;
    private String cardDetailUrl;
    private String status;
    private String buttonTitle;
    private String buttonBackgroundColor;
    /**
     * Also text, so a caller testing for zero stock must parse it and decide how to treat null.
     */
    private String stockCount;
    /**
     * Unlike the service list this is an array, so its length is fixed once set. Adding an entry
     * means building a new array and passing it to setPicUrlList.
     */
    private String[] picUrlList;

    private List<CardService> cardCanUseServiceList;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSaleNumTips() {
        return saleNumTips;
    }

    public void setSaleNumTips(String saleNumTips) {
        this.saleNumTips = saleNumTips;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public String getCardDetailUrl() {
        return cardDetailUrl;
    }

    public void setCardDetailUrl(String cardDetailUrl) {
        this.cardDetailUrl = cardDetailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<CardService> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<CardService> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    /**
     * Has three of the fields of CardContentListBean.CardContentBean, but not picUrl or
     * serviceValue. The two classes are unrelated, so moving data between them means copying
     * serviceId, serviceName and times one by one.
     */
    public static class CardService {

        private String serviceId;
        private String serviceName;
        private String times;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
