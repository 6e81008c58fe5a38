// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.util.List;

import shopserver.ShopState.Address;
import shopserver.ShopState.Customer;
import shopserver.ShopState.Store;

/** The cart's delivery choice, and the category, brand, search and delivery-area lists of the shop screens. */
final class CategoryCartApi {

    private CategoryCartApi() {
    }

    static void register(ShopServer s) {
        s.user("EasySupport.GetNewDeliveryBusinessList", CategoryCartApi::deliveryTypes);
        s.user("EasySupport.GetCartPromotionCount", CategoryCartApi::promotionCount);
        // For tests: the seller changes a SKU's stock (ItemId, SkuId, Stock).
        s.open("StandIn.SetStock", CategoryCartApi::setStock);
    }

    /**
     * The cart's delivery ways: express delivery to the customer's default address, and pick-up at the
     * customer's store. Type ids: 1 express, 2 fast delivery, 3 pick-up, 4 next day (only 1 and 3 here).
     */
    private static JsonObject deliveryTypes(Req r) {
        Customer c = r.me();
        Store store = r.state.store(c.storeId);
        if (store == null && !r.state.stores.isEmpty()) {
            store = r.state.stores.get(0);
        }
        Address home = null;
        for (Address a : r.state.addresses) {
            if (a.customerId == c.customerId && (home == null || a.isDefault)) {
                home = a;
            }
        }
        String homeText = home == null ? "" : home.provinceName + home.cityName + home.regionName + home.detailAdress;
        List<JsonObject> types = new java.util.ArrayList<>();
        types.add(Js.obj("deliveryTypeId", "1", "deliveryTypeName", "快递配送", "deliveryBusinessType", "1"));
        if (store != null) {
            types.add(Js.obj("deliveryTypeId", "3", "deliveryTypeName", "门店自提", "deliveryBusinessType", "3"));
        }
        return Js.obj("deliveryTypeList", Js.value(types),
                "storeId", store == null ? "" : store.storeId,
                "storeName", store == null ? "" : store.storeName,
                "storePickTips", store == null ? "" : store.storeName + " " + store.address,
                "isCrossStorePick", "0",
                "isSetDefaultAddress", home != null && home.isDefault ? "1" : "0",
                "deliveryId", home == null ? "" : home.deliveryId,
                "locationAddress", homeText,
                "latitude", home == null ? "" : home.latitude,
                "longitude", home == null ? "" : home.longitude,
                "isSetLocationAddress", "0",
                "withoutDefaultAddressTips", "请先设置收货地址",
                "deliveryTips", "", "nextDayMinDeliveryAmount", "0", "nextDayMaxFreeDeliveryAmount", "0");
    }

    /** How many promotions a cart line could take part in: the stand-in's shop runs none, so 0 for a line of the caller's cart. */
    private static JsonObject promotionCount(Req r) throws ApiException {
        long cartId = r.required("ItemCartId");
        for (ShopState.CartLine l : r.state.cart) {
            if (l.cartId == cartId && l.customerId == r.me().customerId) {
                return Js.obj("promotionCount", 0);
            }
        }
        throw ApiException.error("no such cart line");
    }

    private static JsonObject setStock(Req r) throws ApiException {
        ShopState.Sku k = r.state.productOrFail(r.required("ItemId")).sku(r.required("SkuId"));
        if (k == null) {
            throw ApiException.error("no such SKU");
        }
        k.stock = r.integer("Stock", 0);
        return Js.obj("stock", k.stock);
    }
}
