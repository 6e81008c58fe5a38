/*
 * Pairs a cart group with a JSON string of its cart item ids; both fields can be set only through
 * the constructor.
 */
package app.zalletix.a15843.model.javabean.shopcart;

/**
 * 结算请求参数 临时存储ShopcartBean
 */
public class ShopCartRequestTempBean {
    private ShopCartBean mShopCartBean;
    private String mJsonItemCartIds;

    /**
     * Leaves both fields null, so both getters return null.
     */
    public ShopCartRequestTempBean() {
        super();
    }
    public ShopCartRequestTempBean(ShopCartBean mShopCartBean, String mJsonItemCartIds) {
        this.mShopCartBean = mShopCartBean;
        this.mJsonItemCartIds = mJsonItemCartIds;
    }

    public ShopCartBean getShopCartBean() {
        return mShopCartBean;
    }

    public String getJsonItemCartIds() {
        return mJsonItemCartIds;
    }
}
