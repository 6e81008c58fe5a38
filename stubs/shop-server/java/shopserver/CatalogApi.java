// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import shopserver.ShopState.Article;
import shopserver.ShopState.Block;
import shopserver.ShopState.Brand;
import shopserver.ShopState.Category;
import shopserver.ShopState.Customer;
import shopserver.ShopState.Evaluation;
import shopserver.ShopState.Product;
import shopserver.ShopState.Sku;

/** Home page blocks, categories, brands, product lists and search, product detail, SKUs, reviews, articles. */
final class CatalogApi {

    /** OrderType values for sorted lists; OrderTypeIndex 1 means descending. */
    static final int SORT_SALES = 1;
    static final int SORT_PRICE = 2;
    static final int SORT_NEWEST = 3;

    private CatalogApi() {
    }

    static void register(ShopServer s) {
        // GetCustomerHome, GetTemplateTabList, GetModularArticleList and GetNewActiveInfomationList: HomeVideoApi (seed key homePages)
        s.open("EasySupport.GetItemCategoryList", CatalogApi::categoryTree);
        s.open("EasySupport.GetCustomerProTypeList", CatalogApi::proTypes);
        s.open("EasySupport.GetItemCategoryFilterList", CatalogApi::categoryTree);
        s.open("EasySupport.GetAllBrandList", CatalogApi::allBrands);
        s.open("EasySupport.GetBrandClassList", CatalogApi::brandClasses);
        s.open("EasySupport.GetItemBrandFilterList", CatalogApi::brandFilter);
        s.open("EasySupport.GetBrandCategoryFilterList", CatalogApi::brandCategoryFilter);
        s.open("EasySupport.GetBrandItemList", CatalogApi::brandArea);
        s.open("EasySupport.GetCountryItemList", CatalogApi::countryArea);
        s.open("EasySupport.GetNewSearchProductListByKeyword", CatalogApi::search);
        s.open("EasySupport.GetNewCustomerProductList", CatalogApi::customerProducts);
        s.open("EasySupport.GetNewQuickDeliveryItemList", CatalogApi::quickDelivery);
        s.open("EasySupport.GetHotSearchWordList", r -> Js.obj("hotSearchWordList",
                Js.arr(r.state.hotWords, w -> Js.obj("hotSearchWord", w))));
        // GetUpdateItemDetail and GetItemSkuInfo: DetailApi (keys of ProDetailBean / ProSkuInfoBean)
        s.open("EasySupport.GetNewItemDetail", r -> detail(r, r.any("ItemId", "LocalItemId")));
        s.open("EasySupport.GetItemInfo", r -> detail(r, r.any("LocalItemId", "ItemId")));
        s.open("EasySupport.GetItemEvaluationList", CatalogApi::evaluations);
        s.open("EasySupport.GetItemEvaluationInfo", CatalogApi::evaluationInfo);
        s.user("EasySupport.SubmitItemEvaluation", CatalogApi::submitEvaluation);
        s.open("EasySupport.GetRecommItemList", r -> products(r, p -> p.onSale));
        s.open("EasySupport.GetItemRecommListInfo", CatalogApi::recommended);
        s.open("EasySupport.GetModularItemList", CatalogApi::blockItems);
        s.open("EasySupport.GetActiveInfomationList", r -> Js.page(r, "articleList", r.state.articles, CatalogApi::articleJson));
        s.open("EasySupport.GetItemInfoByBarCode", r -> detail(r, String.valueOf(byBarCode(r).itemId)));
        // a product link's QR code (ItemId from the link; StoreNo is not modelled)
        s.open("EasySupport.GetItemInfoByQrCode", r -> detail(r, r.str("ItemId")));
        // GetItemListByBarCode: ScanBuyApi
    }

    // ---- home page ----

    private static Block block(Req r) throws ApiException {
        long id = r.num("ModularId", -1);
        for (Block b : r.state.homePage.blocks) {
            if (b.modularId == id) {
                return b;
            }
        }
        throw ApiException.error("no page block " + id);
    }

