package app.zalletix.a15843.view.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

/** Alice's orders on the stand-in server, made the way the app and the seller would make them. */
public final class OrderShop {
    private OrderShop() {
    }

    /** Runs one call as Alice; key, value pairs. */
    public static JsonObject call(ShopServerRule shop, String method, String... kv) {
        // kv alternates keys and values: "ItemId", "101" is one pair.
        return CustomerScreens.call(shop, method, kv);
    }

    /** An unpaid order of one green tea (item 101); its order id. */
    public static String buy(ShopServerRule shop) {
        return call(shop, "EasySupport.SubmitBuyItem", "ItemId", "101", "SkuId", "1011", "ItemCount", "1")
                .getAsJsonObject("Result").get("orderId").getAsString();
    }

    /**
     * A paid order, paid from the balance (PayType 4, pay password 123456).
     */
    public static String paid(ShopServerRule shop) {
        String id = buy(shop);
        call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", id, "PayType", "4", "AccountBalancePwd", "123456");
        return id;
    }

    /**
     * StandIn.ShipOrder plays the seller's part.
     */
    public static String shipped(ShopServerRule shop) {
        String id = paid(shop);
        call(shop, "StandIn.ShipOrder", "OrderId", id);
        return id;
    }

    /**
     * Each step builds on the one before, so every call makes a fresh order: received() buys,
     * pays, ships and confirms.
     */
    public static String received(ShopServerRule shop) {
        String id = shipped(shop);
        call(shop, "EasySupport.SubmitOrderConfirmReceipt", "OrderId", id);
        return id;
    }

    /** The order as the list and detail screens get it. */
    public static OrderBean order(ShopServerRule shop, String id) {
        // The detail answers a list; entry 0 is the order asked for.
        return new Gson().fromJson(call(shop, "EasySupport.GetOrderDetailByOrderId", "OrderId", id)
                .getAsJsonObject("Result").getAsJsonArray("orderList").get(0), OrderBean.class);
    }

    public static String status(ShopServerRule shop, String id) {
        return call(shop, "EasySupport.GetOrderStatusByOrderId", "OrderId", id)
                .getAsJsonObject("Result").get("orderStatus").getAsString();
    }

    /** The list (R.id.recycler_view) of the screen's page fragment that matches. */
    public static RecyclerView list(FragmentActivity screen, Predicate<Fragment> page) {
        // First match wins, looking at each top fragment before its children; only one level of
        // children is searched.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.test(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
            // the online tab keeps its pages in its own child fragment manager
            if (f.getChildFragmentManager().getFragments() == null) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (page.test(child)) {
                    return (RecyclerView) child.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        // No page matched.
        throw new AssertionError("no such page");
    }

    /** A layout pass, so the list's rows exist as child views. */
    public static void layout(RecyclerView list) {
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the list measures without bounds; the
        // layout then gives it 480 by 2000 px so enough rows get views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
    }
}
