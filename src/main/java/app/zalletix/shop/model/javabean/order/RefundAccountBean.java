/*
 * Carries the account and amounts for an after-sales refund. It holds payout details such as
 * account type, holder names and bank card, the lists of returned items and gifts, coupons and
 * points. Amounts are stored as strings and parsed on every read: money getters return doubles,
 * the point count a float, and the refund method and account type ints. isEnableReturnBack works
 * from the same refundMethod string as getRefundMethod, so both always agree.
 */
package app.zalletix.shop.model.javabean.order;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退款方式获取的账户信息
 *
 */
public class RefundAccountBean implements Serializable, Cloneable {

    /**
     * Kept as text and converted by getAccountType, which supplies -1 as its default.
     */
    private String accountType;
    private String alipayAccount;
    private String alipayRealName;
    private String bankName;
    private String bankCardNo;
    private String bankRealName;
    // 补差价
    private String extraAmount;
    //应退金额
    private String accountAmount;
    private String refundMethodTips;

    private ArrayList<OrderGoodsBean> itemList;//售后列表
    /**
     * The getter hands out this array itself, so a caller that changes its elements changes the
     * bean.
     */
    private String[] returnCouponList;
    private String integralNum;
    private String integralAmount;
    private String integralTips;

    //退货
    private String retundByAccountAmountTips;//原路返回提醒
    private String receiveAccountMoneyTips;
    private String refundMoney;//退货退款金额
    private String returnMoney;//金额
    private String refundMethod;//退款方式 ---1 账户；2 原路返回(需要账户对应的内容) ； 3 积分退款
    private String pointNum;
    private String returnIntegralTips;

    /*****赠品退货*****/
    private ArrayList<OrderGoodsBean> returnGiftItemList;//售后列表


    public String getReturnIntegralTips() {
        return returnIntegralTips;
    }

    public void setReturnIntegralTips(String returnIntegralTips) {
        this.returnIntegralTips = returnIntegralTips;
    }

    /**
     * Parsed to float on every call while the setter keeps the string, so "12.5" reads back as
     * 12.5f.
     */
    public float getPointNum() {
        return IntParser.parseFloat(pointNum);
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share it with the bean.
     */
    public ArrayList<OrderGoodsBean> getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(ArrayList<OrderGoodsBean> returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }


    public String[] getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(String[] returnCouponList) {
        this.returnCouponList = returnCouponList;
    }

    public ArrayList<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }


    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getIntegralTips() {
        return integralTips;
    }

    public void setIntegralTips(String integralTips) {
        this.integralTips = integralTips;
    }

    /**
     * Parsed fresh from the stored string each time; "30.50" gives 30.5.
     */
    public double getRefundMoney() {
        return IntParser.parseDouble(refundMoney);
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    /**
     * Parsed the same way as getRefundMoney but from the separate returnMoney field, so the two
     * can differ.
     */
    public double getReturnMoney() {
        return IntParser.parseDouble(returnMoney);
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    /***
     * 是否可以原路退款
     ***/
    public boolean isEnableReturnBack() {
        // Parses refundMethod directly rather than calling getRefundMethod, with the same result:
        // code 2 gives true, while 1 or 3 give false.
        return IntParser.parseInt(refundMethod) == 2;
    }

    public double getAccountAmount() {
        return IntParser.parseDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    /**
     * Parsed to double on each call; the setter keeps the text as it arrived.
     */
    public double getExtraAmount() {
        return IntParser.parseDouble(extraAmount);
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    /***
     * 账户余额提醒
     ***/
    public String getReceiveAccountMoneyTips() {
        return receiveAccountMoneyTips;
    }

    public void setReceiveAccountMoneyTips(String receiveAccountMoneyTips) {
        this.receiveAccountMoneyTips = receiveAccountMoneyTips;
    }

    /**
     * Returns the code that isEnableReturnBack tests against 2; the possible values are the ones
     * noted on the field.
     */
    public int getRefundMethod() {
        return IntParser.parseInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getRefundMethodTips() {
        return refundMethodTips;
    }

    public void setRefundMethodTips(String refundMethodTips) {
        this.refundMethodTips = refundMethodTips;
    }

    public String getRetundByAccountAmountTips() {
        return retundByAccountAmountTips;
    }

    public void setRetundByAccountAmountTips(String retundByAccountAmountTips) {
        this.retundByAccountAmountTips = retundByAccountAmountTips;
    }

    /**
     * Passes -1 as the default value to IntParser, while the other int getters here call parseInt
     * without one, so callers should allow for -1 as a result.
     */
    public int getAccountType() {
        return IntParser.parseIntWithDefault(-1, accountType);

    }

    /**
     * Stored as text; only getAccountType converts it.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }
}