    private static JsonObject blockItems(Req r) throws ApiException {
        Block b = block(r);
        List<Product> items = new ArrayList<>();
        for (long id : b.itemIds) {
            Product p = r.state.product(id);
            if (p != null) {
                items.add(p);
            }
        }
        Customer viewer = r.optionalCustomer();
        return Js.page(r, "itemList", items, p -> r.state.goodsJson(p, viewer));
    }

    static JsonObject articleJson(Article a) {
        return Js.obj("articleId", a.articleId, "id", a.articleId, "title", a.title, "summary", a.summary,
                "picUrl", a.picUrl, "content", a.content, "publishTime", a.publishTime);
    }

    // ---- categories and brands ----

    private static JsonObject categoryTree(Req r) {
        ShopState st = r.state;
        long only = r.num("FirstLevelId", r.num("CategoryLevelId", 0));
        // The filter list of a second or third level (CategoryType 2/3): its first level, holding
        // only its own second level when that one has third levels (else all the siblings).
        long onlySecond = 0;
        int level = r.integer("CategoryType", 1);
        Category given = st.category(only);
        if (level >= 2 && given != null) {
            Category second = level == 3 ? st.category(given.parentId) : given;
            if (second != null) {
                only = second.parentId;
                onlySecond = level == 3 || !children(st, second.categoryId).isEmpty() ? second.categoryId : 0;
            }
        }
        JsonArray first = new JsonArray();
        for (Category c1 : children(st, 0)) {
            if (only > 0 && c1.categoryId != only) {
                continue;
            }
            JsonArray second = new JsonArray();
            boolean third = false;
            for (Category c2 : children(st, c1.categoryId)) {
                if (onlySecond > 0 && c2.categoryId != onlySecond) {
                    continue;
                }
                List<Category> c3s = children(st, c2.categoryId);
                third |= !c3s.isEmpty();
                second.add(Js.obj("secondLevelId", c2.categoryId, "secondLevelName", c2.name, "picUrl", c2.picUrl,
                        "categoryType", "1", "total", count(st, c2.categoryId),
                        "thirdLevelList", Js.arr(c3s, c3 -> Js.obj("thirdLevelId", c3.categoryId,
                                "thirdLevelName", c3.name, "picUrl", c3.picUrl, "categoryType", "1"))));
            }
            first.add(Js.obj("firstLevelId", c1.categoryId, "firstLevelName", c1.name, "categoryType", "1",
                    "bannerUrl", c1.picUrl, "isThirdLevel", third ? "1" : "0", "total", count(st, c1.categoryId),
                    "secondLevelList", second));
        }
        return Js.obj("firstLevelList", first);
    }

    /**
     * Two-level goods types of the normal goods template: oneTypes, each with twoTypes. Id 0 named
     * "全部" stands first in both levels (all categories / the whole first level).
     */
    private static JsonObject proTypes(Req r) {
        ShopState st = r.state;
        JsonArray one = new JsonArray();
        one.add(Js.obj("id", "0", "name", "全部", "twoTypes", new JsonArray()));
        for (Category c1 : children(st, 0)) {
            JsonArray two = new JsonArray();
            two.add(Js.obj("id", "0", "name", "全部"));
            for (Category c2 : children(st, c1.categoryId)) {
                two.add(Js.obj("id", String.valueOf(c2.categoryId), "name", c2.name));
            }
            one.add(Js.obj("id", String.valueOf(c1.categoryId), "name", c1.name, "twoTypes", two));
        }
        return Js.obj("oneTypes", one);
    }

