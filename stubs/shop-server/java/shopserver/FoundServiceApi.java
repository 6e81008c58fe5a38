// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState.Customer;
import shopserver.ShopState.Guider;
import shopserver.ShopState.Product;
import shopserver.ShopState.Store;

/**
 * Guiders' dynamics (posts with pictures and goods; likes, comments and replies) and the store
 * services of the shop tabs. Seed data under the top-level key "foundService" of seed.json.
 */
final class FoundServiceApi {

    /** The "foundService" seed key; the lists of comments and likes grow with the calls. */
    static class Data {
        List<Dynamic> dynamics = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Praise> praises = new ArrayList<>();
        List<CardSeries> cardSeries = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<CustomerCard> customerCards = new ArrayList<>();
        List<StoreService> services = new ArrayList<>();
        /** Daily sign-ins ("customerId date") and who wants the sign-in reminder; not seeded. */
        List<String> signIns = new ArrayList<>();
        java.util.Set<Long> signReminders = new java.util.HashSet<>();
    }

    /** A store service to book: its kinds (skus), the day's time slots and how many persons a slot takes. */
    static class StoreService {
        long serviceId;
        long storeId;
        String title = "";
        String summary = "";
        String picUrl = "";
        List<ServiceSku> skus = new ArrayList<>();
        List<String> times = new ArrayList<>();
        int perSlot = 1;
        /** Persons booked per "date time" (not seeded; the stand-in records no bookings yet, so every slot is free). */
        java.util.Map<String, Integer> booked = new java.util.HashMap<>();
    }

    static class ServiceSku {
        long skuId;
        String name = "";
        java.math.BigDecimal price = java.math.BigDecimal.ZERO;
    }

    /** A card a customer bought (cardNo), with the uses the stores took from it. */
    static class CustomerCard {
        String cardNo = "";
        long cardId;
        long customerId;
        String validTo = "";
        List<Consumption> consumptions = new ArrayList<>();
    }

    static class Consumption {
        String tradeNo = "";
        long serviceId;
        int times;
        String time = "";
        String orderId = "";
    }

    /** A series (tab) of the store's service cards. */
    static class CardSeries {
        long seriesId;
        String seriesName = "";
    }

    /** A service card (once card): a number of uses of the store's services, for a price. */
    static class Card {
        long cardId;
        long seriesId;
        String title = "";
        String briefDesc = "";
        java.math.BigDecimal price = java.math.BigDecimal.ZERO;
        java.math.BigDecimal memberPrice = java.math.BigDecimal.ZERO;
        String picUrl = "";
        int stock;
        int saleNum;
        int validDays = 365;
        List<CardService> services = new ArrayList<>();
    }

    static class CardService {
        long serviceId;
        String serviceName = "";
        int times;
    }

    static class Dynamic {
        long dynamicId;
        long guiderId;
        String title = "";
        String contents = "";
        List<String> picUrls = new ArrayList<>();
        List<Long> itemIds = new ArrayList<>();
        String created = "";
        boolean top;
        boolean commentEnabled = true;
    }

    static class Comment {
        long commentId;
        long dynamicId;
        long customerId;
        String content = "";
        String time = "";
        List<Reply> replies = new ArrayList<>();
    }

    static class Reply {
        long replyId;
        long customerId;
        String content = "";
        String time = "";
        String toName = "";
    }

    static class Praise {
        long dynamicId;
        long customerId;
    }

    private FoundServiceApi() {
    }

