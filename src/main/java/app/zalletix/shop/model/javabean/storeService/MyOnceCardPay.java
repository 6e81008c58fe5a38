/*
 * Groups two title Strings, a serviceNum String and an ArrayList of
 * MyOnceCardDetailBean.CardCanUseServiceBean in one mutable bean. serviceNum is stored apart from
 * the list and nothing keeps it equal to the list size, so callers should not assume that "3"
 * means three entries.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.util.ArrayList;

public class MyOnceCardPay {

    private String paymentTitle;
    private String paymentSubTitle;
    private String serviceNum;
    private ArrayList<MyOnceCardDetailBean.CardCanUseServiceBean> serviceList;

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public String getPaymentSubTitle() {
        return paymentSubTitle;
    }

    public void setPaymentSubTitle(String paymentSubTitle) {
        this.paymentSubTitle = paymentSubTitle;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public ArrayList<MyOnceCardDetailBean.CardCanUseServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(ArrayList<MyOnceCardDetailBean.CardCanUseServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

}