    /**
     * Goods list of the normal goods template: TypeId filters by category (0 all); OrderType is the
     * sort tab's position: 0 default, 1 most favourited, 2 sales, 3 price high to low, 4 price low
     * to high. The page's goods come as "items"; isShowShoppingCart is 1, as the stand-in shop sells
     * through the cart.
     */
    private static JsonObject customerProducts(Req r) {
        long typeId = r.num("TypeId", 0);
        ShopState st = r.state;
        Comparator<Product> order = switch (r.integer("OrderType", 0)) {
            case 1 -> Comparator.comparingInt((Product p) -> st.likeCount("item", p.itemId)).reversed();
            case 2 -> Comparator.comparingInt((Product p) -> p.saleNum).reversed();
            case 3 -> Comparator.comparing((Product p) -> p.price).reversed();
            case 4 -> Comparator.comparing((Product p) -> p.price);
            default -> null;
        };
        List<Product> list = new ArrayList<>(st.products.stream()
                .filter(p -> p.onSale && (typeId <= 0 || st.inCategory(p, typeId))).toList());
        if (order != null) {
            list.sort(order);
        }
        Customer viewer = r.optionalCustomer();
        JsonObject o = Js.page(r, "items", list, p -> st.goodsJson(p, viewer));
        o.addProperty("isShowShoppingCart", 1);
        return o;
    }

    private static List<Category> children(ShopState st, long parentId) {
        return st.categories.stream().filter(c -> c.parentId == parentId).toList();
    }

    private static long count(ShopState st, long categoryId) {
        return st.products.stream().filter(p -> p.onSale && st.inCategory(p, categoryId)).count();
    }

    private static JsonObject brandJson(ShopState st, Brand b, Customer viewer) {
        return Js.obj("brandId", b.brandId, "brandName", b.brandName, "brandLogo", b.logo, "logo", b.logo,
                "brandClassId", b.classId, "brandClassName", b.className,
                "itemCount", st.products.stream().filter(p -> p.brandId == b.brandId && p.onSale).count(),
                "isFavor", st.isFavourite(viewer, "brand", b.brandId) ? "1" : "0");
    }

    /** A brand's area: the brand (name, logo, favourite) and a page of its goods. */
    private static JsonObject brandArea(Req r) throws ApiException {
        Brand b = r.state.brand(r.num("BrandId", -1));
        if (b == null) {
            throw ApiException.error("no such brand");
        }
        JsonObject o = products(r, p -> p.brandId == b.brandId && inCategories(r, p, r.ids("JsonItemCategoryId")));
        Customer viewer = r.optionalCustomer();
        o.addProperty("brandId", String.valueOf(b.brandId));
        o.addProperty("brandName", b.brandName);
        o.addProperty("brandLogo", b.logo);
        o.addProperty("brandBannerUrl", "");
        o.addProperty("brandIntroduce", "");
        o.addProperty("isFavorBrand", r.state.isFavourite(viewer, "brand", b.brandId) ? "1" : "0");
        o.addProperty("totalItemNum", o.get("total").getAsString());
        o.addProperty("isShowShoppingCart", "1");
        return o;
    }

    /** A national pavilion: the country's name and a page of its goods on sale (NationalPavilionCountryListBean). */
    private static JsonObject countryArea(Req r) {
        long countryId = r.num("CountryId", -1);
        JsonObject o = products(r, p -> p.countryId == countryId);
        o.add("countryItemList", o.remove("itemList"));
        o.addProperty("countryTitle", r.state.products.stream().filter(p -> p.countryId == countryId)
                .map(p -> p.country).findFirst().orElse(""));
        o.addProperty("isShowShoppingCart", "1");
        return o;
    }

    private static JsonObject allBrands(Req r) {
        long classId = r.num("BrandClassId", 0);
        Customer viewer = r.optionalCustomer();
        List<Brand> list = r.state.brands.stream().filter(b -> classId <= 0 || b.classId == classId).toList();
        return Js.obj("brandList", Js.arr(list, b -> brandJson(r.state, b, viewer)), "total", list.size());
    }

    private static JsonObject brandClasses(Req r) {
        Map<Long, String> classes = new LinkedHashMap<>();
        for (Brand b : r.state.brands) {
            classes.putIfAbsent(b.classId, b.className);
        }
        return Js.page(r, "brandClassList", new ArrayList<>(classes.entrySet()),
                e -> Js.obj("brandClassId", e.getKey(), "brandClassName", e.getValue()));
    }

