// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import shopserver.ShopState.Coupon;
import shopserver.ShopState.CouponRecord;
import shopserver.ShopState.Customer;
import shopserver.ShopState.Favourite;
import shopserver.ShopState.Message;
import shopserver.ShopState.PointExchange;

/** Coupons, points and their exchange, favourites (products and brands), messages. */
final class PromoApi {

    /** Coupon record states; also the Type filter of the coupon lists. */
    static final int COUPON_UNUSED = 0;
    static final int COUPON_USED = 1;
    static final int COUPON_EXPIRED = 2;

    private PromoApi() {
    }

    static void register(ShopServer s) {
        s.user("EasySupport.GetCustomerCouponList", PromoApi::myCoupons);
        s.user("EasySupport.GetUpdateCouponList", PromoApi::myCoupons);
        s.user("EasySupport.GetNoReadCouponList", PromoApi::unreadCoupons);
        s.open("EasySupport.GetItemCouponList", PromoApi::itemCoupons);
        s.open("EasySupport.GetCouponInfo", PromoApi::couponInfo);
        s.user("EasySupport.GetCouponDetail", r -> couponDetailJson(r, record(r.state, r.required("RecordId"), r.me())));
        s.user("EasySupport.GetItemListByCouponRecordId", r -> {
            Coupon c = r.state.coupon(record(r.state, r.required("RecordId"), r.me()).couponId);
            return CatalogApi.products(r, p -> c.itemIds.isEmpty() || c.itemIds.contains(p.itemId));
        });
        s.user("EasySupport.SubmitCoupon", PromoApi::claim);
        s.user("EasySupport.GetConponaWelfareList", PromoApi::welfareCoupons);
        s.user("EasySupport.SubmitItemCoupon", PromoApi::claim);
        s.user("EasySupport.GetPointDetailList", PromoApi::pointLog);
        s.user("EasySupport.GetPointExchangeList", PromoApi::exchangeRecords);
        s.user("EasySupport.GetNewPointExchaneList", r -> {
            // the points shop (IntegralExchangePageBean) reads availableExchageList / availablePoint
            JsonObject o = exchanges(r, "availableExchageList");
            o.addProperty("availablePoint", String.valueOf(r.me().points));
            return o;
        });
        s.user("EasySupport.SubmitCheckPointExchange", r -> exchangeJson(exchange(r, r.required("ExchangeId")), r.me()));
        s.user("EasySupport.SubmitPointExchane", PromoApi::doExchange);
        s.user("EasySupport.SubmitNewCustomerFavor", r -> toggle(r, "item", r.required("FavorTypeId"), r.str("FavorType")));
        s.user("EasySupport.GetNewCustomerFavorList", r -> Js.page(r, "easyAgentLikeItemModels",
                favouriteTargets(r, "item").stream().map(r.state::product).filter(p -> p != null).toList(),
                p -> r.state.goodsJson(p, r.me())));
        s.user("EasySupport.SubmitBrandFavor", r -> toggle(r, "brand", r.required("BrandId"), r.str("FavorType")));
        s.user("EasySupport.GetBrandFavorList", r -> Js.page(r, "brandFavorList",
                favouriteTargets(r, "brand").stream().map(r.state::brand).filter(b -> b != null).toList(),
                b -> Js.obj("brandId", b.brandId, "brandName", b.brandName, "brandLogo", b.logo, "logo", b.logo)));
        s.user("EasySupport.GetMessageCenter", PromoApi::messageCenter);
        s.user("EasySupport.GetCustomerMessageList", r -> Js.page(r, "messageList", messagesOf(r), PromoApi::messageJson));
        s.user("EasySupport.GetCustomerMessageDetail", PromoApi::readMessage);
        s.user("EasySupport.DeleteCustomerMessage", PromoApi::deleteMessage);
    }

    // ---- coupons ----

    private static Coupon coupon(Req r) throws ApiException {
        Coupon c = r.state.coupon(r.num("CouponId", -1));
        if (c == null) {
            throw ApiException.error("no such coupon");
        }
        return c;
    }

    static CouponRecord record(ShopState st, long recordId) throws ApiException {
        for (CouponRecord x : st.couponRecords) {
            if (x.recordId == recordId) {
                return x;
            }
        }
        throw ApiException.error("no such coupon");
    }

    private static CouponRecord record(ShopState st, long recordId, Customer c) throws ApiException {
        CouponRecord x = record(st, recordId);
        if (x.customerId != c.customerId) {
            throw ApiException.error("no such coupon");
        }
        expire(x);
        return x;
    }

