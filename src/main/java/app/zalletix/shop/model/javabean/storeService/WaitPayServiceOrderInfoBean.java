/*
 * Holds the details of a service order awaiting payment: identifiers, item count, amount figures,
 * account-balance and password flags, server and payment-deadline times as strings, and the
 * third-party pay channels on offer. The int flags are exposed both raw and as booleans that are
 * true only for the value 1. createTest fills the same instance with sample values and returns it,
 * so the call can be chained.
 */
package app.zalletix.shop.model.javabean.storeService;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyChannelBean;

import java.util.ArrayList;

public class WaitPayServiceOrderInfoBean {

    private String orderId;
    private String orderNo;
    private String itemNum;
    /**
     * Amounts are doubles. In the createTest sample, payment 30 equals accountAmount 10 plus
     * extraAmount 20.
     */
    private double accountAmount;
    private double payment;
    private double extraAmount;
    /**
     * A numeric flag where only 1 counts as enabled, so 0, 2 or -1 all read as false through the
     * boolean accessor.
     */
    private int enableAccountBalance;
    private int isOpenAccountBalancePwdPay;
    /**
     * Times stay raw strings, so comparing them or counting down from them needs parsing
     * elsewhere.
     */
    private String serverTime;
    private String endPayTime;
    private int isOpenNoPwdPay;
    private ArrayList<ThirdPartyChannelBean> supportPayMethodList;

    public boolean isOpenNoPwdPay() {
        // True only when the stored int is exactly 1.
        return isOpenNoPwdPay == 1;
    }

    public int getIsOpenNoPwdPay() {
        return isOpenNoPwdPay;
    }

    public void setIsOpenNoPwdPay(int isOpenNoPwdPay) {
        this.isOpenNoPwdPay = isOpenNoPwdPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(double extraAmount) {
        this.extraAmount = extraAmount;
    }

    public int getEnableAccountBalance() {
        return enableAccountBalance;
    }

    public boolean isEnableAccountBalance() {
        return enableAccountBalance == 1;
    }

    public void setEnableAccountBalance(int enableAccountBalance) {
        this.enableAccountBalance = enableAccountBalance;
    }

    public boolean isOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay ==1;
    }

    public int getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(int isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers that edit it change
     * this bean.
     */
    public ArrayList<ThirdPartyChannelBean> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(ArrayList<ThirdPartyChannelBean> supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    /**
     * Overwrites this instance's fields rather than creating a new bean, leaves orderId and
     * orderNo untouched, and returns this. The sample list holds two channels, Alipay with code 2
     * and then WeChat with code 1, each with its icon resource.
     */
    public WaitPayServiceOrderInfoBean createTest() {
        accountAmount = 10.00d;
        payment = 30.00d;
        itemNum = "1";
        extraAmount = 20.00d;
        serverTime = "2019-05-13 14:58:00";
        endPayTime = "2019-05-13 18:58:00";
        enableAccountBalance = 1;
        isOpenAccountBalancePwdPay = 1;
        isOpenNoPwdPay = 1;
        supportPayMethodList = new ArrayList<>();
        supportPayMethodList.add(new ThirdPartyChannelBean(R.drawable.ic_pay_alipay,2,"支付宝支付"));
        supportPayMethodList.add(new ThirdPartyChannelBean(R.drawable.ic_pay_wechat,1,"微信支付"));
        return this;
    }
}
