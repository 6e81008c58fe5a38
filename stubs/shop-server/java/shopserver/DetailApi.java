// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopState.Customer;
import shopserver.ShopState.Product;
import shopserver.ShopState.Sku;

/**
 * The product detail page: the detail and its SKU choices (keys as the app's ProDetailBean /
 * ProSkuInfoBean read them), discount packages (seed key "packages") and promotion product lists
 * (seed key "promotions").
 */
final class DetailApi {

    /** A discount package: one of each item for packagePrice a set. */
    static class Package {
        long packageId;
        String packageName = "";
        List<Long> itemIds = new ArrayList<>();
        BigDecimal packagePrice = BigDecimal.ZERO;
    }

    /** A promotion: its items at price x discount, from startDays to endDays (relative to the server start). */
    static class Promotion {
        long promotionId;
        String promotionName = "";
        String promotionTag = "";
        String promotionTips = "";
        List<Long> itemIds = new ArrayList<>();
        BigDecimal discount = BigDecimal.ONE;
        int startDays;
        int endDays;
        boolean paused;
    }

    /** Delivery by express, the one way the stand-in shop sends goods (deliveryBusinessType 1). */
    private static final JsonArray EXPRESS = new JsonArray();

    static {
        EXPRESS.add(Js.obj("deliveryTypeId", 1, "deliveryTypeName", "Express", "deliveryBusinessType", "1"));
    }

    private DetailApi() {
    }

    static void register(ShopServer s) {
        s.open("EasySupport.GetUpdateItemDetail", DetailApi::detail);
        s.open("EasySupport.GetItemSkuInfo", DetailApi::skuInfo);
        s.open("EasySupport.GetItemPackageInfo", DetailApi::packageInfo);
        s.open("EasySupport.GetItemPackageList", DetailApi::packageList);
        s.open("EasySupport.GetPackageItemList", r -> packageJson(r, pkg(r), false));
        s.user("EasySupport.SubmitBuyPackageItem", r -> packageJson(r, pkg(r), true));
        s.open("EasySupport.GetPromotionItemList", DetailApi::promotionItems);
    }

    // ---- detail and SKUs ----

    /** The detail; a product taken off sale answers 002 with its detail (the page shows it as off the shelf). */
    private static JsonObject detail(Req r) throws ApiException {
        ShopState st = r.state;
        Product p = st.productOrFail(CatalogApi.parseId(r.any("ItemId", "LocalItemId")));
        Customer viewer = r.optionalCustomer();
        if (viewer != null) {
            List<Long> browsed = st.orderPay.browsed.computeIfAbsent(viewer.customerId, k -> new ArrayList<>());
            browsed.remove(Long.valueOf(p.itemId));
            browsed.add(0, p.itemId);
        }
        JsonObject o = st.goodsJson(p, viewer);
        List<String> pics = p.pics.isEmpty() ? List.of(p.picUrl) : p.pics;
        o.add("picsPathList", Js.value(pics));
        o.addProperty("itemDesc", p.description);
        o.addProperty("businessId", st.business.businessId);
        o.addProperty("businessName", st.business.businessName);
        o.addProperty("storeCount", p.stock());
        o.addProperty("serverTime", ShopState.now());
        o.addProperty("itemType", "1");
        o.addProperty("isShowPackageItem", packagesOf(st, p.itemId).isEmpty() ? "0" : "1");
        o.add("deliveryTypeList", EXPRESS.deepCopy());
        o.addProperty("shoppingCartNum", viewer == null ? 0 : st.cartCount(viewer));
        if (!p.onSale) {
            throw new ApiException("002", "this product is no longer on sale", o);
        }
        return o;
    }

    private static JsonObject skuInfo(Req r) throws ApiException {
        ShopState st = r.state;
        Product p = st.productOrFail(CatalogApi.parseId(r.any("ItemId", "LocalItemId")));
        Customer viewer = r.optionalCustomer();
        JsonArray values = new JsonArray();
        JsonArray paths = new JsonArray();
        JsonArray items = new JsonArray();
        for (Sku k : p.skus) {
            values.add(Js.obj("valueId", k.skuId, "name", k.name, "storeCount", k.stock));
            paths.add(Js.obj("skuId", k.skuId, "skuPropsGroup", "1:" + k.skuId));
            long inCart = viewer == null ? 0 : st.cart.stream()
                    .filter(l -> l.customerId == viewer.customerId && l.skuId == k.skuId).mapToLong(l -> l.num).sum();
            items.add(Js.obj("skuId", k.skuId, "valueName", k.name, "price", k.price, "memberPrice", k.price,
                    "quantity", k.stock, "limitQuantity", 0, "minItemBuyNum", 1, "isPromotion", 0,
                    "picUrl", k.picUrl.isEmpty() ? p.picUrl : k.picUrl, "shoppingCartNum", inCart));
        }
        Sku first = p.skus.isEmpty() ? null : p.skus.get(0);
        return Js.obj("localItemId", p.itemId, "title", p.title, "picUrl", p.picUrl, "price", p.price,
                "memberPrice", first == null ? p.price : first.price, "storeCount", p.stock(),
                "minItemBuyNum", 1, "limitQuantity", 0, "businessType", 0,
                "stockType", r.integer("StockType", 0), "shoppingCartNum", viewer == null ? 0 : st.cartCount(viewer),
                "skuProps", Js.value(List.of(Js.obj("propId", "1", "propName", "Size", "values", values))),
                "ppathIdMap", paths, "itemInfoList", items, "deliveryTypeList", EXPRESS.deepCopy());
    }

    // ---- discount packages ----

    private static List<Package> packagesOf(ShopState st, long itemId) {
        return st.packages.stream().filter(k -> k.itemIds.contains(itemId)).toList();
    }

