/*
 * One group of cart items that share a trade type, with its title, activity list, amount totals,
 * tax tip and an all-selected flag. The trade type is stored as a string and parsed on read, and
 * the parsed number also serves as the row's adapter item type.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import com.sylarix.androidframe.common.number.IntParser;

import java.util.List;

/**
 * 购物列表 需要显示信息
 */
public class  ShopCartBean extends ShopCartBaseBean{

    /**
     * 商品当前类型
     */
    private String cartItemTradeType;
    /**
     * 商品当前类型标题
     */
    private String cartItemTradeTypeTitle;


    /**
     * 分局类型商品 活动 总计 列表
     */
    private List<ShopCartActivityBean> cartActivityItemList;

    /**
     * 金额总计
     */
    private ShopCartAmountRequestBean amountBean;

    /**
     * 额外提示
     */
    private String taxTips;

    /**
     * 全选
     */
    private boolean isAllSelected;


    /**
     * Parsed on every call; it is the same value that getItemType returns.
     */
    public int getCartItemTradeType() {
        return IntParser.parseInt(cartItemTradeType);
    }

    public void setCartItemTradeType(String cartItemTradeType) {
        this.cartItemTradeType = cartItemTradeType;
    }

    public String getCartItemTradeTypeTitle() {
        return cartItemTradeTypeTitle;
    }

    public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
        this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
    }

    public List<ShopCartActivityBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<ShopCartActivityBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    public ShopCartAmountRequestBean getAmountBean() {
        return amountBean;
    }

    public void setAmountBean(ShopCartAmountRequestBean amountBean) {
        this.amountBean = amountBean;
    }

    public String getTaxTips() {
        return taxTips;
    }

    public void setTaxTips(String taxTips) {
        this.taxTips = taxTips;
    }

    public boolean isAllSelected() {
        return isAllSelected;
    }

    /**
     * A plain flag; nothing here derives it from the activity list.
     */
    public void setAllSelected(boolean allSelected) {
        isAllSelected = allSelected;
    }

    /**
     * Each trade type becomes its own view type, so trade-type values must not equal 98 or 99,
     * which the recommendation rows use.
     */
    @Override
    public int getItemType() {
        return IntParser.parseInt(cartItemTradeType);
    }

    @Override
    public int getSpanSize() {
        return 2;
    }

    /**
     * Both methods defer to Object, so equality is identity: two beans with identical fields are
     * not equal.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