    static void register(ShopServer s) {
        s.user("EasySupport.GetNewGuiderInfo", FoundServiceApi::guiderInfo);
        s.open("EasySupport.GetStoreSaleInfoList", FoundServiceApi::storeSaleInfo);
        s.open("EasySupport.GetDynamicDetail", FoundServiceApi::dynamicDetail);
        s.open("EasySupport.GetDynamicCommentList", r -> {
            Dynamic d = dynamic(r);
            return Js.page(r, "commentList", comments(r, d), c -> commentJson(r, c));
        });
        s.user("EasySupport.SubmitDynamicPraise", FoundServiceApi::praise);
        s.user("EasySupport.SubmitDynamicComment", FoundServiceApi::comment);
        s.user("EasySupport.DeleteDynamicComment", FoundServiceApi::deleteComment);
        s.user("EasySupport.SubmitDynamicReply", FoundServiceApi::reply);
        s.user("EasySupport.DeleteDynamicReply", FoundServiceApi::deleteReply);
        s.open("EasySupport.GetCardSeriesList", r -> Js.obj("cardSeriesList", Js.arr(data(r).cardSeries,
                x -> Js.obj("seriesId", x.seriesId, "seriesName", x.seriesName))));
        s.open("EasySupport.GetDefaultCardZoneList", r -> {
            long series = r.num("SeriesId", 0);
            JsonObject o = Js.page(r, "cardList", data(r).cards.stream()
                    .filter(c -> series == 0 || c.seriesId == series).toList(), FoundServiceApi::cardListJson);
            o.addProperty("tmallShopName", r.state.business.businessName);
            return o;
        });
        s.open("EasySupport.GetCardDetail", FoundServiceApi::cardDetail);
        s.open("EasySupport.GetNewCustomerGroupDetail", FoundServiceApi::groupDetail);
        s.open("EasySupport.GetCustomFoundList", FoundServiceApi::foundList);
        s.user("EasySupport.SubmitBuyCard", FoundServiceApi::buyCard);
        s.user("EasySupport.GetCustomerCardDetail", FoundServiceApi::customerCardDetail);
        s.open("EasySupport.GetStoreListByCard", FoundServiceApi::cardStores);
        s.open("EasySupport.GetServiceSkuInfo", FoundServiceApi::serviceSkuInfo);
        s.user("EasySupport.GetCustomerSignPointList", FoundServiceApi::signIn);
        s.user("EasySupport.SubmitSignPushTips", r -> {
            long me = r.requireCustomer().customerId;
            if (r.num("PushType", 0) == 1) {
                data(r).signReminders.add(me);
            } else {
                data(r).signReminders.remove(me);
            }
            return Js.obj("isOpenSignPushTips", data(r).signReminders.contains(me) ? 1 : 0);
        });
        s.user("EasySupport.GetPointNumTaskList", FoundServiceApi::pointTasks);
        s.user("EasySupport.GetCommentReplyList", FoundServiceApi::repliesToMe);
        s.open("EasySupport.GetServiceDetail", FoundServiceApi::serviceDetail);
        s.open("EasySupport.GetServiceReservationDateList", FoundServiceApi::reservationDates);
        s.open("EasySupport.GetServiceReservationTimeList", FoundServiceApi::reservationTimes);
        s.user("EasySupport.SubmitServiceOrderCheck", FoundServiceApi::serviceOrderCheck);
        s.user("EasySupport.GetServiceRefundInfoByOrderId", r -> refundInfo(r, serviceOrder(r, r.num("OrderId", -1))));
        s.user("EasySupport.GetServiceRefundInfoByMoneyId", r -> refundInfo(r, serviceOrder(r, serviceRefund(r).orderId)));
        s.user("EasySupport.GetEnableReturnServiceCodeList", FoundServiceApi::refundableCodes);
        s.user("EasySupport.SubmitApplyServiceRefund", FoundServiceApi::applyRefund);
        s.user("EasySupport.SubmitModifyServiceRefund", r -> {
            OrderPayApi.ServiceRefund x = serviceRefund(r);
            if (x.status != 0) {
                throw ApiException.error("this refund can no longer be changed");
            }
            x.reason = reason(r);
            return Js.obj("moneyId", x.moneyId);
        });
        s.user("EasySupport.GetCustomerCardPaymentCode", r -> Js.obj("paymentCode", paymentCode(customerCard(r, "CardNo")),
                "qrCodeUrl", "", "barCodeUrl", "", "accountAmount", ""));
        s.user("EasySupport.GetCustomerCardPaymentInfo", FoundServiceApi::customerCardPaymentInfo);
        s.user("EasySupport.GetCustomerCardConsumptionList", r -> {
            CustomerCard cc = customerCard(r, "CardNo");
            Card c = cardById(r, cc.cardId);
            return Js.page(r, "acountConsumptionList", cc.consumptions, x -> Js.obj("title", c.services.stream()
                    .filter(v -> v.serviceId == x.serviceId).map(v -> v.serviceName).findFirst().orElse(c.title),
                    "tradeNo", x.tradeNo, "time", x.time, "times", "-" + x.times, "orderId", x.orderId));
        });
        s.open("EasySupport.GetCardCanUseServiceList", r -> {
            Card c = card(r);
            return Js.page(r, "cardCanUseServiceList", c.services, FoundServiceApi::cardServiceJson);
        });
    }

    /**
     * Buying a card from its detail: checks the count against the stock and answers the order's
     * amount; the order itself is confirmed and paid on the card order page.
     */
    private static JsonObject buyCard(Req r) throws ApiException {
        Card c = card(r);
        long count = r.num("ItemCount", 0);
        if (count <= 0) {
            throw ApiException.error("choose how many cards to buy");
        }
        if (count > c.stock) {
            throw ApiException.error("only " + c.stock + " of this card left");
        }
        return Js.obj("cardId", c.cardId, "itemCount", count,
                "totalPrice", c.memberPrice.multiply(java.math.BigDecimal.valueOf(count)));
    }

    // ---- my once cards ----

    /** One of the logged-in customer's cards, by its number under the given parameter. */
    private static CustomerCard customerCard(Req r, String key) throws ApiException {
        long me = r.requireCustomer().customerId;
        for (CustomerCard cc : data(r).customerCards) {
            if (cc.customerId == me && cc.cardNo.equals(r.str(key))) {
                return cc;
            }
        }
        throw ApiException.error("no such card among yours");
    }

    private static Card cardById(Req r, long cardId) throws ApiException {
        for (Card c : data(r).cards) {
            if (c.cardId == cardId) {
                return c;
            }
        }
        throw ApiException.error("no such card");
    }

