// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/**
 * The whole shop in memory: the seed data (loaded from seed.json by Gson, field names = seed
 * keys) plus what the calls create (sessions, cart lines, orders, refunds, favourites...).
 * Callers hold the instance's lock while they read or change it.
 */
public class ShopState {

    // ---- seed types ----

    static class Business {
        String businessId = "1";
        String businessName = "";
        String businessLogo = "";
        String businessMobile = "";
        String guiderAlias = "";
        String html5Url = "";
        String protocolTitle = "";
        int homeRefreshMinutes = 10;
        BigDecimal postFee = BigDecimal.ZERO;
        BigDecimal freePostFrom = BigDecimal.ZERO;
        int pointsPerYuan = 1;
        int pointsPerYuanOff = 100;
        String phoneAreaCodeType = "0";
        List<PhoneAreaCode> phoneAreaCodes = new ArrayList<>();
    }

    static class PhoneAreaCode {
        String countryName = "";
        String phoneAreaCode = "";
        String title = "";
    }

    static class AppVersion {
        String versionName = "";
        int versionCode;
        String description = "";
        String updateUrl = "";
        boolean forceUpdate;
        String newPackageName = "";
    }

    static class Guider {
        long guiderId;
        String guiderCode = "";
        String nick = "";
        String logo = "";
        String mobile = "";
        long storeId;
    }

    static class Store {
        long storeId;
        String storeName = "";
        String address = "";
        String city = "";
        String mobile = "";
        String openTime = "";
        String picUrl = "";
        double longitude;
        double latitude;
    }

    static class Customer {
        long customerId;
        String mobile = "";
        String password = "";
        String nickName = "";
        String realName = "";
        String sex = "0";
        String birthDay = "";
        String logo = "";
        String province = "";
        String city = "";
        String area = "";
        String address = "";
        long guiderId;
        long storeId;
        long points;
        BigDecimal balance = BigDecimal.ZERO;
        String balancePassword = "";
        int vipLevel;
        long growth;
        String registerTime = "";
        String lastLoginTime = "";
    }

    static class Category {
        long categoryId;
        long parentId;
        String name = "";
        String picUrl = "";
    }

    static class Brand {
        long brandId;
        String brandName = "";
        String logo = "";
        long classId;
        String className = "";
    }

    static class Sku {
        long skuId;
        String name = "";
        BigDecimal price = BigDecimal.ZERO;
        int stock;
        String picUrl = "";
    }

    static class Product {
        long itemId;
        String title = "";
        long categoryId;
        long brandId;
        String picUrl = "";
        List<String> pics = new ArrayList<>();
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal marketPrice = BigDecimal.ZERO;
        BigDecimal memberPrice = BigDecimal.ZERO;
        int saleNum;
        String description = "";
        String barCode = "";
        boolean onSale = true;
        /** The national pavilion (GetCountryItemList) the product is shown in, 0 none, and that country's name. */
        long countryId;
        String country = "";
        List<Sku> skus = new ArrayList<>();
        List<Evaluation> evaluations = new ArrayList<>();

        int stock() {
            int total = 0;
            for (Sku s : skus) {
                total += s.stock;
            }
            return total;
        }

        Sku sku(long skuId) {
            for (Sku s : skus) {
                if (s.skuId == skuId) {
                    return s;
                }
            }
            return null;
        }
    }

    static class Evaluation {
        long evaluationId;
        long customerId;
        String nickName = "";
        String content = "";
        List<String> picUrls = new ArrayList<>();
        String time = "";
    }

    static class Address {
        long deliveryId;
        long customerId;
        String receiverName = "";
        String receiverMobile = "";
        String provinceCode = "";
        String provinceName = "";
        String cityCode = "";
        String cityName = "";
        String regionCode = "";
        String regionName = "";
        String detailAdress = "";
        String locationAdress = "";
        String longitude = "";
        String latitude = "";
        boolean isDefault;
        boolean selected;
    }

    static class Area {
        String code = "";
        String name = "";
        List<Area> children = new ArrayList<>();
    }

    static class Coupon {
        long couponId;
        String title = "";
        int couponType = 1;
        BigDecimal value = BigDecimal.ZERO;
        BigDecimal minAmount = BigDecimal.ZERO;
        int validDays = 30;
        int stock;
        int perCustomer = 1;
        List<Long> itemIds = new ArrayList<>();
    }

    static class CouponRecord {
        long recordId;
        long couponId;
        long customerId;
        int status;
        String receiveTime = "";
        String endTime = "";
        long orderId;
        boolean read;
        long exchangeId; // the points exchange it was taken for, 0 if none
    }

