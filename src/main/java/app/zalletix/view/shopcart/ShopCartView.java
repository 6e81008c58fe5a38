/*
 * Declares a second cart view interface that shows errors and messages and redraws a whole cart,
 * one goods row, or a row within its cart, including a goods spec update that also passes a target
 * string.
 */
package app.zalletix.view.shopcart;

import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;

public interface ShopCartView {

    void showError(String title, String desc);

    void showMessage(String message);

    void showCart(ShopCartBean bean);

    void updateCart(ShopCartBean bean);

    void updateGoods(ShopCartGoodsBean bean);

    void updateCartGoods(ShopCartBean cartBean, ShopCartGoodsBean goodsBean);

    void updateGoodsSpec(ShopCartGoodsBean goods, String toSelected, ShopCartBean cart);
}
