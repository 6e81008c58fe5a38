/*
 * Carries one advertising module of a national pavilion page: title, banner link, advertisement
 * height, cart flag, the module's goods and their total. Every field is a plain string or list
 * that is stored and returned as set, and nothing here parses the height, flag or total.
 */
package app.zalletix.a15843.model.javabean.productList;

import app.zalletix.a15843.model.javabean.GoodsBean;

import java.util.List;

/**
 * 国家馆广告分区信息
 */

public class NationalPavilionModularListBean {

    private String modularTitle;// 模块标题
    private String modularBannerUrl;// 模块横幅链接
    /**
     * Stored as text; no parsing or unit conversion happens in this class.
     */
    private String advertisementHeight;// 广告高度
    private String isShowShoppingCart;// 是否显示购物车【0：不显示，1：显示】
    private List<GoodsBean> modularItemList;// 模块商品列表
    private String total;// 模块商品总数

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularBannerUrl() {
        return modularBannerUrl;
    }

    public void setModularBannerUrl(String modularBannerUrl) {
        this.modularBannerUrl = modularBannerUrl;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    /**
     * Returns the stored list itself, with no copy made, and it is null when unset.
     */
    public List<GoodsBean> getModularItemList() {
        return modularItemList;
    }

    public void setModularItemList(List<GoodsBean> modularItemList) {
        this.modularItemList = modularItemList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