    /** The customer's unused coupon, if the amount reaches its threshold. */
    static CouponRecord usableRecord(ShopState st, Customer c, long recordId, BigDecimal amount) throws ApiException {
        CouponRecord x = record(st, recordId, c);
        Coupon coupon = st.coupon(x.couponId);
        if (x.status != COUPON_UNUSED) {
            throw ApiException.error("this coupon is used or expired");
        }
        if (amount.compareTo(coupon.minAmount) < 0) {
            throw ApiException.error("this coupon needs an order of at least " + Js.money(coupon.minAmount));
        }
        return x;
    }

    private static void expire(CouponRecord x) {
        if (x.status == COUPON_UNUSED && !x.endTime.isEmpty() && x.endTime.compareTo(ShopState.now()) < 0) {
            x.status = COUPON_EXPIRED;
        }
    }

    private static long claimedBy(ShopState st, Coupon c, Customer who) {
        return who == null ? 0 : st.couponRecords.stream()
                .filter(x -> x.couponId == c.couponId && x.customerId == who.customerId).count();
    }

    static JsonObject couponJson(ShopState st, Coupon c, Customer viewer) {
        return Js.obj("couponId", c.couponId, "couponName", c.title, "couponTitle", c.title,
                "couponType", c.couponType, "couponValue", c.value, "couponValueStr", Js.money(c.value),
                "minAmount", c.minAmount, "couponTips", "orders from " + Js.money(c.minAmount),
                "validDays", c.validDays, "stock", c.stock, "receiveMaxNum", c.perCustomer,
                "alreadyReceiveNum", claimedBy(st, c, viewer));
    }

    /** A coupon; for the points shop's detail also the points and stock of its exchange offer and the viewer's points. */
    private static JsonObject couponInfo(Req r) throws ApiException {
        Coupon c = coupon(r);
        Customer viewer = r.optionalCustomer();
        JsonObject o = couponJson(r.state, c, viewer);
        r.state.pointExchanges.stream().filter(e -> e.couponId == c.couponId).findFirst().ifPresent(e -> {
            o.addProperty("exchangePointNum", e.points);
            o.addProperty("remainNum", e.stock);
        });
        o.addProperty("availablePoint", viewer == null ? 0 : viewer.points);
        return o;
    }

    private static JsonObject recordJson(ShopState st, CouponRecord x) {
        JsonObject o = couponJson(st, st.coupon(x.couponId), null);
        o.addProperty("recordId", String.valueOf(x.recordId));
        o.addProperty("status", String.valueOf(x.status));
        o.addProperty("startTime", x.receiveTime);
        o.addProperty("endTime", x.endTime);
        o.addProperty("orderId", String.valueOf(x.orderId));
        return o;
    }

    /** The voucher detail page: its code, validity, where it is taken (all stores, nearest first) and its terms. */
    private static JsonObject couponDetailJson(Req r, CouponRecord x) {
        JsonObject o = recordJson(r.state, x);
        Coupon c = r.state.coupon(x.couponId);
        double lng = r.money("Longitude").doubleValue();
        double lat = r.money("Latitude").doubleValue();
        List<ShopState.Store> stores = new java.util.ArrayList<>(r.state.stores);
        stores.sort(java.util.Comparator.comparingDouble(s -> ShopState.distanceKm(s, lng, lat)));
        o.addProperty("couponCode", String.format("%012d", x.recordId));
        o.addProperty("title", c.itemIds.isEmpty() ? "全店商品通用" : "指定商品可用");
        o.addProperty("isApplicableItem", c.itemIds.isEmpty() ? "0" : "1"); // 1: the range row opens the coupon's goods
        o.addProperty("subTitle", "满" + c.minAmount.stripTrailingZeros().toPlainString() + "可用");
        o.addProperty("couponFrom", "shop");
        o.addProperty("useCouponTerminal", 2);
        o.addProperty("useCouponTerminalTips", "线上线下通用");
        o.addProperty("totalStoreNum", stores.size());
        o.add("storeList", Js.arr(stores, s -> r.state.storeJson(s, lng, lat)));
        return o;
    }

    /** Type 0 the unused coupons, 1 the history: used and expired ones. */
    private static JsonObject myCoupons(Req r) {
        int type = r.integer("Type", COUPON_UNUSED);
        List<CouponRecord> list = r.state.couponRecords.stream().filter(x -> x.customerId == r.me().customerId)
                .peek(PromoApi::expire).filter(x -> (x.status == COUPON_UNUSED) == (type == COUPON_UNUSED)).toList();
        return Js.page(r, "availableCouponList", list, x -> recordJson(r.state, x));
    }

