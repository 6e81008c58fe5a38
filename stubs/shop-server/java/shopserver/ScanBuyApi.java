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
    }

    /** Dining: whether dishes may be scanned ("1"), the stores that seat guests at tables, the dining cart. */
    static class Catering {
        String itemScanBuy = "0";
        List<Long> tableManageStoreIds = new ArrayList<>();
        List<DiningLine> cart = new ArrayList<>();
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
        s.user("EasySupport.GetScanPurchaseAreaList", ScanBuyApi::cities);
        s.open("EasySupport.GetItemListByBarCode", ScanBuyApi::goodsOfBarCode);
        s.user("EasySupport.GetCateringStoreList", ScanBuyApi::diningStores);
        s.user("EasySupport.GetCateringRegionListByCityPhoneCode", OrderPayApi::scanBuyRegions);
        s.user("EasySupport.GetCateringShopCartCount", r -> Js.obj("num", r.state.scanBuy.catering.cart.stream()
                .filter(l -> l.customerId == r.me().customerId && l.storeId == r.num("CateringStoreId", -1))
                .mapToInt(l -> l.num).sum()));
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
