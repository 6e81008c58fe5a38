/*
 * Contract that cart holders implement to fill their views from a bean, the shared cart temp state
 * and the cart view callback.
 */
package app.zalletix.a15843.view.shopcart.holder;

import app.zalletix.a15843.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;

import app.zalletix.view.shopcart.ShopCartView;

public interface ViewBinder <L extends ShopCartBaseBean>{
    void bind(L cartBean,ShopCartTempBean tempBean, ShopCartView shopCartView);
}