    private static JsonObject unreadCoupons(Req r) {
        List<CouponRecord> list = r.state.couponRecords.stream()
                .filter(x -> x.customerId == r.me().customerId && !x.read).toList();
        JsonObject o = Js.obj("total", list.size(), "couponList", Js.arr(list, x -> recordJson(r.state, x)));
        list.forEach(x -> x.read = true);
        return o;
    }

    /** The coupons open for claiming; recordId is the coupon id SubmitCoupon takes, isRecive "1" once claimed up to the limit. */
    private static JsonObject welfareCoupons(Req r) throws ApiException {
        Customer me = r.me();
        return Js.page(r, "couponList", r.state.coupons, c -> {
            JsonObject o = couponJson(r.state, c, me);
            o.addProperty("recordId", String.valueOf(c.couponId));
            o.addProperty("title", c.title);
            o.addProperty("isRecive", claimedBy(r.state, c, me) >= c.perCustomer ? "1" : "0");
            return o;
        });
    }

    private static JsonObject itemCoupons(Req r) {
        long itemId = r.num("LocalItemId", -1);
        Customer viewer = r.optionalCustomer();
        List<Coupon> list = r.state.coupons.stream().filter(c -> c.itemIds.isEmpty() || c.itemIds.contains(itemId)).toList();
        return Js.obj("total", list.size(), "availableCouponList", Js.arr(list, c -> couponJson(r.state, c, viewer)));
    }

    private static JsonObject claim(Req r) throws ApiException {
        Coupon c = coupon(r);
        CouponRecord x = give(r.state, c, r.me());
        JsonObject o = recordJson(r.state, x);
        o.addProperty("alreadyReceiveNum", String.valueOf(claimedBy(r.state, c, r.me())));
        return o;
    }

    static CouponRecord give(ShopState st, Coupon c, Customer who) throws ApiException {
        if (c.stock <= 0) {
            throw ApiException.error("this coupon is all gone");
        }
        if (claimedBy(st, c, who) >= c.perCustomer) {
            throw ApiException.error("you already have this coupon");
        }
        c.stock--;
        CouponRecord x = new CouponRecord();
        x.recordId = st.newId();
        x.couponId = c.couponId;
        x.customerId = who.customerId;
        x.status = COUPON_UNUSED;
        x.receiveTime = ShopState.now();
        x.endTime = ShopState.daysFromNow(c.validDays);
        st.couponRecords.add(0, x);
        return x;
    }

    // ---- points ----

    /** PointType 1 (the app's income tab) lists gains, any other (its spending tab sends 0) spends; pointNum unsigned. */
    private static JsonObject pointLog(Req r) {
        int kind = r.integer("PointType", 0) == 1 ? 1 : 2;
        JsonObject o = Js.page(r, "pointDetailList", r.state.pointLog.stream()
                        .filter(e -> e.customerId == r.me().customerId && e.kind == kind).toList(),
                e -> Js.obj("title", e.title, "pointNum", e.change.replaceFirst("^[+-]", ""), "created", e.time, "type", e.kind));
        o.addProperty("integralNum", String.valueOf(r.me().points));
        o.addProperty("pointNum", String.valueOf(r.me().points));
        return o;
    }

    private static PointExchange exchange(Req r, long id) throws ApiException {
        for (PointExchange e : r.state.pointExchanges) {
            if (e.exchangeId == id) {
                return e;
            }
        }
        throw ApiException.error("no such exchange");
    }

    private static JsonObject exchangeJson(PointExchange e, Customer c) {
        return Js.obj("exchangeId", e.exchangeId, "title", e.title, "picUrl", e.picUrl, "pointNum", e.points,
                "couponId", e.couponId, "stock", e.stock,
                // the points shop's IntegralExchangeBean names
                "recordId", e.exchangeId, "exchagePointNum", e.points, "surplusNum", e.stock, "exchageMethod", 0,
                "canExchange", c.points >= e.points && e.stock > 0 ? "1" : "0");
    }

    private static JsonObject exchanges(Req r, String listKey) {
        JsonObject o = Js.page(r, listKey, r.state.pointExchanges, e -> exchangeJson(e, r.me()));
        o.addProperty("pointNum", String.valueOf(r.me().points));
        return o;
    }