    static class Message {
        long messageId;
        long customerId;
        String title = "";
        String content = "";
        String createTime = "";
        boolean read;
    }

    static class Article {
        long articleId;
        String title = "";
        String summary = "";
        String picUrl = "";
        String content = "";
        String publishTime = "";
    }

    static class Banner {
        String picUrl = "";
        String linkType = "";
        String linkValue = "";
    }

    static class Block {
        long modularId;
        int modularType;
        String modularStyle = "1";
        String title = "";
        List<Banner> banners = new ArrayList<>();
        List<Long> itemIds = new ArrayList<>();
        List<Long> articleIds = new ArrayList<>();
    }

    static class Tab {
        long tabId;
        String title = "";
        String picUrl = "";
    }

    static class HomePage {
        long templateId = 1;
        String version = "1";
        List<Tab> tabs = new ArrayList<>();
        List<Block> blocks = new ArrayList<>();
    }

    static class PointExchange {
        long exchangeId;
        String title = "";
        String picUrl = "";
        long points;
        long couponId;
        int stock;
    }

    static class Reason {
        long reasonId;
        int reasonType;
        String reasonName = "";
    }

    static class Express {
        long expressId;
        String expressName = "";
    }

    static class Live {
        long liveId;
        String title = "";
        String coverPic = "";
        int status;
        String startTime = "";
        String rtmpPlayUrl = "";
        String vodPlayUrl = "";
        long storeId;
        List<Long> itemIds = new ArrayList<>();
        int heartBeatSeconds = 30;
    }

    // ---- created by calls ----

    static class CartLine {
        long cartId;
        long customerId;
        long itemId;
        long skuId;
        int num;
        boolean selected = true;
    }

    static class OrderLine {
        long itemOrderId;
        long itemId;
        long skuId;
        String title = "";
        String skuName = "";
        String picUrl = "";
        BigDecimal price = BigDecimal.ZERO;
        int num;
        int returnedNum;
        boolean evaluated;
    }

    static class Order {
        long orderId;
        String orderNo = "";
        long customerId;
        int status;
        String createTime = "";
        String payTime = "";
        String sendTime = "";
        String finishTime = "";
        String payType = "";
        BigDecimal itemAmount = BigDecimal.ZERO;
        BigDecimal postFee = BigDecimal.ZERO;
        BigDecimal couponAmount = BigDecimal.ZERO;
        BigDecimal pointAmount = BigDecimal.ZERO;
        BigDecimal payment = BigDecimal.ZERO;
        long pointsUsed;
        long couponRecordId;
        Address address;
        String buyerMemo = "";
        String expressName = "";
        String expressNo = "";
        List<OrderLine> lines = new ArrayList<>();
    }

    static class Refund {
        long moneyId;
        long orderId;
        long customerId;
        int refundType;
        int status;
        long reasonId;
        String reason = "";
        String remark = "";
        BigDecimal amount = BigDecimal.ZERO;
        List<Long> itemOrderIds = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        String applyTime = "";
        String expressName = "";
        String expressNo = "";
        String refundAccountType = "";
        Map<Long, Integer> returnNums = new HashMap<>(); // a return's count per order line (itemOrderId)
    }

    static class Favourite {
        long customerId;
        String type = "";
        long targetId;
        String time = "";
    }

    static class LogEntry {
        long customerId;
        String change = "";
        String title = "";
        String time = "";
        int kind;
    }

    // ---- state ----

    Business business = new Business();
    AppVersion version = new AppVersion();
    HomePage homePage = new HomePage();
    List<Guider> guiders = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Area> areas = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<CouponRecord> couponRecords = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Article> articles = new ArrayList<>();
    List<PointExchange> pointExchanges = new ArrayList<>();
    List<Reason> reasons = new ArrayList<>();
    List<Express> expressCompanies = new ArrayList<>();
    List<Live> lives = new ArrayList<>();
    List<String> hotWords = new ArrayList<>();
    FoundServiceApi.Data foundService = new FoundServiceApi.Data();
    HomeVideoApi.Pages homePages = new HomeVideoApi.Pages();
    CategoryCartApi.NextDay nextDayService = new CategoryCartApi.NextDay();
    List<HomeVideoApi.ShortVideo> shortVideos = new ArrayList<>();
    List<DetailApi.Package> packages = new ArrayList<>();
    List<DetailApi.Promotion> promotions = new ArrayList<>();
    List<Favourite> favourites = new ArrayList<>();
    List<LogEntry> pointLog = new ArrayList<>();
    List<LogEntry> balanceLog = new ArrayList<>();
    List<AccountApi.RechargeCard> rechargeCards = new ArrayList<>();
    List<CartLine> cart = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Refund> refunds = new ArrayList<>();
    SocialApi.Social social = new SocialApi.Social();
    OrderPayApi.Data orderPay = new OrderPayApi.Data();
    ScanBuyApi.Data scanBuy = new ScanBuyApi.Data();
    LogisticsApi.Data logistics = new LogisticsApi.Data();
    VipImApi.Data vipIm = new VipImApi.Data();
    Map<Long, RefundAccountApi.Account> refundAccounts = new HashMap<>(); // by refund (money) id; not seeded
    long nextId = 100000;

