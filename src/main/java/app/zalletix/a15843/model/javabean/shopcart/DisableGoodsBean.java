/*
 * Wraps the list of unavailable cart entries, reusing AvailableGoodsBean as the element type; Java
 * serialization needs each element to be serializable too.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import app.zalletix.shop.model.javabean.homepage.AvailableGoodsBean;

import java.io.Serializable;
import java.util.List;

public class DisableGoodsBean implements Serializable{

    /**
     * 无效商品列表
     */
    private List<AvailableGoodsBean> cartItemList;


    public List<AvailableGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<AvailableGoodsBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    /**
     * Uses the list's own toString, so an unset list prints as null.
     */
    @Override
    public String toString() {
        return "DisableGoodsBean{" +
                "cartItemList=" + cartItemList +
                '}';
    }
}
