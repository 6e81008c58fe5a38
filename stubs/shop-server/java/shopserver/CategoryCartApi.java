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
        s.open("EasySupport.GetTakeAwayFormItemList", CategoryCartApi::takeAwayItems);
        // The next-day area (seed key "nextDayService"): its goods, categories, cart total and served regions.
        s.user("EasySupport.GetNextDayServiceItemList", CategoryCartApi::nextDayItems);
        s.user("EasySupport.GetNextDayServiceCategoryFilterList", CategoryCartApi::nextDayCategories);
        s.user("EasySupport.GetNextDayServiceStatistics", CategoryCartApi::nextDayStatistics);
        s.user("EasySupport.GetNextDayServiceAreaList", CategoryCartApi::nextDayAreas);
        s.user("EasySupport.GetIsSupportNextDayService", r -> {
            if (!r.state.nextDayService.regionCodes.contains(r.str("RegionCode"))) {
                throw ApiException.error("该地区暂不支持次日达服务");
            }
            return Js.obj("regionCode", r.str("RegionCode"));
        });
    }

    /** Seed key "nextDayService": the area's texts and fees, the regions (area codes) it serves and its goods. */
    static final class NextDay {
        String title = "";
        String tips = "";
        String deliveryTimeTips = "";
        String deliveryFee = "";
        String minDeliveryAmount = "";
        String maxFreeDeliveryAmount = "";
        List<String> regionCodes = new java.util.ArrayList<>();
        List<Long> itemIds = new java.util.ArrayList<>();
        /** The region each customer picked in the area's address picker (customer id to region code). */
        java.util.Map<Long, String> picked = new java.util.HashMap<>();
    }

    /**
     * SubmitDeliveryDetail with AddressType 2: the next-day address picker saves the customer's region for the area
     * (no delivery address is made); a region the area doesn't serve is refused.
     */
    static JsonObject pickNextDayRegion(Req r) throws ApiException {
        if (!r.state.nextDayService.regionCodes.contains(r.str("RegionCode"))) {
            throw ApiException.error("该地区暂不支持次日达服务");
        }
        r.state.nextDayService.picked.put(r.me().customerId, r.str("RegionCode"));
        return Js.obj("regionCode", r.str("RegionCode"));
    }

    private static boolean nextDayItem(ShopState st, long itemId) {
        return st.nextDayService.itemIds.contains(itemId);
    }

    /** The area's codes and names of a region (province, city, region), or null when no area has this code. */
    private static ShopState.Area[] areaOf(ShopState st, String regionCode) {
        for (ShopState.Area p : st.areas) {
            for (ShopState.Area c : p.children) {
                for (ShopState.Area g : c.children) {
                    if (g.code.equals(regionCode)) {
                        return new ShopState.Area[]{p, c, g};
                    }
                }
            }
        }
        return null;
    }

    /**
     * The next-day goods page: the customer's default address counts when the area serves its region;
     * else the RegionCode sent, or the one the customer picked in the area's picker, when served. JsonItemCategoryId
     * {"CategoryInfo":[{First/Second/ThirdCategoryId}]}: the deepest level set filters; KeyWord the title.
     */
    private static JsonObject nextDayItems(Req r) {
        ShopState st = r.state;
        NextDay nd = st.nextDayService;
        Address home = null;
        for (Address a : st.addresses) {
            if (a.customerId == r.me().customerId && (home == null || a.isDefault)) {
                home = a;
            }
        }
        long only = category(r);
        String word = r.str("KeyWord").toLowerCase(java.util.Locale.ROOT);
        JsonObject o = CatalogApi.products(r, p -> nextDayItem(st, p.itemId) && (only == 0 || st.inCategory(p, only))
                && (word.isEmpty() || p.title.toLowerCase(java.util.Locale.ROOT).contains(word)), null);
        boolean homeServed = home != null && nd.regionCodes.contains(home.regionCode);
        String region = r.str("RegionCode").isEmpty() ? nd.picked.getOrDefault(r.me().customerId, "") : r.str("RegionCode");
        ShopState.Area[] picked = nd.regionCodes.contains(region) ? areaOf(st, region) : null;
        Object[] kv = {"nextDayServiceTitle", nd.title, "nextDayServiceTips", nd.tips,
                "nextDayDeliveryTimeTips", nd.deliveryTimeTips, "nextDayDeliveryFee", nd.deliveryFee,
                "nextDayMinDeliveryAmount", nd.minDeliveryAmount, "nextDayMaxFreeDeliveryAmount", nd.maxFreeDeliveryAmount,
                "nextDayServiceBannerUrl", "", "businessName", st.business.businessName, "businessLogo", st.business.businessLogo,
                "nextDayIsSetCustomerAddress", home != null ? 1 : 0, "nextDayIsCustomerRange", homeServed ? 1 : 0,
                "nextDayCustomerRegionCode", home == null ? "" : home.regionCode,
                "nextDayCustomerProvinceName", home == null ? "" : home.provinceName,
                "nextDayCustomerCityName", home == null ? "" : home.cityName,
                "nextDayCustomerRegionName", home == null ? "" : home.regionName,
                "nextDayIsSetDefaultAddress", picked != null ? 1 : 0, "nextDayIsRange", picked != null ? 1 : 0,
                "nextDayRegionCode", picked == null ? "" : picked[2].code,
                "nextDayProvinceName", picked == null ? "" : picked[0].name,
                "nextDayCityName", picked == null ? "" : picked[1].name,
                "nextDayRegionName", picked == null ? "" : picked[2].name};
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], Js.value(kv[i + 1]));
        }
        return o;
    }

    /** JsonItemCategoryId {"CategoryInfo":[{First/Second/ThirdCategoryId}]}: the deepest level set (0: none). */
    private static long category(Req r) {
        long category = 0;
        if (r.str("JsonItemCategoryId").contains("CategoryInfo")) {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.str("JsonItemCategoryId"))
                    .getAsJsonObject().getAsJsonArray("CategoryInfo")) {
                for (String k : new String[]{"FirstCategoryId", "SecondCategoryId", "ThirdCategoryId"}) {
                    String v = e.getAsJsonObject().has(k) ? e.getAsJsonObject().get(k).getAsString() : "";
                    category = v.matches("[1-9][0-9]*") ? Long.parseLong(v) : category;
                }
            }
        }
        return category;
    }

    /**
     * The takeaway menu's goods of the chosen category level. OrderType 0 as stored, 1 sales, 2 price;
     * OrderTypeIndex 1 ascending, else descending (the menu's sort tabs start at 0 and toggle).
     */
    private static JsonObject takeAwayItems(Req r) {
        long only = category(r);
        java.util.Comparator<ShopState.Product> order = switch (r.integer("OrderType", 0)) {
            case 1 -> java.util.Comparator.comparingInt(p -> p.saleNum);
            case 2 -> java.util.Comparator.comparing(p -> p.price);
            default -> null;
        };
        return CatalogApi.products(r, p -> only == 0 || r.state.inCategory(p, only),
                order == null || r.integer("OrderTypeIndex", 0) == 1 ? order : order.reversed());
    }

    /** The first levels holding next-day goods, with their second levels holding some. */
    private static JsonObject nextDayCategories(Req r) {
        ShopState st = r.state;
        java.util.function.LongPredicate holds = id -> st.products.stream()
                .anyMatch(p -> p.onSale && nextDayItem(st, p.itemId) && st.inCategory(p, id));
        com.google.gson.JsonArray first = new com.google.gson.JsonArray();
        for (ShopState.Category c1 : st.categories) {
            if (c1.parentId != 0 || !holds.test(c1.categoryId)) {
                continue;
            }
            List<ShopState.Category> seconds = st.categories.stream()
                    .filter(c -> c.parentId == c1.categoryId && holds.test(c.categoryId)).toList();
            first.add(Js.obj("firstLevelId", c1.categoryId, "firstLevelName", c1.name, "categoryType", "1",
                    "isThirdLevel", "0", "secondLevelList", Js.arr(seconds, c2 -> Js.obj("secondLevelId", c2.categoryId,
                            "secondLevelName", c2.name, "categoryType", "1", "thirdLevelList", new com.google.gson.JsonArray()))));
        }
        return Js.obj("firstLevelList", first);
    }

    /** The caller's next-day goods in the cart: how many pieces, and the total of the chosen lines. */
    private static JsonObject nextDayStatistics(Req r) {
        int count = 0;
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (ShopState.CartLine l : r.state.cart) {
            ShopState.Product p = r.state.product(l.itemId);
            if (l.customerId == r.me().customerId && p != null && nextDayItem(r.state, l.itemId)) {
                count += l.num;
                if (l.selected) {
                    total = total.add(p.price.multiply(java.math.BigDecimal.valueOf(l.num)));
                }
            }
        }
        return Js.obj("shopCartNum", count, "totalAmount", total);
    }

    /** The served regions, by province and city (NextDayServiceAddressBean). */
    private static JsonObject nextDayAreas(Req r) {
        com.google.gson.JsonArray cities = new com.google.gson.JsonArray();
        for (ShopState.Area p : r.state.areas) {
            for (ShopState.Area c : p.children) {
                List<ShopState.Area> served = c.children.stream()
                        .filter(g -> r.state.nextDayService.regionCodes.contains(g.code)).toList();
                if (!served.isEmpty()) {
                    cities.add(Js.obj("provinceName", p.name, "provinceCode", p.code, "cityName", c.name, "cityCode", c.code,
                            "regionList", Js.arr(served, g -> Js.obj("regionName", g.name, "regionCode", g.code))));
                }
            }
        }
        return Js.obj("cityList", cities);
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
                "isCrossStorePick", r.state.stores.size() > 1 ? "1" : "0", // pick-up at any store (GetStorePickList)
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
