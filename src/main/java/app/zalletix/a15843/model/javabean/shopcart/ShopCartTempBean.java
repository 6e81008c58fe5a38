/*
 * Per-cart settings and state: the chosen delivery type, edit mode, region, minimum-order and
 * free-delivery amounts with tip text for next-day and quick delivery, and a cross-border flag.
 * Each accessor reads or writes one field directly, with no validation or derived values.
 */
package app.zalletix.a15843.model.javabean.shopcart;

/**
 * 购物车记录
 */
public class ShopCartTempBean {
    /**
     * 配送方式 default -1
     */
    private int mDeliveryTypeId = -1;
    /**
     * 编辑状态
     */
    private boolean mEditStatus;
    /**
     * Null until setRegionCode is called.
     */
    private String mRegionCode;
    /**
     * 次日达最小起送金额
     */
    private double mNextDayMinDeliveryAmount;
    /**
     * 次日达免收运费的最大金额
     */
    private double mNextDayMaxFreeDeliveryAmount;
    /**
     * 次日达运费介绍
     */
    private String mNextDayMaxFreeDeliveryAmountTips;
    /**
     * 快速配送最小起送金额
     */
    private double mQuicklyDeliveryMinDeliveryAmount;
    /**
     * 快速配送免收运费的最大金额
     */
    private double mQuicklyDeliveryMaxFreeDeliveryAmount;
    /**
     * 快速配送运费文字说明
     */
    private String mQuicklyDeliveryFeeTips;
    /**
     * 是否是跨境业务
     */
    private boolean mIsCrossBorderBusiness;


    /**
     * False until set, since the field has no initializer.
     */
    public boolean isCrossBorderBusiness() {
        return mIsCrossBorderBusiness;
    }

    public void setCrossBorderBusiness(boolean crossBorderBusiness) {
        mIsCrossBorderBusiness = crossBorderBusiness;
    }

    public boolean isEditStatus() {
        return mEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        mEditStatus = editStatus;
    }

    /**
     * Returns -1 until a type has been set, so callers can test for -1 to detect that no choice
     * has been made yet.
     */
    public int getDeliveryTypeId() {
        return mDeliveryTypeId;
    }

    public void setDeliveryTypeId(int deliveryTypeId) {
        mDeliveryTypeId = deliveryTypeId;
    }

    public String getRegionCode() {
        return mRegionCode;
    }

    public void setRegionCode(String regionCode) {
        mRegionCode = regionCode;
    }

    /**
     * Reads 0.0 until set; nothing here compares it with the free-delivery amount.
     */
    public double getNextDayMinDeliveryAmount() {
        return mNextDayMinDeliveryAmount;
    }

    public void setNextDayMinDeliveryAmount(double nextDayMinDeliveryAmount) {
        mNextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
    }

    /**
     * Also 0.0 by default; nothing here enforces that it is larger than the minimum amount above.
     */
    public double getNextDayMaxFreeDeliveryAmount() {
        return mNextDayMaxFreeDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(double nextDayMaxFreeDeliveryAmount) {
        mNextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        return mNextDayMaxFreeDeliveryAmountTips;
    }

    public void setNextDayMaxFreeDeliveryAmountTips(String nextDayMaxFreeDeliveryAmountTips) {
        mNextDayMaxFreeDeliveryAmountTips = nextDayMaxFreeDeliveryAmountTips;
    }

    /**
     * Same defaults and the same lack of checks as the next-day amounts.
     */
    public double getQuicklyDeliveryMinDeliveryAmount() {
        return mQuicklyDeliveryMinDeliveryAmount;
    }

    public void setQuicklyDeliveryMinDeliveryAmount(double quicklyDeliveryMinDeliveryAmount) {
        mQuicklyDeliveryMinDeliveryAmount = quicklyDeliveryMinDeliveryAmount;
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        return mQuicklyDeliveryMaxFreeDeliveryAmount;
    }

    public void setQuicklyDeliveryMaxFreeDeliveryAmount(double quicklyDeliveryMaxFreeDeliveryAmount) {
        mQuicklyDeliveryMaxFreeDeliveryAmount = quicklyDeliveryMaxFreeDeliveryAmount;
    }

    /**
     * Null until set, like the next-day tip text.
     */
    public String getQuicklyDeliveryFeeTips() {
        return mQuicklyDeliveryFeeTips;
    }

    public void setQuicklyDeliveryFeeTips(String quicklyDeliveryFeeTips) {
        mQuicklyDeliveryFeeTips = quicklyDeliveryFeeTips;
    }
}
