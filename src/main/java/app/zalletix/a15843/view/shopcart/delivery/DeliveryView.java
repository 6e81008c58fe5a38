/*
 * Declares the callbacks that a shopping-cart delivery screen provides: loading state, a
 * proxy-store tip, which delivery options are enabled, the current delivery type, the store name,
 * and navigation through an Intent.
 */
package app.zalletix.a15843.view.shopcart.delivery;

import android.content.Intent;

import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;

/**
 * Project: zalletix
 * Package: app.zalletix.a15843.view.shopcart.delivery
 * <p>
 * 购物车配送方式相关视图
 */
public interface DeliveryView {

    void showLoading();

    void hideLoading();

    void showProxyStoreTip(String msg);

    /**
     * Home delivery and store pickup each get their own flag.
     */
    void setDeliveryEnabled(boolean enableToHome, boolean enableSelfStore);

    void showDeliveryType(DeliveryTypeBean deliveryType);

    void showStoreName(String storeName);

    void openPage(Intent intent);
}
