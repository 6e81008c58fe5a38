/*
 * Groups four beans into one holder, with a getter and setter for each: a shop list, a region
 * list, cart statistics and a ShopCartRequestBean. None is initialized, so each stays null until
 * set. toString nests each member's own toString.
 */
package app.zalletix.shop.model.javabean.scan;

import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;

public class ScanBuyZipBean {

    private ShopListBean mShopListBean;

    private RegionListBean mRegionListBean;

    private StatisticsBean mStatisticsBean;

    /**
     * The accessors for this field are named ShoppingCartBean while the type is
     * ShopCartRequestBean, so searching by type name will not find getShoppingCartBean.
     */
    private ShopCartRequestBean mShoppingCartBean;

    public ShopCartRequestBean getShoppingCartBean() {
        return mShoppingCartBean;
    }

    public void setShoppingCartBean(ShopCartRequestBean mShoppingCartBean) {
        this.mShoppingCartBean = mShoppingCartBean;
    }

    public ShopListBean getShopListBean() {
        return mShopListBean;
    }

    public void setShopListBean(ShopListBean mShopListBean) {
        this.mShopListBean = mShopListBean;
    }

    public RegionListBean getRegionListBean() {
        return mRegionListBean;
    }

    public void setRegionListBean(RegionListBean mRegionListBean) {
        this.mRegionListBean = mRegionListBean;
    }

    public StatisticsBean getStatisticsBean() {
        return mStatisticsBean;
    }

    public void setStatisticsBean(StatisticsBean mStatisticsBean) {
        this.mStatisticsBean = mStatisticsBean;
    }

    /**
     * Prints each field under its m-prefixed name. A null member appears as the text null.
     */
    @Override
    public String toString() {
        return "ScanBuyZipBean{" +
                "mShopListBean=" + mShopListBean +
                ", mRegionListBean=" + mRegionListBean +
                ", mStatisticsBean=" + mStatisticsBean +
                ", mShoppingCartBean=" + mShoppingCartBean +
                '}';
    }
}