    private static JsonObject brandFilter(Req r) {
        long categoryId = r.num("CategoryLevelId", 0);
        Customer viewer = r.optionalCustomer();
        List<Brand> list = r.state.brands.stream().filter(b -> r.state.products.stream()
                .anyMatch(p -> p.brandId == b.brandId && (categoryId <= 0 || r.state.inCategory(p, categoryId)))).toList();
        return Js.obj("brandList", Js.arr(list, b -> brandJson(r.state, b, viewer)));
    }

    private static JsonObject brandCategoryFilter(Req r) {
        long brandId = r.num("BrandId", -1);
        List<Category> list = r.state.categories.stream().filter(c -> r.state.products.stream()
                .anyMatch(p -> p.brandId == brandId && p.categoryId == c.categoryId)).toList();
        return Js.obj("categoryList", Js.arr(list, c -> Js.obj("categoryId", c.categoryId, "categoryName", c.name)));
    }

    // ---- product lists ----

    private static boolean inCategories(Req r, Product p, List<Long> ids) {
        return ids.isEmpty() || ids.stream().anyMatch(id -> r.state.inCategory(p, id));
    }

    private static JsonObject search(Req r) {
        String word = r.any("KeyWord", "Keyword").toLowerCase(Locale.ROOT);
        List<Long> brandIds = r.ids("JsonBrandId");
        List<Long> categoryIds = r.ids("JsonItemCategoryId");
        if (r.str("JsonItemCategoryId").contains("CategoryInfo")) {
            // {"CategoryInfo":[{"FirstCategoryId","SecondCategoryId","ThirdCategoryId"}]}: the deepest level set filters
            categoryIds = new ArrayList<>();
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.str("JsonItemCategoryId"))
                    .getAsJsonObject().getAsJsonArray("CategoryInfo")) {
                for (String k : new String[]{"ThirdCategoryId", "SecondCategoryId", "FirstCategoryId"}) {
                    long id = e.getAsJsonObject().has(k) ? Req.field(Map.of("v", e.getAsJsonObject().get(k).getAsString()), 0, "v") : 0;
                    if (id > 0) {
                        categoryIds.add(id);
                        break;
                    }
                }
            }
        }
        List<Long> ids = categoryIds.stream().filter(id -> id != 0).toList();
        // This list's own sort codes (search and category-level screens): OrderType 1 price, 2 sales,
        // 3 favourites; OrderTypeIndex 1 ascending, else descending.
        Comparator<Product> order = switch (r.integer("OrderType", 0)) {
            case 1 -> Comparator.comparing(p -> p.price);
            case 2 -> Comparator.comparingInt(p -> p.saleNum);
            case 3 -> Comparator.comparingInt(p -> r.state.likeCount("item", p.itemId));
            default -> null;
        };
        JsonObject o = products(r, p -> (word.isEmpty() || p.title.toLowerCase(Locale.ROOT).contains(word)
                || p.description.toLowerCase(Locale.ROOT).contains(word))
                && (brandIds.isEmpty() || brandIds.contains(p.brandId))
                && inCategories(r, p, ids), order == null || r.integer("OrderTypeIndex", 0) == 1 ? order : order.reversed());
        // The search and category-level lists read the goods under "localItems".
        o.add("localItems", o.get("itemList"));
        return o;
    }

    /** Quick delivery: the keyword and category filter (category id 0 = all), with the pick store's id and name. */
    private static JsonObject quickDelivery(Req r) {
        String word = r.str("KeyWord").toLowerCase(Locale.ROOT);
        List<Long> categoryIds = r.ids("JsonItemCategoryId").stream().filter(id -> id != 0).toList();
        JsonObject o = products(r, p -> (word.isEmpty() || p.title.toLowerCase(Locale.ROOT).contains(word))
                && inCategories(r, p, categoryIds));
        ShopState.Store store = r.state.store(r.num("PickStoreId", -1));
        if (store != null) {
            o.addProperty("storeId", String.valueOf(store.storeId));
            o.addProperty("storeName", store.storeName);
        }
        return o;
    }

    /** A sorted page of the products on sale that pass the filter: {"total", "itemList"}. */
    static JsonObject products(Req r, Predicate<Product> filter) {
        Comparator<Product> order = switch (r.integer("OrderType", 0)) {
            case SORT_SALES -> Comparator.comparingInt(p -> p.saleNum);
            case SORT_PRICE -> Comparator.comparing(p -> p.price);
            case SORT_NEWEST -> Comparator.comparingLong(p -> p.itemId);
            default -> null;
        };
        return products(r, filter, order == null || r.integer("OrderTypeIndex", 0) != 1 ? order : order.reversed());
    }

    /** As above, in the given order (null: as stored). */
    static JsonObject products(Req r, Predicate<Product> filter, Comparator<Product> order) {
        List<Product> list = new ArrayList<>(r.state.products.stream().filter(p -> p.onSale).filter(filter).toList());
        if (order != null) {
            list.sort(order);
        }
        Customer viewer = r.optionalCustomer();
        return Js.page(r, "itemList", list, p -> r.state.goodsJson(p, viewer));
    }

    private static JsonObject recommended(Req r) throws ApiException {
        Product base = r.state.productOrFail(r.num("ItemId", -1));
        List<Product> list = new ArrayList<>(r.state.products.stream()
                .filter(p -> p.onSale && p.itemId != base.itemId).toList());
        list.sort(Comparator.comparing((Product p) -> p.categoryId != base.categoryId)
                .thenComparing(p -> -p.saleNum));
        Customer viewer = r.optionalCustomer();
        return Js.page(r, "itemList", list, p -> r.state.goodsJson(p, viewer));
    }

    private static Product byBarCode(Req r) throws ApiException {
        for (Product p : r.state.products) {
            if (!p.barCode.isEmpty() && p.barCode.equals(r.str("BarCode"))) {
                return p;
            }
        }
        throw ApiException.error("no product with this bar code");
    }

    // ---- product detail and SKUs ----

    private static JsonObject detail(Req r, String id) throws ApiException {
        ShopState st = r.state;
        Product p = st.productOrFail(parseId(id));
        Customer viewer = r.optionalCustomer();
        JsonObject o = st.goodsJson(p, viewer);
        Category cat = st.category(p.categoryId);
        List<String> pics = p.pics.isEmpty() ? List.of(p.picUrl) : p.pics;
        o.add("picsPathList", Js.value(pics));
        o.add("picUrlList", Js.value(pics));
        o.addProperty("description", p.description);
        o.addProperty("itemDesc", p.description);
        o.addProperty("categoryId", String.valueOf(p.categoryId));
        o.addProperty("categoryName", cat == null ? "" : cat.name);
        o.addProperty("businessId", st.business.businessId);
        o.addProperty("storeCount", String.valueOf(st.stores.size()));
        o.addProperty("serverTime", ShopState.now());
        o.addProperty("isPromotion", "0");
        o.addProperty("isPreSale", "0");
        o.addProperty("itemType", "0");
        o.addProperty("praiseTotal", String.valueOf(p.evaluations.size()));
        o.addProperty("total", String.valueOf(p.evaluations.size()));
        o.addProperty("shoppingCartNum", String.valueOf(viewer == null ? 0 : st.cartCount(viewer)));
        o.add("commentList", Js.arr(p.evaluations.subList(0, Math.min(2, p.evaluations.size())), CatalogApi::evaluationJson));
        o.add("skuList", Js.arr(p.skus, k -> skuJson(st, p, k, viewer)));
        return o;
    }

    static long parseId(String s) throws ApiException {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw ApiException.error("missing or bad product id");
        }
    }

    private static JsonObject skuJson(ShopState st, Product p, Sku k, Customer viewer) {
        long inCart = viewer == null ? 0 : st.cart.stream()
                .filter(l -> l.customerId == viewer.customerId && l.skuId == k.skuId).mapToLong(l -> l.num).sum();
        return Js.obj("skuId", k.skuId, "valueName", k.name, "stockName", k.name, "price", k.price,
                "memberPrice", k.price.min(p.memberPrice.signum() > 0 ? p.memberPrice : k.price),
                "quantity", k.stock, "limitQuantity", "0", "minItemBuyNum", "1", "isPromotion", "0",
                "picUrl", k.picUrl.isEmpty() ? p.picUrl : k.picUrl, "shoppingCartNum", inCart);
    }

    // ---- reviews ----

    private static JsonElement evaluationJson(Evaluation e) {
        return Js.obj("evaluationId", e.evaluationId, "customerId", e.customerId, "nickName", e.nickName,
                "content", e.content, "evaluationContent", e.content, "picUrls", e.picUrls, "createTime", e.time);
    }

    private static JsonObject evaluations(Req r) throws ApiException {
        Product p = r.state.productOrFail(parseId(r.any("LocalItemId", "ItemId")));
        boolean withPics = "1".equals(r.str("EvaluationType"));
        List<Evaluation> list = p.evaluations.stream().filter(e -> !withPics || !e.picUrls.isEmpty()).toList();
        // the comments list (ProEvalutionListBean): a page of the evaluations and the counts of its two filters
        JsonObject o = Js.page(r, "evaluationList", list, e -> Js.obj("customerName", e.nickName,
                "evaluationContent", e.content, "evaluationTime", e.time, "picUrlList", Js.value(e.picUrls)));
        o.addProperty("evaluationTotal", p.evaluations.size());
        o.addProperty("picEvaluationTotal", p.evaluations.stream().filter(e -> !e.picUrls.isEmpty()).count());
        return o;
    }

    private static JsonObject evaluationInfo(Req r) throws ApiException {
        Product p = r.state.productOrFail(parseId(r.any("ItemId", "LocalItemId")));
        long withPics = p.evaluations.stream().filter(e -> !e.picUrls.isEmpty()).count();
        return Js.obj("total", p.evaluations.size(), "picTotal", withPics,
                // the detail page's review row (ProEvaluationInfoBean): the count and the newest review
                "evaluationTotal", p.evaluations.size(), "evaluationList", Js.arr(p.evaluations.subList(0,
                        Math.min(1, p.evaluations.size())), e -> Js.obj("customerName", e.nickName,
                        "evaluationContent", e.content, "evaluationTime", e.time, "picUrlList", Js.value(e.picUrls))));
    }

    private static JsonObject submitEvaluation(Req r) throws ApiException {
        ShopState st = r.state;
        Customer c = r.me();
        long itemOrderId = r.num("ItemOrderId", -1);
        for (ShopState.Order o : st.orders) {
            for (ShopState.OrderLine l : o.lines) {
                if (o.customerId == c.customerId && l.itemOrderId == itemOrderId) {
                    if (o.status != CartOrderApi.FINISHED) {
                        throw ApiException.error("only received orders can be reviewed");
                    }
                    if (l.evaluated) {
                        throw ApiException.error("this item is already reviewed");
                    }
                    if (r.str("EvaluationContent").isEmpty()) {
                        throw ApiException.error("the review is empty");
                    }
                    Evaluation e = new Evaluation();
                    e.evaluationId = st.newId();
                    e.customerId = c.customerId;
                    e.nickName = c.nickName;
                    e.content = r.str("EvaluationContent");
                    e.picUrls = new ArrayList<>(List.of(r.str("PicUrls").split(",")));
                    e.picUrls.removeIf(String::isBlank);
                    e.time = ShopState.now();
                    st.productOrFail(l.itemId).evaluations.add(0, e);
                    l.evaluated = true;
                    return Js.obj("evaluationId", e.evaluationId);
                }
            }
        }
        throw ApiException.error("no such order item for this customer");
    }
}