    /** The stores where a card's service can be used: every store of the shop, nearest first (SubbranchInfoBean). */
    private static JsonObject cardStores(Req r) throws ApiException {
        Card c = card(r);
        if (c.services.stream().noneMatch(v -> v.serviceId == r.num("ServiceId", -1))) {
            throw ApiException.error("this card holds no such service");
        }
        double lng = r.money("Longitude").doubleValue();
        double lat = r.money("Latitude").doubleValue();
        List<Store> stores = new ArrayList<>(r.state.stores);
        if (lng != 0 || lat != 0) {
            stores.sort(java.util.Comparator.comparingDouble(x -> ShopState.distanceKm(x, lng, lat)));
        }
        return Js.page(r, "storeList", stores, x -> {
            JsonObject o = r.state.storeJson(x, lng, lat);
            JsonArray pics = new JsonArray();
            if (o.has("picUrl") && !o.get("picUrl").getAsString().isEmpty()) {
                pics.add(o.get("picUrl"));
            }
            o.add("picUrl", pics);
            return o;
        });
    }

    /** The uses of a service left on a customer's card. */
    private static int usesLeft(CustomerCard cc, CardService v) {
        return v.times - cc.consumptions.stream().filter(x -> x.serviceId == v.serviceId).mapToInt(x -> x.times).sum();
    }

    /** The code a store scans: the card number and how many uses it has seen, so each use gets a new code. */
    private static String paymentCode(CustomerCard cc) {
        return "86" + cc.cardNo.replaceAll("\\D", "") + String.format("%02d", cc.consumptions.size());
    }

    private static JsonObject customerCardDetail(Req r) throws ApiException {
        CustomerCard cc = customerCard(r, "CardNo");
        Card c = cardById(r, cc.cardId);
        return Js.obj("cardId", c.cardId, "cardNo", cc.cardNo, "title", c.title, "picUrl", c.picUrl,
                "validDate", "valid to " + cc.validTo, "htmlUrl", "",
                "cardCanUseServiceList", Js.arr(c.services, v -> {
                    int left = usesLeft(cc, v);
                    return Js.obj("serviceId", v.serviceId, "serviceName", v.serviceName, "times", left + " left",
                            "outSaleTips", left > 0 ? "" : "used up", "picUrl", "");
                }));
    }

    /**
     * Whether a store took a use with the card's current code: the stand-in models no store side,
     * so the code (CardCode, the card number the app polls with) stays waiting, code 002.
     */
    private static JsonObject customerCardPaymentInfo(Req r) throws ApiException {
        customerCard(r, "CardCode");
        throw new ApiException("002", "waiting for the store to scan the code");
    }

    // ---- replies to my comments ----

