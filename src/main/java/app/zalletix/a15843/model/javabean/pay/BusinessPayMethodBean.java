/*
 * Holds a business's payment-method settings as the raw strings it receives, and turns them into
 * typed values on each read. Most enable flags have both a String getter that returns the value
 * untouched and an is-prefixed method that parses it with IntParser and reports true only when the
 * number is 1. Codes such as businessAccountType, businessAppType and isCanUseDeposit are exposed
 * only as parsed ints, so callers compare the values themselves. Tip fields stay plain text.
 * Nothing is cached, so every parsed getter reads the current string again.
 */
package app.zalletix.a15843.model.javabean.pay;

import com.sylarix.androidframe.common.number.IntParser;

public class BusinessPayMethodBean {

    /**
     * Read back only through getBusinessAccountType as an int; the setter takes a String, so the
     * raw text cannot be retrieved.
     */
    private String businessAccountType;
    private String businessAppType;

    // 按字母顺序排序
    private String accountBalanceTips;
    private String enableAccountBalance;
    private String enableAlipay;
    private String enableCashOnDelivery;
    private String enableLakalaPay;
    private String enableOnlineBankPay;
    private String enableUnionPay;
    private String enableWechatpay;
    private String isCrossBorderOrder;
    private String isOpenAccountBalancePwdPay;

    private String isCanUseDeposit;
    // 不可使用预存款提醒
    private String canUseDepositTips;
    // 1 开通免密支付,0 没开通免密支付
    private String isOpenNoPwdPay;

    private String isEnableDepositGuyGiftPacks;
    private String enableDepositGuyGiftPacksTips;

    /**
     * True only when the parsed value equals 1; "0", "2" or any other number counts as disabled.
     */
    public boolean isEnableAlipay() {
        return IntParser.parseInt(enableAlipay) == 1;
    }

    public String getEnableAlipay() {
        return enableAlipay;
    }

    public void setEnableAlipay(String enableAlipay) {
        this.enableAlipay = enableAlipay;
    }

    public boolean isEnableWechatpay() {
        return IntParser.parseInt(enableWechatpay) == 1;
    }

    public String getEnableWechatpay() {
        return enableWechatpay;
    }

    public void setEnableWechatpay(String enableWechatpay) {
        this.enableWechatpay = enableWechatpay;
    }

    public boolean isEnableAccountBalance() {
        return IntParser.parseInt(enableAccountBalance) == 1;
    }

    public String getEnableAccountBalance() {
        return enableAccountBalance;
    }

    public void setEnableAccountBalance(String enableAccountBalance) {
        this.enableAccountBalance = enableAccountBalance;
    }

    public boolean isEnableLakalaPay() {
        return IntParser.parseInt(enableLakalaPay) == 1;
    }

    public String getEnableLakalaPay() {
        return enableLakalaPay;
    }

    public void setEnableLakalaPay(String enableLakalaPay) {
        this.enableLakalaPay = enableLakalaPay;
    }

    /**
     * Goes through getIsCrossBorderOrder so the parse and the comparison with 1 stay in one place;
     * this field has no String getter.
     */
    public boolean isCrossBorderOrder() {
        return getIsCrossBorderOrder() == 1;
    }

    /**
     * Returns the parsed code itself, which lets callers branch on values other than 0 and 1.
     */
    public int getIsCrossBorderOrder() {
        return IntParser.parseInt(isCrossBorderOrder);
    }

    public void setIsCrossBorderOrder(String isCrossBorderOrder) {
        this.isCrossBorderOrder = isCrossBorderOrder;
    }

    public String getAccountBalanceTips() {
        return accountBalanceTips;
    }

    public void setAccountBalanceTips(String accountBalanceTips) {
        this.accountBalanceTips = accountBalanceTips;
    }

    /**
     * The getter returns an int while the setter takes a String, so a value set as "3" reads back
     * as 3.
     */
    public int getBusinessAccountType() {
        return IntParser.parseInt(businessAccountType);
    }

    public void setBusinessAccountType(String businessAccountType) {
        this.businessAccountType = businessAccountType;
    }

    public int getBusinessAppType() {
        return IntParser.parseInt(businessAppType);
    }

    public void setBusinessAppType(String businessAppType) {
        this.businessAppType = businessAppType;
    }

    public boolean isEnableOnlineBankPay() {
        return IntParser.parseInt(enableOnlineBankPay) == 1;
    }

    public String getEnableOnlineBankPay() {
        return enableOnlineBankPay;
    }

    public void setEnableOnlineBankPay(String enableOnlineBankPay) {
        this.enableOnlineBankPay = enableOnlineBankPay;
    }

    public boolean isEnableUnionPay() {
        return IntParser.parseInt(enableUnionPay) == 1;
    }

    public String getEnableUnionPay() {
        return enableUnionPay;
    }

    public void setEnableUnionPay(String enableUnionPay) {
        this.enableUnionPay = enableUnionPay;
    }

    public boolean isEnableCashOnDelivery() {
        return IntParser.parseInt(enableCashOnDelivery) == 1;
    }

    public String getEnableCashOnDelivery() {
        return enableCashOnDelivery;
    }

    public void setEnableCashOnDelivery(String enableCashOnDelivery) {
        this.enableCashOnDelivery = enableCashOnDelivery;
    }

    /**
     * Only 1 means the balance-with-password option is on; any other parsed value gives false.
     */
    public boolean isOpenAccountBalancePwdPay() {
        return IntParser.parseInt(isOpenAccountBalancePwdPay) == 1;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(String isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    /**
     * Unlike the enable flags this field has no boolean helper, so callers test the returned int
     * against the code they need.
     */
    public int getIsCanUseDeposit() {
        return IntParser.parseInt(isCanUseDeposit);
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    /**
     * Reads through getIsOpenNoPwdPay, so "1" gives true and any other value gives false.
     */
    public boolean isOpenNoPwdPay() {
        return getIsOpenNoPwdPay() == 1;
    }

    public int getIsOpenNoPwdPay() {
        return IntParser.parseInt(isOpenNoPwdPay);
    }

    public void setIsOpenNoPwdPay(String isOpenNoPwdPay) {
        this.isOpenNoPwdPay = isOpenNoPwdPay;
    }

    /**
     * Follows the same rule as the other enable flags; its tip text is kept separately in
     * enableDepositGuyGiftPacksTips.
     */
    public boolean isEnableDepositGuyGiftPacks() {
        return IntParser.parseInt(isEnableDepositGuyGiftPacks) == 1;
    }

    public String getIsEnableDepositGuyGiftPacks() {
        return isEnableDepositGuyGiftPacks;
    }

    public void setIsEnableDepositGuyGiftPacks(String isEnableDepositGuyGiftPacks) {
        this.isEnableDepositGuyGiftPacks = isEnableDepositGuyGiftPacks;
    }

    public String getEnableDepositGuyGiftPacksTips() {
        return enableDepositGuyGiftPacksTips;
    }

    public void setEnableDepositGuyGiftPacksTips(String enableDepositGuyGiftPacksTips) {
        this.enableDepositGuyGiftPacksTips = enableDepositGuyGiftPacksTips;
    }
}
