// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scan buy (the shop's scan-and-buy screen): its cities and the goods of a bar code. The store list
 * and a city's districts are in OrderPayApi (GetScanPurchaseStoreList filters by district here).
 * Scan eat (dining) uses the same stores and districts, with its own cart. Seed data under the
 * top-level key "scanBuy".
 */
final class ScanBuyApi {

    /** The "scanBuy" seed key: the district (area code) each store lies in, by store id. */
    static class Data {
        Map<Long, String> storeRegions = new HashMap<>();
        Catering catering = new Catering();
        /** Scan-purchase orders (not seeded): per order id, its store and the code the store verifies at the exit. */
        Map<Long, ScanOrder> orders = new HashMap<>();
    }

    static class ScanOrder {
        long storeId;
        String code = "";
    }

    /** Dining: whether dishes may be scanned ("1"), the stores that seat guests at tables, the dining cart. */
    static class Catering {
        String itemScanBuy = "0";
        List<Long> tableManageStoreIds = new ArrayList<>();
        List<DiningLine> cart = new ArrayList<>();
        /** Dining dishes: sold at the stores' dining counters by bar code (delivery type 6), not in the catalog. */
        List<ShopState.Product> dishes = new ArrayList<>();
    }

    static class DiningLine {
        long customerId;
        long storeId;
        long itemId;
        int num;
    }

    private ScanBuyApi() {
    }

    static void register(ShopServer s) {
        s.user("EasySupport.GetScanPurchaseCodeByOrderId", ScanBuyApi::purchaseCode);
        s.user("EasySupport.GetScanPurchaseAreaList", ScanBuyApi::cities);
        s.open("EasySupport.GetItemListByBarCode", ScanBuyApi::goodsOfBarCode);
        s.user("EasySupport.GetCateringStoreList", ScanBuyApi::diningStores);
        s.user("EasySupport.GetCateringRegionListByCityPhoneCode", OrderPayApi::scanBuyRegions);
        // a dish's bar code and SKUs; other goods as CatalogApi / DetailApi answer them
        ShopServer.Handler byBarCode = s.handler("EasySupport.GetItemInfoByBarCode");
        s.open("EasySupport.GetItemInfoByBarCode", r -> dishOf(r, d -> d.barCode.equals(r.str("BarCode"))) != null
                ? Js.obj("localItemId", dishOf(r, d -> d.barCode.equals(r.str("BarCode"))).itemId) : byBarCode.handle(r));
        ShopServer.Handler skuInfo = s.handler("EasySupport.GetItemSkuInfo");
        s.open("EasySupport.GetItemSkuInfo", r -> dishOf(r, d -> d.itemId == r.num("ItemId", -1)) != null
                ? dishSkuInfo(dishOf(r, d -> d.itemId == r.num("ItemId", -1))) : skuInfo.handle(r));
        s.user("EasySupport.AddCateringShoppingCart", ScanBuyApi::addDish);
        s.user("EasySupport.GetCateringShopCartCount", r -> Js.obj("num", r.state.scanBuy.catering.cart.stream()
                .filter(l -> l.customerId == r.me().customerId && l.storeId == r.num("CateringStoreId", -1))
                .mapToInt(l -> l.num).sum()));
    }

    // ---- scan-purchase orders: hooks of the order making and the order JSON (via LogisticsApi) ----

