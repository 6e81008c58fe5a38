/*
 * Holds wallet data for display: an account amount, store and business names, four switches for
 * balance password pay, rechargeable cards, online recharge and scan-code pay, and a balance tip.
 * Every value is stored as a String and returned as set, with no parsing or validation, so callers
 * must read the switches and the amount as text themselves. toString lists all eight fields.
 */
package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

public class MyWalletBean implements Serializable {

    /**
     * Kept as text; nothing here converts it to a number or checks its format.
     */
    private String accountAmount;
    private String storeName;
    private String businessName;
    /**
     * The four isOpen values are Strings, not booleans; this class attaches no meaning to any
     * particular value.
     */
    private String isOpenAccountBalancePwdPay;
    private String isOpenRechargeableCard;
    private String isOpenOnlineRecharge;
    private String isOpenScanCodePay;
    private String accountBalanceTips;

    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(String isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }

    public String getAccountBalanceTips() {
        return accountBalanceTips;
    }

    public void setAccountBalanceTips(String accountBalanceTips) {
        this.accountBalanceTips = accountBalanceTips;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public void setIsOpenOnlineRecharge(String isOpenOnlineRecharge) {
        this.isOpenOnlineRecharge = isOpenOnlineRecharge;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(String isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public void setIsOpenRechargeableCard(String isOpenRechargeableCard) {
        this.isOpenRechargeableCard = isOpenRechargeableCard;
    }

    /**
     * Wraps each value in single quotes, and a null field prints as the text null; for example,
     * storeName null gives storeName='null', so a missing value cannot be told apart from the
     * literal word.
     */
    @Override
    public String toString() {
        return "MyWalletBean{" +
                "accountAmount='" + accountAmount + '\'' +
                ", storeName='" + storeName + '\'' +
                ", businessName='" + businessName + '\'' +
                ", isOpenAccountBalancePwdPay='" + isOpenAccountBalancePwdPay + '\'' +
                ", isOpenRechargeableCard='" + isOpenRechargeableCard + '\'' +
                ", isOpenOnlineRecharge='" + isOpenOnlineRecharge + '\'' +
                ", isOpenScanCodePay='" + isOpenScanCodePay + '\'' +
                ", accountBalanceTips='" + accountBalanceTips + '\'' +
                '}';
    }
}