    /** The customer's own exchanges (the coupons they took for points), newest first; status as the coupon record's. */
    private static JsonObject exchangeRecords(Req r) {
        List<CouponRecord> list = r.state.couponRecords.stream()
                .filter(x -> x.customerId == r.me().customerId && x.exchangeId != 0).peek(PromoApi::expire).toList();
        JsonObject o = Js.page(r, "pointExchageList", list, x -> {
            PointExchange e = r.state.pointExchanges.stream().filter(y -> y.exchangeId == x.exchangeId).findFirst().get();
            return Js.obj("title", e.title, "picUrl", e.picUrl, "pointNum", e.points, "exchageCode", x.recordId,
                    "created", x.receiveTime, "exchageMethod", 0, "exchageStatus", x.status,
                    "exchangeType", r.state.coupon(x.couponId).couponType);
        });
        o.addProperty("pointNum", String.valueOf(r.me().points));
        return o;
    }

    private static JsonObject doExchange(Req r) throws ApiException {
        PointExchange e = exchange(r, r.num("ExchageId", r.num("ExchangeId", -1)));
        Customer c = r.me();
        if (e.stock <= 0) {
            throw ApiException.error("this exchange is all gone");
        }
        if (c.points < e.points) {
            throw ApiException.error("not enough points");
        }
        Coupon coupon = r.state.coupon(e.couponId);
        CouponRecord x = coupon == null ? null : give(r.state, coupon, c);
        if (x != null) {
            x.exchangeId = e.exchangeId;
        }
        e.stock--;
        r.state.addPoints(c, -e.points, "exchanged for " + e.title);
        return Js.obj("exchangeId", e.exchangeId, "pointNum", c.points, "recordId", x == null ? "" : x.recordId,
                "exchageCode", x == null ? "" : x.recordId);
    }

    // ---- favourites ----

    private static List<Long> favouriteTargets(Req r, String type) {
        return r.state.favourites.stream().filter(f -> f.customerId == r.me().customerId && f.type.equals(type))
                .map(f -> f.targetId).toList();
    }

    /** FavorType 1 (or empty) adds, 0 or 2 removes. */
    private static JsonObject toggle(Req r, String type, long targetId, String favorType) throws ApiException {
        boolean add = !"0".equals(favorType) && !"2".equals(favorType);
        if ("item".equals(type)) {
            r.state.productOrFail(targetId);
        } else if (r.state.brand(targetId) == null) {
            throw ApiException.error("no such brand");
        }
        boolean has = r.state.isFavourite(r.me(), type, targetId);
        if (add && !has) {
            Favourite f = new Favourite();
            f.customerId = r.me().customerId;
            f.type = type;
            f.targetId = targetId;
            f.time = ShopState.now();
            r.state.favourites.add(0, f);
        } else if (!add) {
            r.state.favourites.removeIf(f -> f.customerId == r.me().customerId && f.type.equals(type) && f.targetId == targetId);
        }
        return Js.obj("hasLike", add ? "1" : "0", "likeNum", r.state.likeCount(type, targetId));
    }

    // ---- messages ----

    private static List<Message> messagesOf(Req r) {
        return r.state.messages.stream().filter(m -> m.customerId == r.me().customerId).toList();
    }

    /** type: the detail screen takes 1 for a reply to feedback, 2 points, 3 coupons, 4 evaluations; 0 a plain message. */
    private static JsonObject messageJson(Message m) {
        return Js.obj("messageId", m.messageId, "title", m.title, "content", m.content, "created", m.createTime,
                "readed", m.read ? "1" : "0", "messageFrom", "1", "type", "0");
    }

    private static JsonObject messageCenter(Req r) {
        List<Message> list = messagesOf(r);
        long unread = list.stream().filter(m -> !m.read).count();
        return Js.obj("unReadSystemMsg", unread, "total", list.size(),
                "lastMessage", list.isEmpty() ? new JsonObject() : messageJson(list.get(0)));
    }

    private static Message message(Req r) throws ApiException {
        for (Message m : messagesOf(r)) {
            if (m.messageId == r.num("MessageId", -1)) {
                return m;
            }
        }
        throw ApiException.error("no such message");
    }

    private static JsonObject readMessage(Req r) throws ApiException {
        Message m = message(r);
        m.read = true;
        return Js.obj("type", "0", "message", messageJson(m));
    }

    private static JsonObject deleteMessage(Req r) throws ApiException {
        if (r.num("MessageId", -1) == 0) { // the system-message list's "clear all"
            r.state.messages.removeAll(messagesOf(r));
            return Js.obj("total", 0);
        }
        Message m = message(r);
        r.state.messages.remove(m);
        return Js.obj("total", messagesOf(r).size());
    }
}