    /** The replies others made to the customer's comments on dynamics, newest first. */
    private static JsonObject repliesToMe(Req r) throws ApiException {
        Customer me = r.requireCustomer();
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : data(r).comments) {
            Dynamic d = data(r).dynamics.stream().filter(x -> x.dynamicId == c.dynamicId).findFirst().orElse(null);
            if (c.customerId != me.customerId || d == null) {
                continue;
            }
            for (Reply x : c.replies) {
                if (x.customerId != me.customerId) {
                    Customer from = r.state.customer(x.customerId);
                    out.add(Js.obj("dynamicId", d.dynamicId, "dynamicTitle", d.title,
                            "picUrl", d.picUrls.isEmpty() ? "" : d.picUrls.get(0), "guiderName", nameOf(r, x.customerId),
                            "guiderLogo", from == null ? "" : from.logo, "customerName", nameOf(r, me.customerId),
                            "replyContent", x.content, "replyTime", x.time));
                }
            }
        }
        out.sort((a, b) -> b.get("replyTime").getAsString().compareTo(a.get("replyTime").getAsString()));
        return Js.page(r, "commentReplyList", out, o -> o);
    }

    // ---- points: daily sign-in and tasks ----

    /** Points a daily sign-in gives. */
    private static final int SIGN_POINTS = 10;

    private static boolean signedOn(Req r, long customerId, java.time.LocalDate day) {
        return data(r).signIns.contains(customerId + " " + day);
    }

    /** Opening the sign-in page signs the customer in for today (once a day, SIGN_POINTS points) and shows the month. */
    private static JsonObject signIn(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        java.time.LocalDate today = java.time.LocalDate.now();
        boolean first = !signedOn(r, c.customerId, today);
        if (first) {
            data(r).signIns.add(c.customerId + " " + today);
            r.state.addPoints(c, SIGN_POINTS, "daily sign-in");
        }
        int days = 0;
        while (signedOn(r, c.customerId, today.minusDays(days))) {
            days++;
        }
        JsonArray thisMonth = new JsonArray();
        JsonArray lastMonth = new JsonArray();
        for (String x : data(r).signIns) {
            if (x.startsWith(c.customerId + " ")) {
                java.time.LocalDate d = java.time.LocalDate.parse(x.substring(x.indexOf(' ') + 1));
                JsonObject mark = Js.obj("signPointDate", d.toString(), "signPointNum", SIGN_POINTS, "signType", 1,
                        "dataType", 0, "signTitle", "signed");
                (d.getMonth() == today.getMonth() ? thisMonth : lastMonth).add(mark);
            }
        }
        return Js.obj("isSigned", 1, "isFirstSigned", first ? 1 : 0, "signPointNum", SIGN_POINTS, "signType", 1,
                "signTitle", "Sign in", "serverDate", today.toString(), "tomorrowServerDate", today.plusDays(1).toString(),
                "tomorrowSignPointNum", SIGN_POINTS, "alreadyContinueSignDay", days,
                "isOpenSignPushTips", data(r).signReminders.contains(c.customerId) ? 1 : 0,
                "thisMonthSignRecordList", thisMonth, "lastMonthSignRecordList", lastMonth,
                "availableExchageList", new JsonArray());
    }

    /**
     * The tasks: today's sign-in (0), a complete profile (1) and inviting friends (2, never counted done here); the
     * screen splits each subtitle at its point number, so the number stands inside the text.
     */
    private static JsonObject pointTasks(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        boolean signed = signedOn(r, c.customerId, java.time.LocalDate.now());
        return Js.obj("isSetTop", 0, "downLoadPointNum", 0, "pointNumTaskList", Js.value(List.of(
                Js.obj("taskType", 0, "title", "Daily sign-in", "subTitle", "Sign in for " + SIGN_POINTS + " points",
                        "sendPointNum", SIGN_POINTS, "isCompleted", signed ? 1 : 0, "picUrl", ""),
                Js.obj("taskType", 1, "title", "Complete your profile", "subTitle", "Add your real name for 20 points",
                        "sendPointNum", 20, "isCompleted", c.realName.isEmpty() ? 0 : 1, "picUrl", ""),
                Js.obj("taskType", 2, "title", "Invite a friend", "subTitle", "Share the shop for 30 points",
                        "sendPointNum", 30, "isCompleted", 0, "picUrl", ""))));
    }

    // ---- booking a store service ----

    private static StoreService service(Req r) throws ApiException {
        return data(r).services.stream().filter(x -> x.serviceId == r.num("ServiceId", -1)).findFirst()
                .orElseThrow(() -> ApiException.error("no such service"));
    }

    private static ServiceSku serviceSku(Req r, StoreService v) throws ApiException {
        return v.skus.stream().filter(k -> k.skuId == r.num("SkuId", -1)).findFirst()
                .orElseThrow(() -> ApiException.error("choose the kind of service"));
    }

    /**
     * The service's page (ServiceDetailBean): price from its cheapest kind, persons booked as sold, its store with the
     * distance in metres from Longitude/Latitude; status 1 (bookable) while it has kinds to book. No labels or tips.
     */
    private static JsonObject serviceDetail(Req r) throws ApiException {
        StoreService v = service(r);
        Store store = r.state.store(v.storeId);
        double lng = r.money("Longitude").doubleValue();
        double lat = r.money("Latitude").doubleValue();
        boolean bookable = !v.skus.isEmpty();
        return Js.obj("title", v.title, "summary", v.summary, "picUrlList", Js.value(v.picUrl.isEmpty() ? List.of() : List.of(v.picUrl)),
                "memberPrice", v.skus.stream().map(k -> k.price).min(java.math.BigDecimal::compareTo).orElse(java.math.BigDecimal.ZERO),
                "saleNum", v.booked.values().stream().mapToInt(Integer::intValue).sum(), "status", bookable ? "1" : "0",
                "buttonTitle", bookable ? "Book now" : "Not bookable", "buttonBackgroundColor", bookable ? "#FF5000" : "#999999",
                "hasLike", "0", "serviceLabelList", new JsonArray(), "serviceDetailTips", "", "serviceDetailUrl", "",
                "totalStoreNum", store == null ? 0 : 1, "storeList", Js.arr(store == null ? List.<Store>of() : List.of(store),
                        x -> Js.obj("storeName", x.storeName, "address", x.address, "mobile", x.mobile, "telephone", "",
                                "lat", x.latitude, "lng", x.longitude, "distance", Math.round(ShopState.distanceKm(x, lng, lat) * 1000))));
    }

    /** The service's kinds in the shape of a product's sku info (one property, one value per kind). */
    private static JsonObject serviceSkuInfo(Req r) throws ApiException {
        StoreService v = service(r);
        JsonArray values = new JsonArray();
        JsonArray paths = new JsonArray();
        JsonArray items = new JsonArray();
        for (ServiceSku k : v.skus) {
            values.add(Js.obj("valueId", k.skuId, "name", k.name, "storeCount", 99));
            paths.add(Js.obj("skuId", k.skuId, "skuPropsGroup", "1:" + k.skuId));
            items.add(Js.obj("skuId", k.skuId, "valueName", k.name, "price", k.price, "memberPrice", k.price,
                    "quantity", 99, "limitQuantity", 0, "minItemBuyNum", 1, "isPromotion", 0, "picUrl", ""));
        }
        return Js.obj("title", v.title, "summary", v.summary, "picUrl", v.picUrl,
                "skuProps", Js.value(List.of(Js.obj("propId", "1", "propName", "Kind", "values", values))),
                "ppathIdMap", paths, "itemInfoList", items);
    }

    /** The next seven days, from today. */
    private static JsonObject reservationDates(Req r) throws ApiException {
        service(r);
        JsonArray days = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int i = 0; i < 7; i++) {
            java.time.LocalDate d = today.plusDays(i);
            days.add(Js.obj("date", d.toString(), "shortDate", d.toString().substring(5),
                    "dateTitle", i == 0 ? "Today" : d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH),
                    "isReservation", 1));
        }
        return Js.obj("isReservation", 1, "isNeedServicePersion", 0, "businessHours", "08:00-22:00",
                "validityTips", "", "reservationDateList", days);
    }

    private static int seatsLeft(StoreService v, String date, String time) {
        return v.perSlot - v.booked.getOrDefault(date + " " + time, 0);
    }

    /** The day's slots: bookable while ItemNum persons still fit in. */
    private static JsonObject reservationTimes(Req r) throws ApiException {
        StoreService v = service(r);
        ServiceSku k = serviceSku(r, v);
        long num = Math.max(1, r.num("ItemNum", 1));
        return Js.obj("reservationTimeList", Js.arr(v.times, t -> {
            boolean free = seatsLeft(v, r.str("Date"), t) >= num;
            return Js.obj("time", t, "isReservation", free ? 1 : 0, "reason", free ? "" : "fully booked",
                    "memberPrice", k.price, "timeType", 0);
        }));
    }

    /** Checks a booking (kind, date, time and persons still free) and answers what the order will be. */
    private static JsonObject serviceOrderCheck(Req r) throws ApiException {
        StoreService v = service(r);
        ServiceSku k = serviceSku(r, v);
        long num = Math.max(1, r.num("ItemNum", 1));
        if (r.str("Date").isEmpty() || r.str("Time").isEmpty()) {
            throw ApiException.error("choose the date and time");
        }
        if (seatsLeft(v, r.str("Date"), r.str("Time")) < num) {
            throw ApiException.error("the " + r.str("Time") + " slot is fully booked");
        }
        Store store = r.state.store(v.storeId);
        java.math.BigDecimal amount = k.price.multiply(java.math.BigDecimal.valueOf(num));
        return Js.obj("storeName", store == null ? "" : store.storeName, "address", store == null ? "" : store.address,
                "mobile", r.me().mobile, "date", r.str("Date") + " " + r.str("Time"), "dateTips", "",
                "itemNum", num, "skuInfo", k.name, "picUrl", v.picUrl, "summary", v.title, "payMode", "1",
                // no deposit: no deposit and no rest to pay later (the submit page then offers its plain order button)
                "orderAmount", amount, "serviceOrderAmount", amount, "earnestOrderAmount", "0.00",
                "balanceOrderAmount", "0.00", "returnEarnestMoneyTips", "", "serviceStoreTips", "",
                "servicePersonList", new JsonArray());
    }

    // ---- refund of a store service (the service orders and refunds of OrderPayApi) ----

    /** The refund reasons the shop offers. */
    private static final List<String> REFUND_REASONS = List.of("Plans changed", "Booked by mistake", "Store too far");

    private static OrderPayApi.ServiceOrder serviceOrder(Req r, long orderId) throws ApiException {
        long me = r.requireCustomer().customerId;
        return r.state.orderPay.serviceOrders.stream().filter(o -> o.orderId == orderId && o.customerId == me)
                .findFirst().orElseThrow(() -> ApiException.error("no such service order"));
    }

    private static OrderPayApi.ServiceRefund serviceRefund(Req r) throws ApiException {
        long me = r.requireCustomer().customerId;
        return r.state.orderPay.serviceRefunds.stream().filter(x -> x.moneyId == r.num("MoneyId", -1) && x.customerId == me)
                .findFirst().orElseThrow(() -> ApiException.error("no such refund"));
    }

    /** The reason chosen (ReasonId, 1-based in REFUND_REASONS), with the remark after it. */
    private static String reason(Req r) throws ApiException {
        int id = (int) r.num("ReasonId", 0);
        if (id < 1 || id > REFUND_REASONS.size()) {
            throw ApiException.error("choose a refund reason");
        }
        return REFUND_REASONS.get(id - 1) + (r.str("Remark").isEmpty() ? "" : ": " + r.str("Remark"));
    }

    /** What a refund of a paid order gives back: the whole amount, to the balance it was paid from. */
    private static JsonObject refundInfo(Req r, OrderPayApi.ServiceOrder o) {
        java.math.BigDecimal amount = o.price.multiply(java.math.BigDecimal.valueOf(o.num));
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < REFUND_REASONS.size(); i++) {
            reasons.add(Js.obj("reasonId", i + 1, "reasonName", REFUND_REASONS.get(i)));
        }
        return Js.obj("totalRefundAmount", amount, "refundMethodSummary", "The money goes back to your balance.",
                "reasonList", reasons,
                "serviceCodeList", Js.arr(List.of(o), x -> Js.obj("serviceCode", "SV" + x.orderId, "refundAmount", amount)),
                "refundMethodList", Js.arr(List.of(3), m -> Js.obj("refundMethod", m, "refundAmount", amount,
                        "refundAccountSummary", "back to the balance", "refundPeriodSummary", "at once")));
    }

    /** The order's service code (one an order, as in refundInfo); enabled while applyRefund would take it. */
    private static JsonObject refundableCodes(Req r) throws ApiException {
        OrderPayApi.ServiceOrder o = serviceOrder(r, r.num("OrderId", -1));
        boolean enabled = refundRefusal(r.state, o) == null;
        return Js.obj("serviceCodeList", Js.arr(List.of(o), x -> Js.obj("serviceCode", "SV" + x.orderId,
                "serviceAmount", x.price.multiply(java.math.BigDecimal.valueOf(x.num)), "isEnabled", enabled ? 1 : 0)));
    }

    /** Why the order can't be refunded now, or null: only a paid (status 2) order with no refund under way can. */
    private static String refundRefusal(ShopState st, OrderPayApi.ServiceOrder o) {
        if (o.status != 2) {
            return "only a paid, unused service can be refunded";
        }
        if (st.orderPay.serviceRefunds.stream().anyMatch(x -> x.orderId == o.orderId && x.status == 0)) {
            return "a refund of this order is under way";
        }
        return null;
    }

    /** A refund of a paid (status 2) order with no refund under way: it waits for the store (status 0). */
    private static JsonObject applyRefund(Req r) throws ApiException {
        OrderPayApi.ServiceOrder o = serviceOrder(r, r.num("OrderId", -1));
        String refusal = refundRefusal(r.state, o);
        if (refusal != null) {
            throw ApiException.error(refusal);
        }
        OrderPayApi.ServiceRefund x = new OrderPayApi.ServiceRefund();
        x.moneyId = r.state.orderPay.serviceRefunds.stream().mapToLong(y -> y.moneyId).max().orElse(9200) + 1;
        x.orderId = o.orderId;
        x.customerId = o.customerId;
        x.amount = o.price.multiply(java.math.BigDecimal.valueOf(o.num));
        x.reason = reason(r);
        x.applyTime = ShopState.now();
        r.state.orderPay.serviceRefunds.add(x);
        return Js.obj("moneyId", x.moneyId);
    }

    // ---- the found tab ----

    /**
     * The found tab's route search: the modules of the tab's template page, with their count as
     * "total"; a template without a page answers total 0, and the app then lists the branches.
     */
    private static JsonObject foundList(Req r) throws ApiException {
        boolean hasPage = r.state.homePages.pages.stream().anyMatch(p -> p.templateId.equals(r.str("TemplateId")));
        return hasPage ? HomeVideoApi.home(r) : Js.obj("total", 0, "homeDataList", new JsonArray());
    }

    // ---- group-on detail (the groups of SocialApi) ----

    /** A group by GroupDetailId (one's own) or GroupId (shared); groupStatus 1 open, 2 full. */
    private static JsonObject groupDetail(Req r) throws ApiException {
        long id = r.num("GroupDetailId", 0) > 0 ? r.num("GroupDetailId", 0) : r.num("GroupId", -1);
        SocialApi.Group g = r.state.social.groups.stream().filter(x -> x.groupId == id).findFirst().orElse(null);
        if (g == null) {
            throw ApiException.error("no such group");
        }
        SocialApi.GroupActivity a = r.state.social.groupActivities.stream()
                .filter(x -> x.groupActivityId == g.groupActivityId).findFirst().orElse(null);
        if (a == null) {
            throw ApiException.error("no such group offer");
        }
        Product p = r.state.product(a.itemId);
        Customer me = r.optionalCustomer();
        int left = Math.max(0, a.groupNum - g.customerIds.size());
        boolean member = me != null && g.customerIds.contains(me.customerId);
        JsonArray members = new JsonArray();
        for (int i = 0; i < g.customerIds.size(); i++) {
            Customer c = r.state.customer(g.customerIds.get(i));
            members.add(Js.obj("picUrl", c == null ? "" : c.logo, "content", c == null ? "" : c.nickName, "colonel", i == 0));
        }
        return Js.obj("groupDetailId", g.groupId, "groupId", g.groupId, "headGroupDetailId", g.groupId,
                "groupActivityId", a.groupActivityId, "groupType", a.groupType, "groupNum", a.groupNum,
                "groupNumLabel", a.groupNum + "人团", "groupPrice", a.groupPrice, "customerNum", g.customerIds.size(),
                "customerNumLabel", g.customerIds.size() + "人已参团", "surplusNum", left,
                "groupStatus", left > 0 ? 1 : 2, "groupDetailStatus", 1, "groupActivityStatus", 1,
                "customerRoleType", me != null && !g.customerIds.isEmpty() && g.customerIds.get(0) == me.customerId ? 1
                        : me != null && g.customerIds.contains(me.customerId) ? 2 : 0,
                // the action button while people are missing: a member invites (1 shares), anyone else joins (2)
                "buttonText", left == 0 ? "" : member ? "邀请好友参团" : "一键参团", "buttonTextType", left == 0 ? 0 : member ? 1 : 2,
                "endTime", a.endTime, "serverTime", ShopState.now(), "tmallShopId", r.state.business.businessId,
                "itemList", p == null ? new JsonArray() : Js.arr(List.of(p), x -> Js.obj("localItemId", x.itemId,
                        "title", x.title, "picUrl", x.picUrl, "price", x.price, "memberPrice", x.memberPrice,
                        "itemStatus", x.stock() > 0 ? 1 : 2, "num", x.stock(), "productSKU", "", "storeId", "")),
                "groupCustomerList", members, "rollCustomerList", new JsonArray(), "bottomSubTitleList", new JsonArray());
    }

    // ---- service cards ----

    private static Card card(Req r) throws ApiException {
        long id = r.num("CardId", -1);
        for (Card c : data(r).cards) {
            if (c.cardId == id) {
                return c;
            }
        }
        throw ApiException.error("no such card");
    }

    private static JsonObject cardListJson(Card c) {
        return Js.obj("cardId", c.cardId, "title", c.title, "picUrl", c.picUrl, "price", c.price,
                "memberPrice", c.memberPrice, "status", c.stock > 0 ? 0 : 1);
    }

    private static JsonObject cardServiceJson(CardService x) {
        return Js.obj("serviceId", x.serviceId, "serviceName", x.serviceName, "times", x.times);
    }

    /** A card with no services to use is refused (001), as the detail screen expects. */
    private static JsonObject cardDetail(Req r) throws ApiException {
        Card c = card(r);
        if (c.services.isEmpty()) {
            throw ApiException.error("this card holds no service");
        }
        return Js.obj("cardId", c.cardId, "title", c.title, "briefDesc", c.briefDesc, "price", c.price,
                "memberPrice", c.memberPrice, "saleNum", c.saleNum, "saleNumTips", "sold " + c.saleNum,
                "stockCount", c.stock, "status", c.stock > 0 ? 1 : 0, "validDate", c.validDays + " days",
                "buttonTitle", c.stock > 0 ? "buy now" : "sold out", "detailDesc", c.briefDesc, "cardDetailUrl", "",
                "picUrlList", Js.value(c.picUrl.isEmpty() ? List.of() : List.of(c.picUrl)),
                "cardCanUseServiceList", Js.arr(c.services, FoundServiceApi::cardServiceJson));
    }

    // ---- dynamics ----

    private static Data data(Req r) {
        return r.state.foundService;
    }

    private static Dynamic dynamic(Req r) throws ApiException {
        long id = r.num("DynamicId", -1);
        for (Dynamic d : data(r).dynamics) {
            if (d.dynamicId == id) {
                return d;
            }
        }
        throw ApiException.error("no such dynamic");
    }

    private static List<Comment> comments(Req r, Dynamic d) {
        return data(r).comments.stream().filter(c -> c.dynamicId == d.dynamicId).toList();
    }

    private static List<Praise> praises(Req r, Dynamic d) {
        return data(r).praises.stream().filter(p -> p.dynamicId == d.dynamicId).toList();
    }

    private static boolean praised(Req r, Dynamic d) {
        Customer c = r.optionalCustomer();
        return c != null && praises(r, d).stream().anyMatch(p -> p.customerId == c.customerId);
    }

    private static String nameOf(Req r, long customerId) {
        Customer c = r.state.customer(customerId);
        return c == null ? "" : c.nickName.isEmpty() ? c.mobile : c.nickName;
    }

    private static JsonObject replyJson(Req r, Reply x) {
        return Js.obj("replyId", x.replyId, "replyContent", x.content, "replyTime", x.time,
                "fromId", x.customerId, "fromName", nameOf(r, x.customerId), "fromType", 0,
                "toName", x.toName, "toType", 0);
    }

    private static JsonObject commentJson(Req r, Comment c) {
        Customer who = r.state.customer(c.customerId);
        return Js.obj("commentId", c.commentId, "commentContent", c.content, "commentTimeInfo", c.time,
                "commenterId", c.customerId, "commentName", nameOf(r, c.customerId), "commentType", 1,
                "commentLogo", who == null ? "" : who.logo, "vipLevel", who == null ? 0 : who.vipLevel,
                "replyList", Js.arr(c.replies, x -> replyJson(r, x)));
    }

    private static List<Product> goods(Req r, Dynamic d) {
        return d.itemIds.stream().map(r.state::product).filter(p -> p != null).toList();
    }

    /** One dynamic in a guider's list (GuiderTalkingDynamicItemBean). */
    private static JsonObject listItemJson(Req r, Dynamic d) {
        List<Comment> comments = comments(r, d);
        return Js.obj("themeId", d.dynamicId, "dynamicContents", d.contents, "created", d.created,
                "isTop", d.top ? 1 : 0, "praiseNum", praises(r, d).size(), "isPraised", praised(r, d) ? "1" : "0",
                "commentTotal", comments.size(),
                "commentContentList", Js.arr(comments.subList(0, Math.min(1, comments.size())), c -> commentJson(r, c)),
                "picUrlList", Js.arr(d.picUrls, u -> Js.obj("halfUrl", u)),
                "localItems", Js.arr(goods(r, d), p -> Js.obj("localItemId", p.itemId, "title", p.title,
                        "picUrl", p.picUrl, "promotionPrice", p.price)));
    }

    /** A guider's page: header, dynamics (paged) and the album of all their pictures. */
    private static JsonObject guiderInfo(Req r) throws ApiException {
        Guider g = r.state.guider(r.num("GuiderId", -1));
        if (g == null) {
            throw ApiException.error("no such guider");
        }
        List<Dynamic> mine = data(r).dynamics.stream().filter(d -> d.guiderId == g.guiderId)
                .sorted((a, b) -> Boolean.compare(b.top, a.top)).toList();
        List<String> album = new ArrayList<>();
        mine.forEach(d -> album.addAll(d.picUrls));
        JsonObject o = Js.page(r, "guiderDynamicList", mine, d -> listItemJson(r, d));
        o.addProperty("guiderNick", g.nick);
        o.addProperty("guiderLogo", g.logo);
        o.addProperty("guiderBack", "");
        o.addProperty("guiderAlbumListTotal", String.valueOf(album.size()));
        o.add("guiderAlbumList", Js.value(album));
        o.add("couponList", new JsonArray());
        return o;
    }

    /** The store a page is linked to (StoreId, else the caller's store), with its distance. */
    private static JsonObject storeSaleInfo(Req r) throws ApiException {
        Customer c = r.optionalCustomer();
        long storeId = r.num("StoreId", c == null ? -1 : c.storeId);
        Store s = r.state.store(storeId);
        if (s == null) {
            throw ApiException.error("no such store");
        }
        JsonObject store = r.state.storeJson(s, r.money("Longitude").doubleValue(), r.money("Latitude").doubleValue());
        return Js.obj("tmallShopStoreModel", store, "total", 0, "saleInfoList", new JsonArray());
    }

    private static JsonObject dynamicDetail(Req r) throws ApiException {
        Dynamic d = dynamic(r);
        Guider g = r.state.guider(d.guiderId);
        List<Comment> comments = comments(r, d);
        List<Praise> praises = praises(r, d);
        // recommended: the other dynamics with pictures (the list shows each one's first picture)
        List<Dynamic> others = data(r).dynamics.stream().filter(x -> x != d && !x.picUrls.isEmpty()).toList();
        return Js.obj("dynamicTitle", d.title, "created", d.created,
                "guiderName", g == null ? "" : g.nick, "guiderLogo", g == null ? "" : g.logo,
                "isEnabledComment", d.commentEnabled ? 1 : 0, "isPraised", praised(r, d) ? 1 : 0,
                "picUrlList", Js.value(d.picUrls),
                "localItemList", Js.arr(goods(r, d), p -> Js.obj("localItemId", p.itemId, "title", p.title,
                        "picUrl", p.picUrl, "price", p.price)),
                "praiseTotal", praises.size(), "praiseList", praiseList(r, praises),
                "commentTotal", comments.size(), "commentList", Js.arr(comments, c -> commentJson(r, c)),
                "recommDynamicList", Js.arr(others, x -> Js.obj("dynamicId", x.dynamicId, "dynamicTitle", x.title,
                        "picUrl", x.picUrls.isEmpty() ? "" : x.picUrls.get(0), "likeNum", praises(r, x).size(),
                        "dynamicPicUrl", Js.value(x.picUrls))));
    }

    private static JsonArray praiseList(Req r, List<Praise> praises) {
        return Js.arr(praises, p -> {
            Customer c = r.state.customer(p.customerId);
            return Js.obj("praiseLogo", c == null ? "" : c.logo);
        });
    }

    /** PraiseType 1 likes, 0 takes the like back. */
    private static JsonObject praise(Req r) throws ApiException {
        Dynamic d = dynamic(r);
        long me = r.me().customerId;
        data(r).praises.removeIf(p -> p.dynamicId == d.dynamicId && p.customerId == me);
        if (r.num("PraiseType", 1) == 1) {
            Praise p = new Praise();
            p.dynamicId = d.dynamicId;
            p.customerId = me;
            data(r).praises.add(p);
        }
        List<Praise> praises = praises(r, d);
        return Js.obj("praiseTotal", praises.size(), "praiseList", praiseList(r, praises));
    }

    private static String text(Req r, String key) throws ApiException {
        String content = r.str(key);
        if (content.isEmpty()) {
            throw ApiException.error("the content is empty");
        }
        return content;
    }

    private static JsonObject comment(Req r) throws ApiException {
        Dynamic d = dynamic(r);
        if (!d.commentEnabled) {
            throw ApiException.error("comments are closed for this dynamic");
        }
        Comment c = new Comment();
        c.commentId = r.state.newId();
        c.dynamicId = d.dynamicId;
        c.customerId = r.me().customerId;
        c.content = text(r, "CommentContent");
        c.time = ShopState.now();
        data(r).comments.add(c);
        return commentJson(r, c);
    }

    private static Comment ownComment(Req r, long commentId) throws ApiException {
        for (Comment c : data(r).comments) {
            if (c.commentId == commentId) {
                if (c.customerId != r.me().customerId) {
                    throw ApiException.error("not your comment");
                }
                return c;
            }
        }
        throw ApiException.error("no such comment");
    }

    private static JsonObject deleteComment(Req r) throws ApiException {
        data(r).comments.remove(ownComment(r, r.num("CommentId", -1)));
        return Js.obj("commentId", r.num("CommentId", -1));
    }

    /** A reply to a comment (ReplyedId is the comment) or to a reply within one. */
    private static JsonObject reply(Req r) throws ApiException {
        long target = r.num("ReplyedId", -1);
        for (Comment c : data(r).comments) {
            String toName = c.commentId == target ? nameOf(r, c.customerId) : null;
            for (Reply x : c.replies) {
                if (x.replyId == target) {
                    toName = nameOf(r, x.customerId);
                }
            }
            if (toName != null) {
                Reply x = new Reply();
                x.replyId = r.state.newId();
                x.customerId = r.me().customerId;
                x.content = text(r, "ReplyContent");
                x.time = ShopState.now();
                x.toName = toName;
                c.replies.add(x);
                return replyJson(r, x);
            }
        }
        throw ApiException.error("no such comment");
    }

    private static JsonObject deleteReply(Req r) throws ApiException {
        long id = r.num("ReplyId", -1);
        for (Comment c : data(r).comments) {
            if (c.replies.removeIf(x -> x.replyId == id && x.customerId == r.me().customerId)) {
                return Js.obj("replyId", id);
            }
        }
        throw ApiException.error("no such reply of yours");
    }
}
