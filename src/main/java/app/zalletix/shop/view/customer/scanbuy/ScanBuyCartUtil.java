/*
 * Flattens nested shop cart data (carts, then activity groups, then goods) into flat
 * ScanBuyCartListBean rows for the scan-buy cart, and builds a JSON body of cart ids from those
 * same rows.
 */
package app.zalletix.shop.view.customer.scanbuy;

import app.zalletix.shop.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class ScanBuyCartUtil {

    /**
     * Walks all three levels in order, and only carts with trade type 0 contribute. As a result,
     * every row gets viewType "0" and itemType 1. An empty input list gives an empty result.
     */
    public static List<ScanBuyCartListBean> convertToCartItems(List<ShopCartBean> shopCartBeans) {
        List<ScanBuyCartListBean> cartItems = new ArrayList<>();
        for (ShopCartBean shopCartBean : shopCartBeans) {
            // only trade type 0 is taken over into the scan-buy cart
            if (shopCartBean.getCartItemTradeType() == 0) {
                List<ShopCartActivityBean> activityBeans = shopCartBean.getCartActivityItemList();
                for (ShopCartActivityBean activityBean : activityBeans) {
                    List<ShopCartGoodsBean> goodsBeans = activityBean.getCartItemList();
                    for (ShopCartGoodsBean goodsBean : goodsBeans) {
                        ScanBuyCartListBean cartItem = new ScanBuyCartListBean();
                        cartItem.setViewType(String.valueOf(shopCartBean.getCartItemTradeType()));
                        cartItem.setItemType(1); // a buyable row (ScanBuyCartAdapter type 1)
                        cartItem.setPicUrl(goodsBean.getPicUrl());
                        cartItem.setPrice(goodsBean.getPrice());
                        cartItem.setTitle(goodsBean.getTitle());
                        cartItem.setSkuProperty(goodsBean.getSkuProperty());
                        cartItem.setItemNum(goodsBean.getItemNum());
                        cartItem.setMemberPrice(goodsBean.getMemberPrice());
                        cartItem.setItemCartId(goodsBean.getItemCartId());
                        cartItem.setInvalidCartTypeTips(goodsBean.getInvalidCartTypeTips());

                        cartItems.add(cartItem);
                    }
                }
            }
        }

        return cartItems;
    }

    /**
     * Returns an empty string when no rows result. Otherwise ids 7 and 9 give
     * {"ItemCartIds":[{"itemCartId":"7"},{"itemCartId":"9"}]}.
     */
    public static String buildCartIdsJson(List<ShopCartBean> cartDatas) {

        String json = "";
        List<ScanBuyCartListBean> cartItems = convertToCartItems(cartDatas);
        if (CollectionUtils.isNotEmpty(cartItems)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cartItems.size(); i++) {
                ScanBuyCartListBean item = cartItems.get(i);
                if (item.getItemType() == 1) {
                    sb.append("{\"itemCartId\":\"" + item.getItemCartId() + "\"},");
                }
            }

            // The substring drops the trailing comma. Every converted row has item type 1, so the
            // builder is never empty when this branch runs.
            json = "{\"ItemCartIds\":[" + sb.toString().substring(0, sb.toString().length() - 1) + "]}";
        }
        return json;
    }
}
