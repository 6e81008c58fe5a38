package app.zalletix.a15843.view.order;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Alice's orders on the stand-in server, made the way the app and the seller would make them. */
public final class OrderShop {
    private OrderShop() {
    }

    /** Runs one call as Alice; key, value pairs. */
    public static JsonObject call(ShopServerRule shop, String method, String... kv) {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return shop.server().dispatch(method, p);
    }

    /** An unpaid order of one green tea (item 101); its order id. */
    public static String buy(ShopServerRule shop) {
        return call(shop, "EasySupport.SubmitBuyItem", "ItemId", "101", "SkuId", "1011", "ItemCount", "1")
                .getAsJsonObject("Result").get("orderId").getAsString();
    }

    public static String paid(ShopServerRule shop) {
        String id = buy(shop);
        call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", id, "PayType", "4", "AccountBalancePwd", "123456");
        return id;
    }

    public static String shipped(ShopServerRule shop) {
        String id = paid(shop);
        call(shop, "StandIn.ShipOrder", "OrderId", id);
        return id;
    }

    /** The order as the list and detail screens get it. */
    public static OrderBean order(ShopServerRule shop, String id) {
        return new Gson().fromJson(call(shop, "EasySupport.GetOrderDetailByOrderId", "OrderId", id)
                .getAsJsonObject("Result").getAsJsonArray("orderList").get(0), OrderBean.class);
    }

    public static String status(ShopServerRule shop, String id) {
        return call(shop, "EasySupport.GetOrderStatusByOrderId", "OrderId", id)
                .getAsJsonObject("Result").get("orderStatus").getAsString();
    }
}
