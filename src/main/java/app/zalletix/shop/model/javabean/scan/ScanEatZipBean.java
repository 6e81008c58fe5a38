/*
 * Groups a shop list and a region list with a count kept as text. It has no statistics or cart
 * members, unlike ScanBuyZipBean.
 */
package app.zalletix.shop.model.javabean.scan;

public class ScanEatZipBean {
    private ShopListBean mShopListBean;

    private RegionListBean mRegionListBean;

    /**
     * Never parsed, so getNum returns whatever text was set. toString labels it num in quotes.
     */
    private String mNum;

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

    public String getNum() {
        return mNum;
    }

    public void setNum(String mNum) {
        this.mNum = mNum;
    }

    @Override
    public String toString() {
        return "ScanEatZipBean{" +
                "mShopListBean=" + mShopListBean +
                ", mRegionListBean=" + mRegionListBean +
                ", num='" + mNum + '\'' +
                '}';
    }
}