    transient Map<String, Long> tokens = new HashMap<>();
    transient Map<String, Long> refreshTokens = new HashMap<>();
    transient Map<Long, String[]> sessionOf = new HashMap<>();
    transient Map<String, String> verifyCodes = new HashMap<>();
    transient Map<Long, Map<Long, Long>> liveViewers = new HashMap<>();
    private transient final SecureRandom random = new SecureRandom();

    public static ShopState load(String seedJson) {
        ShopState s = ShopServer.GSON.fromJson(seedJson, ShopState.class);
        s.tokens = new HashMap<>();
        s.refreshTokens = new HashMap<>();
        s.sessionOf = new HashMap<>();
        s.verifyCodes = new HashMap<>();
        s.liveViewers = new HashMap<>();
        return s;
    }

    long newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String daysFromNow(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    // ---- sessions and verify codes ----

    /** Opens a new session for the customer; returns {userToken, userSecret, refreshToken}. */
    String[] openSession(Customer c) {
        closeSession(c);
        String[] s = {randomHex(16), randomHex(16), randomHex(16)};
        tokens.put(s[0], c.customerId);
        refreshTokens.put(s[2], c.customerId);
        sessionOf.put(c.customerId, s);
        c.lastLoginTime = now();
        return s;
    }

    void closeSession(Customer c) {
        String[] old = sessionOf.remove(c.customerId);
        if (old != null) {
            tokens.remove(old[0]);
            refreshTokens.remove(old[2]);
        }
    }

    boolean hasSession(Customer c) {
        return sessionOf.containsKey(c.customerId);
    }

    Customer customerByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : customer(id);
    }

    Customer customerByRefreshToken(String token) {
        Long id = refreshTokens.get(token);
        return id == null ? null : customer(id);
    }

