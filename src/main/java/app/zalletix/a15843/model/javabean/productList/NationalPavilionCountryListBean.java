/*
 * Carries one country block of a national pavilion listing: a title, a shopping-cart display flag,
 * the country's goods and a total, all stored and returned exactly as set with no parsing.
 */
package app.zalletix.a15843.model.javabean.productList;

import app.zalletix.a15843.model.javabean.GoodsBean;

import java.util.List;

/**
 * 国家馆国家列表信息
 */

public class NationalPavilionCountryListBean {

    private String countryTitle;// 国家名字
    private String isShowShoppingCart;// 是否显示购物车【0：不显示，1：全显示】
    private List<GoodsBean> countryItemList;// 国家商品列表信息
    /**
     * Kept as a string; nothing here converts it to a number, unlike beans that parse totals with
     * IntParser.
     */
    private String total;

    public String getCountryTitle() {
        return countryTitle;
    }

    public void setCountryTitle(String countryTitle) {
        this.countryTitle = countryTitle;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    /**
     * Returns the stored list itself, which is null when the field was never set.
     */
    public List<GoodsBean> getCountryItemList() {
        return countryItemList;
    }

    public void setCountryItemList(List<GoodsBean> countryItemList) {
        this.countryItemList = countryItemList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