    private static Package pkg(Req r) throws ApiException {
        long id = r.num("PackageId", -1);
        for (Package k : r.state.packages) {
            if (k.packageId == id) {
                return k;
            }
        }
        throw new ApiException("003", "this package no longer exists");
    }

    private static BigDecimal itemsTotal(ShopState st, Package k) throws ApiException {
        BigDecimal sum = BigDecimal.ZERO;
        for (long id : k.itemIds) {
            sum = sum.add(st.productOrFail(id).price);
        }
        return sum;
    }

    /** The detail page's package row: how many packages hold the item, the first one's items and saving. */
    private static JsonObject packageInfo(Req r) throws ApiException {
        ShopState st = r.state;
        List<Package> list = packagesOf(st, r.required("ItemId"));
        if (list.isEmpty()) {
            throw new ApiException("003", "no package holds this product");
        }
        Package k = list.get(0);
        List<Product> items = new ArrayList<>();
        for (long id : k.itemIds) {
            items.add(st.productOrFail(id));
        }
        Customer viewer = r.optionalCustomer();
        return Js.obj("packageNum", list.size(), "saveAmount", itemsTotal(st, k).subtract(k.packagePrice),
                "packageItemList", Js.arr(items, p -> st.goodsJson(p, viewer)));
    }

    private static JsonObject packageList(Req r) throws ApiException {
        return Js.obj("packageList", Js.arr(packagesOf(r.state, r.required("ItemId")),
                k -> Js.obj("packageId", k.packageId, "packageName", k.packageName)));
    }

    /**
     * A package for PackageNum sets with the SKUs chosen in JsonPackageItemInfo ({"itemInfo":[{itemId, skuId}]};
     * a product with one SKU needs no choice). Buying (SubmitBuyPackageItem) checks the choices and the
     * stock: a missing choice gives 005, too little stock 004; the app goes on to its order page.
     */
    private static JsonObject packageJson(Req r, Package k, boolean buying) throws ApiException {
        ShopState st = r.state;
        Map<Long, Long> chosen = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.str("JsonPackageItemInfo")).getAsJsonObject()
                    .getAsJsonArray("itemInfo")) {
                JsonObject o = e.getAsJsonObject();
                chosen.put(o.get("itemId").getAsLong(), o.get("skuId").getAsLong());
            }
        } catch (RuntimeException notChosen) {
            // no (or no readable) choices: products with one SKU still need none
        }
        int sets = Math.max(1, r.integer("PackageNum", 1));
        int max = Integer.MAX_VALUE;
        JsonArray items = new JsonArray();
        for (long id : k.itemIds) {
            Product p = st.productOrFail(id);
            Sku sku = p.skus.size() == 1 ? p.skus.get(0) : p.sku(chosen.getOrDefault(id, 0L));
            if (sku == null && buying) {
                throw new ApiException("005", "please choose a specification of " + p.title);
            }
            int stock = sku == null ? p.stock() : sku.stock;
            max = Math.min(max, stock);
            items.add(Js.obj("localItemId", p.itemId, "title", p.title, "picUrl", p.picUrl,
                    "price", sku == null ? p.price : sku.price, "itemNum", 1, "storeCount", stock,
                    "isHasSku", p.skus.size() > 1 ? 1 : 0, "skuId", sku == null ? "" : sku.skuId,
                    "skuInfo", sku == null ? "" : "Size:" + sku.name));
        }
        if (buying && sets > max) {
            throw new ApiException("004", "only " + max + " sets of this package in stock");
        }
        BigDecimal n = BigDecimal.valueOf(sets);
        return Js.obj("packageId", k.packageId, "packageName", k.packageName, "businessId", st.business.businessId,
                "maxPackageNum", max, "totalAmount", k.packagePrice.multiply(n),
                "saveAmount", itemsTotal(st, k).subtract(k.packagePrice).multiply(n), "packageItemList", items);
    }

    // ---- promotion product lists ----

    /** promotionStatus: 1 upcoming, 2 running, 3 paused, 4 ended (the app's PromotionStatus). */
    private static JsonObject promotionItems(Req r) throws ApiException {
        ShopState st = r.state;
        long id = r.num("PromotionId", -1);
        Promotion m = st.promotions.stream().filter(x -> x.promotionId == id).findFirst()
                .orElseThrow(() -> ApiException.error("no such promotion"));
        String start = ShopState.daysFromNow(m.startDays);
        String end = ShopState.daysFromNow(m.endDays);
        int status = m.endDays <= 0 ? 4 : m.paused ? 3 : m.startDays > 0 ? 1 : 2;
        List<Product> items = new ArrayList<>();
        for (long itemId : m.itemIds) {
            Product p = st.product(itemId);
            if (p != null && p.onSale) {
                items.add(p);
            }
        }
        Customer viewer = r.optionalCustomer();
        JsonObject o = Js.page(r, "itemList", items, p -> {
            JsonObject g = st.goodsJson(p, viewer);
            g.addProperty("memberPrice", Js.money(p.price.multiply(m.discount)));
            g.addProperty("storeCount", p.stock());
            g.addProperty("discountLabel", m.promotionTag);
            return g;
        });
        o.addProperty("promotionId", m.promotionId);
        o.addProperty("promotionName", m.promotionName);
        o.addProperty("promotionTag", m.promotionTag);
        o.addProperty("promotionTips", m.promotionTips);
        o.addProperty("promotionStatus", status);
        o.addProperty("isShowPromotionTime", 1);
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("serverTime", ShopState.now());
        o.addProperty("businessId", st.business.businessId);
        o.addProperty("businessName", st.business.businessName);
        return o;
    }
}
