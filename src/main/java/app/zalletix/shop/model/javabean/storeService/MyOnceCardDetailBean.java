/*
 * Holds one card's details as six String fields and an ArrayList of the nested
 * CardCanUseServiceBean, each with a plain getter and setter. The list is typed as ArrayList
 * rather than List, so setCardCanUseServiceList accepts only an ArrayList or a subclass, and the
 * getter returns the stored list itself. MyOnceCardPay also uses the nested type, so changing its
 * fields affects both beans.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.util.ArrayList;

public class MyOnceCardDetailBean {

    private String cardId;
    private String title;
    private String picUrl;
    private String validDate;
    private String htmlUrl;
    private String cardNo;
    private ArrayList<CardCanUseServiceBean> cardCanUseServiceList;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public ArrayList<CardCanUseServiceBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(ArrayList<CardCanUseServiceBean> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    /**
     * Carries five String fields. It shares serviceId, serviceName and times with
     * CardDetailBean.CardService and adds outSaleTips and picUrl. The two types share no parent,
     * so data must be copied between them field by field.
     */
    public static class CardCanUseServiceBean {

        private String serviceId;
        private String serviceName;
        private String times;
        private String outSaleTips;
        private String picUrl;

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

        public String getOutSaleTips() {
            return outSaleTips;
        }

        public void setOutSaleTips(String outSaleTips) {
            this.outSaleTips = outSaleTips;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