    /**
     * SubmitBuyItem from the order check page that scan buy's checkout opens (its query carries
     * isFromScanShopCart=1 and the scan store's storeId): the order is a scan purchase, with its code.
     */
    static void noteScanPurchase(Req r, ShopState.Order o) {
        if (!"1".equals(r.str("IsFromScanShopCart"))) {
            return;
        }
        ScanOrder so = new ScanOrder();
        so.storeId = r.num("StoreId", r.me().storeId);
        so.code = String.format("%012d", java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000_000L));
        r.state.scanBuy.orders.put(o.orderId, so);
    }

    /** OrderBean's isScanPurchaseOrder ("1"/"0"). */
    static void addTo(ShopState st, ShopState.Order o, JsonObject j) {
        j.addProperty("isScanPurchaseOrder", st.scanBuy.orders.containsKey(o.orderId) ? "1" : "0");
    }

    /** The code of a paid scan-purchase order not yet verified; 001 otherwise (the order list says "订单已核销"). */
    private static JsonObject purchaseCode(Req r) throws ApiException {
        ShopState.Order o = r.state.order(r.me(), r.required("OrderId"));
        ScanOrder so = r.state.scanBuy.orders.get(o.orderId);
        if (so == null) {
            throw ApiException.error("order " + o.orderId + " is no scan-purchase order");
        }
        if (o.status != CartOrderApi.WAIT_SEND) {
            throw ApiException.error("order " + o.orderId + " has no code to show (unpaid or verified)");
        }
        ShopState.Store s = r.state.store(so.storeId);
        return Js.obj("scanPurchaseCode", so.code, "scanPurchaseQrCodeUrl", "/qr/" + so.code + ".png",
                "scanPurchaseBarCodeUrl", "/barcode/" + so.code + ".png",
                "scanPurchaseSummary", "离店时请向" + (s == null ? "门店" : s.storeName) + "店员出示核销码");
    }

    // ---- dining dishes ----

    private static ShopState.Product dishOf(Req r, java.util.function.Predicate<ShopState.Product> which) {
        return r.state.scanBuy.catering.dishes.stream().filter(which).findFirst().orElse(null);
    }

    /** A dish's SKU choices (ProSkuInfoBean names); its one delivery way is dining (type 6). */
    private static JsonObject dishSkuInfo(ShopState.Product p) {
        JsonArray values = new JsonArray();
        JsonArray paths = new JsonArray();
        JsonArray items = new JsonArray();
        for (ShopState.Sku k : p.skus) {
            values.add(Js.obj("valueId", k.skuId, "name", k.name, "storeCount", k.stock));
            paths.add(Js.obj("skuId", k.skuId, "skuPropsGroup", "1:" + k.skuId));
            items.add(Js.obj("skuId", k.skuId, "valueName", k.name, "price", k.price, "memberPrice", k.price,
                    "quantity", k.stock, "limitQuantity", 0, "minItemBuyNum", 1, "picUrl", p.picUrl));
        }
        return Js.obj("localItemId", p.itemId, "title", p.title, "picUrl", p.picUrl, "price", p.price,
                "memberPrice", p.price, "storeCount", p.stock(), "minItemBuyNum", 1, "limitQuantity", 0,
                "skuProps", Js.value(List.of(Js.obj("propId", "1", "propName", "Size", "values", values))),
                "ppathIdMap", paths, "itemInfoList", items, "deliveryTypeList", Js.arr(List.of(6), t -> Js.obj("deliveryTypeId", t,
                        "deliveryTypeName", "堂食", "deliveryBusinessType", String.valueOf(t))));
    }

    /** AddCateringShoppingCart: ItemCount of a dish (SkuId) into the dining cart at CateringStoreId. */
    private static JsonObject addDish(Req r) throws ApiException {
        ShopState.Product p = dishOf(r, d -> d.itemId == r.num("ItemId", -1));
        if (p == null) {
            throw ApiException.error("只允许加入餐饮商品");
        }
        ShopState.Sku k = p.skus.stream().filter(x -> x.skuId == r.num("SkuId", -1)).findFirst()
                .orElseThrow(() -> ApiException.error("no SKU " + r.str("SkuId") + " of " + p.title));
        long store = r.num("CateringStoreId", -1);
        if (r.state.store(store) == null) {
            throw ApiException.error("no store " + r.str("CateringStoreId"));
        }
        int count = r.integer("ItemCount", 1);
        DiningLine line = r.state.scanBuy.catering.cart.stream().filter(l -> l.customerId == r.me().customerId
                && l.storeId == store && l.itemId == p.itemId).findFirst().orElse(null);
        int inCart = line == null ? 0 : line.num;
        if (count <= 0 || inCart + count > k.stock) {
            throw ApiException.error("only " + k.stock + " of " + p.title + " left");
        }
        if (line == null) {
            line = new DiningLine();
            line.customerId = r.me().customerId;
            line.storeId = store;
            line.itemId = p.itemId;
            r.state.scanBuy.catering.cart.add(line);
        }
        line.num += count;
        return Js.obj("localItemId", p.itemId, "title", p.title, "picUrl", p.picUrl, "memberPrice", k.price,
                "num", line.num);
    }

    /** The scan-buy store list (city, district, nearest first) with the dining flags. */
    private static JsonObject diningStores(Req r) {
        Catering c = r.state.scanBuy.catering;
        JsonObject o = OrderPayApi.scanBuyStores(r);
        for (com.google.gson.JsonElement e : o.getAsJsonArray("storeList")) {
            JsonObject store = e.getAsJsonObject();
            store.addProperty("isOpenTableManage", c.tableManageStoreIds.contains(store.get("storeId").getAsLong()) ? "1" : "0");
        }
        o.addProperty("isCarteringItemSupportScanBuy", c.itemScanBuy);
        return o;
    }

    /** Whether the store lies in the district the request's RegionCode names (every store when none is named). */
    static boolean inRegion(Req r, ShopState.Store s) {
        String region = r.str("RegionCode");
        return region.isEmpty() || region.equals(r.state.scanBuy.storeRegions.get(s.storeId));
    }

    /** The goods on sale with this bar code; 001 when the shop has none. */
    private static JsonObject goodsOfBarCode(Req r) throws ApiException {
        String code = r.str("BarCode");
        JsonObject o = CatalogApi.products(r, p -> !p.barCode.isEmpty() && p.barCode.equals(code));
        if (o.getAsJsonArray("itemList").isEmpty()) {
            throw ApiException.error("no goods with the bar code " + code);
        }
        return o;
    }

    /**
     * The cities with a store, by province (areaList [{provinceName, cityList [{cityName, phoneAreaCode,
     * regionList [{regionName}]}]}]); the phone area code is the prefix of the city's store phone numbers.
     */
    private static JsonObject cities(Req r) {
        Map<String, String> phoneCodes = new HashMap<>();
        Set<String> cities = new LinkedHashSet<>();
        for (ShopState.Store s : r.state.stores) {
            cities.add(s.city);
            if (s.mobile.contains("-")) {
                phoneCodes.putIfAbsent(s.city, s.mobile.substring(0, s.mobile.indexOf('-')));
            }
        }
        JsonArray provinces = new JsonArray();
        for (ShopState.Area province : r.state.areas) {
            JsonArray cityList = new JsonArray();
            for (ShopState.Area c : province.children) {
                if (cities.contains(c.name)) {
                    cityList.add(Js.obj("cityName", c.name, "phoneAreaCode", phoneCodes.getOrDefault(c.name, ""),
                            "regionList", Js.arr(c.children, d -> Js.obj("regionName", d.name))));
                }
            }
            if (!cityList.isEmpty()) {
                provinces.add(Js.obj("provinceName", province.name, "cityList", cityList));
            }
        }
        return Js.obj("areaList", provinces);
    }
}
