/*
 * Carries three independent refresh switches, one each for dynamic, goods and brand collections,
 * and only stores them; all start false, so a fresh instance asks for no refresh until a setter
 * turns one on.
 */
package app.zalletix.shop.model.javabean.customer;

public class EventRefreshBean {

    /**
     * Setting one flag leaves the other two untouched.
     */
    private boolean refreshDynamicCollection;
    private boolean refreshGoodsCollection;
    private boolean refreshBrandCollection;

    public boolean isRefreshDynamicCollection() {
        return refreshDynamicCollection;
    }

    public void setRefreshDynamicCollection(boolean refreshDynamicCollection) {
        this.refreshDynamicCollection = refreshDynamicCollection;
    }

    public boolean isRefreshGoodsCollection() {
        return refreshGoodsCollection;
    }

    public void setRefreshGoodsCollection(boolean refreshGoodsCollection) {
        this.refreshGoodsCollection = refreshGoodsCollection;
    }

    public boolean isRefreshBrandCollection() {
        return refreshBrandCollection;
    }

    public void setRefreshBrandCollection(boolean refreshBrandCollection) {
        this.refreshBrandCollection = refreshBrandCollection;
    }
}