    /** Issues a six-digit code for mobile and purpose; also printed, as no SMS goes out. */
    String issueVerifyCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        verifyCodes.put(mobile + "/" + purpose, code);
        System.out.println("[stand-in shop server] verify code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** The last code issued for mobile (any purpose), for tests and manual runs. */
    public String lastVerifyCode(String mobile) {
        String found = null;
        for (Map.Entry<String, String> e : verifyCodes.entrySet()) {
            if (e.getKey().startsWith(mobile + "/")) {
                found = e.getValue();
            }
        }
        return found;
    }

    /** True, and the code is used up, when code matches one issued for mobile. */
    boolean useVerifyCode(String mobile, String code) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        return verifyCodes.entrySet().removeIf(e -> e.getKey().startsWith(mobile + "/") && e.getValue().equals(code));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- look-ups ----

    Customer customer(long id) {
        for (Customer c : customers) {
            if (c.customerId == id) {
                return c;
            }
        }
        return null;
    }

    Customer customerByMobile(String mobile) {
        for (Customer c : customers) {
            if (c.mobile.equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    Product product(long id) {
        for (Product p : products) {
            if (p.itemId == id) {
                return p;
            }
        }
        return null;
    }

    Product productOrFail(long id) throws ApiException {
        Product p = product(id);
        if (p == null) {
            throw ApiException.error("no product with id " + id);
        }
        return p;
    }

    Category category(long id) {
        for (Category c : categories) {
            if (c.categoryId == id) {
                return c;
            }
        }
        return null;
    }

    Brand brand(long id) {
        for (Brand b : brands) {
            if (b.brandId == id) {
                return b;
            }
        }
        return null;
    }

    Store store(long id) {
        for (Store s : stores) {
            if (s.storeId == id) {
                return s;
            }
        }
        return null;
    }

    Guider guider(long id) {
        for (Guider g : guiders) {
            if (g.guiderId == id) {
                return g;
            }
        }
        return null;
    }

    Coupon coupon(long id) {
        for (Coupon c : coupons) {
            if (c.couponId == id) {
                return c;
            }
        }
        return null;
    }

    Live live(long id) {
        for (Live l : lives) {
            if (l.liveId == id) {
                return l;
            }
        }
        return null;
    }

    /** Any customer's order by id (the seller's side: StandIn steps). */
    Order order(long orderId) throws ApiException {
        for (Order o : orders) {
            if (o.orderId == orderId) {
                return o;
            }
        }
        throw ApiException.error("no order " + orderId);
    }

    Order order(Customer c, long orderId) throws ApiException {
        return order(c, String.valueOf(orderId));
    }

    /** The customer's order by id or by order number. */
    Order order(Customer c, String idOrNo) throws ApiException {
        for (Order o : orders) {
            if (o.customerId == c.customerId && (String.valueOf(o.orderId).equals(idOrNo) || o.orderNo.equals(idOrNo))) {
                return o;
            }
        }
        throw ApiException.error("no order " + idOrNo + " for this customer");
    }

    /** True when category id is the product's category or one of its ancestors. */
    boolean inCategory(Product p, long categoryId) {
        Category c = category(p.categoryId);
        while (c != null) {
            if (c.categoryId == categoryId) {
                return true;
            }
            c = c.parentId == 0 ? null : category(c.parentId);
        }
        return false;
    }

    boolean isFavourite(Customer c, String type, long targetId) {
        if (c == null) {
            return false;
        }
        for (Favourite f : favourites) {
            if (f.customerId == c.customerId && f.type.equals(type) && f.targetId == targetId) {
                return true;
            }
        }
        return false;
    }

    int cartCount(Customer c) {
        int n = 0;
        for (CartLine l : cart) {
            if (l.customerId == c.customerId) {
                n += l.num;
            }
        }
        return n;
    }

    void addPoints(Customer c, long change, String title) {
        c.points += change;
        LogEntry e = new LogEntry();
        e.customerId = c.customerId;
        e.change = (change >= 0 ? "+" : "") + change;
        e.title = title;
        e.time = now();
        e.kind = change >= 0 ? 1 : 2;
        pointLog.add(0, e);
    }

    void addBalance(Customer c, BigDecimal change, String title) {
        c.balance = c.balance.add(change);
        LogEntry e = new LogEntry();
        e.customerId = c.customerId;
        e.change = (change.signum() >= 0 ? "+" : "") + Js.money(change);
        e.title = title;
        e.time = now();
        e.kind = change.signum() >= 0 ? 1 : 2;
        balanceLog.add(0, e);
    }

    // ---- views shared by several calls ----

    /** A product as a list entry (the app's GoodsBean keys). */
    JsonObject goodsJson(Product p, Customer viewer) {
        Brand b = brand(p.brandId);
        Sku first = p.skus.isEmpty() ? null : p.skus.get(0);
        return Js.obj("localItemId", p.itemId, "goodsId", p.itemId, "goodsName", p.title, "title", p.title,
                "picUrl", p.picUrl, "picPath", p.picUrl,
                "salesPrice", p.price, "price", p.price, "promotionPrice", p.price,
                "memberPrice", p.memberPrice, "marketPrice", p.marketPrice,
                "stockNum", p.stock(), "saleNum", p.saleNum,
                "itemStatus", !p.onSale ? 1 : p.stock() == 0 ? 2 : 0,
                "isHasSku", p.skus.size() > 1 ? 1 : 0, "skuId", first == null ? "" : first.skuId,
                "brandId", p.brandId, "brandName", b == null ? "" : b.brandName,
                "tmallShopId", business.businessId, "tmallShopName", business.businessName,
                "hasLike", isFavourite(viewer, "item", p.itemId) ? 1 : 0,
                "likeNum", likeCount("item", p.itemId));
    }

    int likeCount(String type, long targetId) {
        int n = 0;
        for (Favourite f : favourites) {
            if (f.type.equals(type) && f.targetId == targetId) {
                n++;
            }
        }
        return n;
    }

    JsonObject storeJson(Store s, double lng, double lat) {
        return Js.obj("storeId", s.storeId, "storeName", s.storeName, "address", s.address,
                "storeAddress", s.address, "city", s.city, "mobile", s.mobile, "openTime", s.openTime,
                "picUrl", s.picUrl, "longitude", s.longitude, "latitude", s.latitude,
                "distance", (lng == 0 && lat == 0) ? "" : String.format("%.2f", distanceKm(s, lng, lat)));
    }

    static double distanceKm(Store s, double lng, double lat) {
        double r = Math.PI / 180;
        double a = Math.sin((s.latitude - lat) * r / 2) * Math.sin((s.latitude - lat) * r / 2)
                + Math.cos(lat * r) * Math.cos(s.latitude * r)
                * Math.sin((s.longitude - lng) * r / 2) * Math.sin((s.longitude - lng) * r / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
