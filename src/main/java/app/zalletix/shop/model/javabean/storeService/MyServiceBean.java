/*
 * Holds one service order entry in a mutable bean: eighteen String fields plus a list of
 * ServicePayMethodBean and a list of ServiceCodeBean. Each member is reached through its own plain
 * getter and setter, with no checks or conversion. Two fields start as empty strings and the rest
 * start null, so the default a caller sees depends on the field.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.util.List;

public class MyServiceBean {

    /**
     * Starts as an empty string, so a new bean returns "" here instead of null. The setter still
     * accepts null, after which a call like getServiceOrderCode().isEmpty() would throw.
     */
    private String serviceOrderCode = "";
    private String title;
    /**
     * Has the same empty-string default as serviceOrderCode, while dateTips starts null, so code
     * that reads both must test them differently.
     */
    private String date = "";
    private String serviceId;
    /**
     * A String, so a quantity such as 2 must be parsed from text before arithmetic. It is null by
     * default.
     */
    private String num;
    /**
     * orderStatus and orderStatusTips are independent Strings. Setting one never updates the
     * other, and nothing here keeps them consistent.
     */
    private String orderStatus;
    private String orderId;
    private String serviceTime;
    private String skuInfo;
    private String serviceOrderDetailId;
    private String orderStatusTips;
    private String serviceOrderBarCodeUrl;
    private String picUrl;
    private String dateTips;
    /**
     * The three pay button fields are separate Strings with no defaults, so a reader must handle
     * each one being null on its own.
     */
    private String payButtonTitle;
    private String payButtonTextColor;
    private String payButtonBackgroundColor;

    /**
     * Both lists are held by reference and stay null until their setters run. The getters return
     * the stored list, so adding to a returned list changes this bean.
     */
    private List<ServicePayMethodBean> payMethodList;
    private List<ServiceCodeBean> serviceCodeList;
    private String serviceOrderQrCodeUrl;

    public List<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(List<ServiceCodeBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceOrderDetailId() {
        return serviceOrderDetailId;
    }

    public void setServiceOrderDetailId(String serviceOrderDetailId) {
        this.serviceOrderDetailId = serviceOrderDetailId;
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

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        this.orderStatusTips = orderStatusTips;
    }

    public String getServiceOrderCode() {
        return serviceOrderCode;
    }

    public void setServiceOrderCode(String serviceOrderCode) {
        this.serviceOrderCode = serviceOrderCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public void setDateTips(String dateTips) {
        this.dateTips = dateTips;
    }

    public List<ServicePayMethodBean> getPayMethodList() {
        return payMethodList;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setPayMethodList(List<ServicePayMethodBean> payMethodList) {
        this.payMethodList = payMethodList;
    }

    public String getServiceOrderQrCodeUrl() {
        return serviceOrderQrCodeUrl;
    }

    public void setServiceOrderQrCodeUrl(String serviceOrderQrCodeUrl) {
        this.serviceOrderQrCodeUrl = serviceOrderQrCodeUrl;
    }

    public String getServiceOrderBarCodeUrl() {
        return serviceOrderBarCodeUrl;
    }

    public void setServiceOrderBarCodeUrl(String serviceOrderBarCodeUrl) {
        this.serviceOrderBarCodeUrl = serviceOrderBarCodeUrl;
    }

    public String getPayButtonTitle() {
        return payButtonTitle;
    }

    public void setPayButtonTitle(String payButtonTitle) {
        this.payButtonTitle = payButtonTitle;
    }

    public String getPayButtonTextColor() {
        return payButtonTextColor;
    }

    public void setPayButtonTextColor(String payButtonTextColor) {
        this.payButtonTextColor = payButtonTextColor;
    }

    public String getPayButtonBackgroundColor() {
        return payButtonBackgroundColor;
    }

    public void setPayButtonBackgroundColor(String payButtonBackgroundColor) {
        this.payButtonBackgroundColor = payButtonBackgroundColor;
    }

    /**
     * Static nested type with four String fields and no defaults. Its serviceTime is separate from
     * MyServiceBean's serviceTime, so each code entry keeps its own value and nothing copies one
     * into the other.
     */
    public static class ServiceCodeBean {

        private String serviceQrCodeUrl;
        private String serviceBarCodeUrl;
        private String serviceCode;
        private String serviceTime;

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceQrCodeUrl() {
            return serviceQrCodeUrl;
        }

        public void setServiceQrCodeUrl(String serviceQrCodeUrl) {
            this.serviceQrCodeUrl = serviceQrCodeUrl;
        }

        public String getServiceBarCodeUrl() {
            return serviceBarCodeUrl;
        }

        public void setServiceBarCodeUrl(String serviceBarCodeUrl) {
            this.serviceBarCodeUrl = serviceBarCodeUrl;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }
    }
}
