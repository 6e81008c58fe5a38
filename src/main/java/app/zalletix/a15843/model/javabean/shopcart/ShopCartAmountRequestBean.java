/*
 * Totals for one group of cart items: counts, amounts, tax, savings and a tip, all kept as
 * strings, plus the activities that apply. The accessors store and return values without
 * conversion or arithmetic, so this class computes no totals itself.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import android.util.SparseArray;

import java.util.List;

/**
 * 购物列表 金额总计
 */
public class ShopCartAmountRequestBean {
    /**
     * 商品当前类型总件数
     */
    private String itemTotalNum;
    /**
     * 商品建议总金额
     */
    private String itemTotalAmount;
    /**
     * 总关税
     */
    private String taxAmount;
    /**
     * 总款项
     */
    private String totalAmount;
    /**
     * 活动优惠总额
     */
    private String saveAmount;
    /**
     * 凑单提示语
     */
    private String buyMultiItemTips;
    /**
     * 活动列表
     */
    private List<ShopCartAmountActivityBean> cartActivityItemList;

    /**
     * Holds the same element type as cartActivityItemList but keyed by int; neither setter fills
     * the other, so code that needs both must set both.
     */
    private SparseArray<ShopCartAmountActivityBean> cartActivitySparseList;

    public String getItemTotalNum() {
        return itemTotalNum;
    }

    public void setItemTotalNum(String itemTotalNum) {
        this.itemTotalNum = itemTotalNum;
    }

    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the stored reference, so an unset list is null, not empty.
     */
    public List<ShopCartAmountActivityBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<ShopCartAmountActivityBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    /**
     * Null until setCartActivitySparseList is called.
     */
    public SparseArray<ShopCartAmountActivityBean> getCartActivitySparseList() {
        return cartActivitySparseList;
    }

    public void setCartActivitySparseList(SparseArray<ShopCartAmountActivityBean> cartActivitySparseList) {
        this.cartActivitySparseList = cartActivitySparseList;
    }
}
