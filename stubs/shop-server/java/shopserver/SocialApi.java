// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState.Customer;

/**
 * Offline (in-store) activities and their sign-ups, bargains, group-ons and the shopkeeper
 * (distribution) pages. Their data is the seed's "social" key.
 */
final class SocialApi {

    /** Activity list states the app knows: open for sign-up, full, sign-up not yet open, ended. */
    static final int ACTIVITY_OPEN = 2;
    static final int ACTIVITY_FULL = 6;
    static final int ACTIVITY_NOT_STARTED = 7;
    static final int ACTIVITY_ENDED = 9;

    /** The seed's "social" key. */
    static class Social {
        List<OfflineActivity> activities = new ArrayList<>();
        List<SignUp> signUps = new ArrayList<>();
        List<GroupActivity> groupActivities = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Bargain> bargains = new ArrayList<>();
        List<BargainRun> bargainRuns = new ArrayList<>();
        List<Shopkeeper> shopkeepers = new ArrayList<>();
        List<ShopkeeperLevel> shopkeeperLevels = new ArrayList<>();
        String guiderAppName = "";
        String guiderAppLogo = "";
        String guiderAppUrl = "";
        boolean inviteCodeRequired;
        String inviteCodeRule = "";
        /** WeChat numbers of shop assistants, by guiderId. */
        java.util.Map<String, String> guiderWechatNums = new java.util.HashMap<>();
    }

    /** A customer who keeps a shop (distribution): their code, level, who invited them, whom they brought. */
    static class Shopkeeper {
        long customerId;
        String guiderCode = "";
        int level = 1;
        long inviterCustomerId;
        List<Long> customerIds = new ArrayList<>();
        /** Commission (percent of the brought customers' paid orders) already paid out. */
        BigDecimal withdrawn = BigDecimal.ZERO;
    }

    static class ShopkeeperLevel {
        int level;
        String name = "";
        int percent;
        /** Shopkeepers to invite to reach this level. */
        int invites;
        BigDecimal inviteReward = BigDecimal.ZERO;
        List<String> privileges = new ArrayList<>();
    }

    /** A bargain offer: friends cut the price of one SKU from its price down to bottomPrice. bargainType 1 or 2. */
    static class Bargain {
        long bargainId;
        int bargainType = 2;
        long itemId;
        long skuId;
        BigDecimal bottomPrice = BigDecimal.ZERO;
        int stock;
        /** How long one customer's bargain runs. */
        int hours = 24;
        String startTime = "";
        String endTime = "";
    }

    /** One customer's bargain of an offer, with the friends' cuts. */
    static class BargainRun {
        long bargainDetailId;
        long bargainId;
        long customerId;
        String createTime = "";
        String endTime = "";
        long orderId;
        List<Cut> cuts = new ArrayList<>();
    }

    static class Cut {
        long customerId;
        String customerName = "";
        BigDecimal amount = BigDecimal.ZERO;
        String time = "";
    }

    /** A group-buying offer: groupType 11 several people, 40 newcomers. */
    static class GroupActivity {
        long groupActivityId;
        int groupType = 11;
        long itemId;
        int groupNum = 2;
        BigDecimal groupPrice = BigDecimal.ZERO;
        String startTime = "";
        String endTime = "";
    }

    /** A group someone opened; open until groupNum customers are in. */
    static class Group {
        long groupId;
        long groupActivityId;
        List<Long> customerIds = new ArrayList<>();
        String createTime = "";
    }

    static class OfflineActivity {
        long activityId;
        String title = "";
        String summary = "";
        String picUrl = "";
        /** Sign-up opens at this time ("yyyy-MM-dd HH:mm:ss"). */
        String signUpTime = "";
        String startTime = "";
        String endTime = "";
        String address = "";
        String telephone = "";
        String contacts = "";
        double lng;
        double lat;
        /** Places; 0 means no limit. */
        int activityNum;
        BigDecimal payment = BigDecimal.ZERO;
        String detailUrl = "";
        String showDetailUrl = "";
    }

    static class SignUp {
        long activityDetailId;
        long activityId;
        long customerId;
        String name = "";
        String mobile = "";
        String code = "";
        String time = "";
    }

    private SocialApi() {
    }

    static void register(ShopServer s) {
        s.open("EasySupport.GetBusinessActivityList", r -> Js.page(r, "businessActivityList",
                r.state.social.activities, a -> activityJson(r, a, r.optionalCustomer())));
        s.open("EasySupport.GetBusinessActivityDetail", SocialApi::activityDetail);
        s.open("EasySupport.GetBusinessActivityCustomerList", r -> Js.page(r, "customerList",
                signUpsOf(r.state, activity(r.state, r.num("ActivityId", -1))), x -> enrolledJson(r.state, x)));
        s.user("EasySupport.SubmitBusinessActivitySignUp", SocialApi::signUp);
        s.user("EasySupport.GetCustomerActivityList", r -> Js.page(r, "customerActivityList",
                r.state.social.signUps.stream().filter(x -> x.customerId == r.me().customerId).toList(),
                x -> signUpJson(r, x)));
        s.open("EasySupport.GetAllGroupActivityList", SocialApi::groupActivities);
        s.user("EasySupport.SubmitClickGroupButton", SocialApi::startGroup);
        s.user("EasySupport.GetCustomerGroupList", SocialApi::myGroups);
        s.user("EasySupport.GetBusinessBargainList", SocialApi::bargainOffers);
        s.user("EasySupport.SubmitClickBargainButton", SocialApi::startBargain);
        s.user("EasySupport.GetCustomerBargainDetail", r -> bargainRunJson(r.state, bargainRun(r)));
        s.user("EasySupport.GetCustomerBargainList", SocialApi::myBargains);
        s.user("EasySupport.GetCustomerGuiderHome", SocialApi::shopkeeperHome);
        s.user("EasySupport.GetCustomerInviteGuider", SocialApi::inviteGuider);
        s.user("EasySupport.GetCustomerDownloadGuiderApp", SocialApi::downloadGuiderApp);
        s.user("EasySupport.GetReccommWechatNumber", SocialApi::recommendedWechat);
        s.user("EasySupport.GetCustomerActivityDetail", r -> signUpJson(r, signUpOf(r, r.num("ActivityDetailId", -1))));
    }

    /** The invite-code page: whether a code is needed, and the WeChat number of the customer's shop assistant to ask for one. */
    private static JsonObject recommendedWechat(Req r) {
        ShopState.Guider g = r.state.guider(r.me().guiderId);
        String wechat = g == null ? "" : r.state.social.guiderWechatNums.getOrDefault(String.valueOf(g.guiderId), "");
        return Js.obj("isInviteCodeRequired", r.state.social.inviteCodeRequired ? "1" : "0",
                "inviteCodeRule", r.state.social.inviteCodeRule,
                "title", wechat.isEmpty() ? "" : "没有邀请码？添加" + g.nick + "的微信索取", "wechatNum", wechat);
    }

    // ---- offline activities ----

    private static OfflineActivity activity(ShopState st, long id) throws ApiException {
        for (OfflineActivity a : st.social.activities) {
            if (a.activityId == id) {
                return a;
            }
        }
        throw ApiException.error("no such activity");
    }

    private static List<SignUp> signUpsOf(ShopState st, OfflineActivity a) {
        return st.social.signUps.stream().filter(x -> x.activityId == a.activityId).toList();
    }

    private static SignUp signUpBy(ShopState st, OfflineActivity a, Customer c) {
        return c == null ? null : signUpsOf(st, a).stream().filter(x -> x.customerId == c.customerId).findFirst().orElse(null);
    }

    private static int status(ShopState st, OfflineActivity a) {
        String now = ShopState.now();
        if (!a.endTime.isEmpty() && a.endTime.compareTo(now) < 0) {
            return ACTIVITY_ENDED;
        }
        if (!a.signUpTime.isEmpty() && a.signUpTime.compareTo(now) > 0) {
            return ACTIVITY_NOT_STARTED;
        }
        return a.activityNum > 0 && signUpsOf(st, a).size() >= a.activityNum ? ACTIVITY_FULL : ACTIVITY_OPEN;
    }

    private static JsonObject enrolledJson(ShopState st, SignUp x) {
        Customer c = st.customer(x.customerId);
        return Js.obj("customerName", x.name, "logoUrl", c == null ? "" : c.logo, "time", x.time);
    }

    private static JsonObject activityJson(Req r, OfflineActivity a, Customer viewer) {
        int enrolled = signUpsOf(r.state, a).size();
        int status = status(r.state, a);
        SignUp mine = signUpBy(r.state, a, viewer);
        String tips = mine != null ? "已报名"
                : status == ACTIVITY_OPEN ? "我要报名"
                : status == ACTIVITY_FULL ? "名额已满"
                : status == ACTIVITY_NOT_STARTED ? "报名未开始" : "活动已结束";
        double lng = r.money("Longitude").doubleValue();
        double lat = r.money("Latitude").doubleValue();
        ShopState.Store place = new ShopState.Store();
        place.longitude = a.lng;
        place.latitude = a.lat;
        List<JsonObject> people = signUpsOf(r.state, a).stream().map(x -> enrolledJson(r.state, x)).toList();
        return Js.obj("activityId", a.activityId, "title", a.title, "summary", a.summary, "picUrl", a.picUrl,
                "startTime", status == ACTIVITY_NOT_STARTED ? a.signUpTime : a.startTime,
                "activityTime", a.startTime + " - " + a.endTime, "address", a.address,
                "telephone", a.telephone, "contacts", a.contacts, "lng", a.lng, "lat", a.lat,
                "distance", (lng == 0 && lat == 0) ? "0" : String.valueOf(Math.round(ShopState.distanceKm(place, lng, lat) * 1000)),
                "activityNum", a.activityNum, "activityNumTips", a.activityNum > 0 ? "限" + a.activityNum + "人" : "不限人数",
                "enrollNum", enrolled, "enrollTips", "已报名" + enrolled + "人", "customerList", Js.value(people),
                "payment", a.payment, "paymentText", Js.money(a.payment) + "元",
                "status", status, "statusTips", tips, "isActivityShow", a.showDetailUrl.isEmpty() ? 0 : 1,
                "activityDetailUrl", a.detailUrl, "activityShowDetailUrl", status == ACTIVITY_ENDED ? a.showDetailUrl : "",
                "shareUrl", a.detailUrl, "activityDetailId", mine == null ? "0" : String.valueOf(mine.activityDetailId),
                "tabList", Js.value(status == ACTIVITY_ENDED && !a.showDetailUrl.isEmpty()
                        ? List.of(Js.obj("tabName", "活动详情"), Js.obj("tabName", "精彩回顾"))
                        : List.of(Js.obj("tabName", "活动详情"))));
    }

    /** The detail: status 0 when the viewer can neither sign up nor look at an own sign-up. */
    private static JsonObject activityDetail(Req r) throws ApiException {
        OfflineActivity a = activity(r.state, r.num("ActivityId", -1));
        JsonObject o = activityJson(r, a, r.optionalCustomer());
        if (status(r.state, a) != ACTIVITY_OPEN && "0".equals(o.get("activityDetailId").getAsString())) {
            o.addProperty("status", "0");
        }
        return o;
    }

    private static JsonObject signUp(Req r) throws ApiException {
        OfflineActivity a = activity(r.state, r.num("ActivityId", -1));
        if (r.str("Name").isEmpty() || r.str("Moblie").isEmpty()) {
            throw ApiException.error("name and mobile are needed");
        }
        if (signUpBy(r.state, a, r.me()) != null) {
            throw ApiException.error("您已报名该活动");
        }
        int status = status(r.state, a);
        if (status != ACTIVITY_OPEN) {
            throw ApiException.error(status == ACTIVITY_FULL ? "报名人数已满" : status == ACTIVITY_ENDED ? "活动已结束" : "报名尚未开始");
        }
        SignUp x = new SignUp();
        x.activityDetailId = r.state.newId();
        x.activityId = a.activityId;
        x.customerId = r.me().customerId;
        x.name = r.str("Name");
        x.mobile = r.str("Moblie");
        x.code = String.format("%012d", x.activityDetailId * 7919 % 1_000_000_000_000L);
        x.time = ShopState.now();
        r.state.social.signUps.add(x);
        return Js.obj("activityDetailId", x.activityDetailId, "activityId", a.activityId);
    }

    private static SignUp signUpOf(Req r, long detailId) throws ApiException {
        for (SignUp x : r.state.social.signUps) {
            if (x.activityDetailId == detailId && x.customerId == r.me().customerId) {
                return x;
            }
        }
        throw ApiException.error("no such sign-up");
    }

    private static JsonObject signUpJson(Req r, SignUp x) {
        OfflineActivity a = r.state.social.activities.stream().filter(y -> y.activityId == x.activityId).findFirst().orElseThrow();
        JsonObject o = activityJson(r, a, r.me());
        boolean ended = status(r.state, a) == ACTIVITY_ENDED;
        o.addProperty("activityDetailId", String.valueOf(x.activityDetailId));
        o.addProperty("code", x.code);
        o.addProperty("codeStatus", ended ? "2" : "1");
        o.addProperty("codeStatusName", ended ? "已过期" : "待使用");
        return o;
    }

    // ---- group-on ----

    private static GroupActivity groupActivity(ShopState st, long id) throws ApiException {
        for (GroupActivity g : st.social.groupActivities) {
            if (g.groupActivityId == id) {
                return g;
            }
        }
        throw ApiException.error("no such group activity");
    }

    /** GroupStatusType 1: running now, 2: not started yet. */
    private static JsonObject groupActivities(Req r) {
        String now = ShopState.now();
        boolean upcoming = "2".equals(r.str("GroupStatusType"));
        String type = r.str("AdvertisementType");
        List<GroupActivity> list = r.state.social.groupActivities.stream()
                .filter(g -> type.isEmpty() || type.equals(String.valueOf(g.groupType)))
                .filter(g -> !r.str("ExcludeGroupId").equals(String.valueOf(g.groupActivityId)))
                .filter(g -> upcoming ? g.startTime.compareTo(now) > 0
                        : g.startTime.compareTo(now) <= 0 && (g.endTime.isEmpty() || g.endTime.compareTo(now) > 0))
                .toList();
        JsonObject o = Js.page(r, "groupActivityList", list, g -> groupActivityJson(r.state, g));
        o.addProperty("title", "40".equals(type) ? "新人团" : "多人拼团");
        o.add("picUrlList", new com.google.gson.JsonArray());
        List<Group> recent = r.state.social.groups.stream().filter(x -> list.stream()
                .anyMatch(g -> g.groupActivityId == x.groupActivityId)).toList();
        o.add("rollCustomerList", Js.arr(recent, x -> {
            Customer c = r.state.customer(x.customerIds.get(0));
            return Js.obj("groupId", x.groupId, "picUrl", c == null ? "" : c.logo,
                    "content", (c == null ? "" : c.nickName) + " 开了一个团");
        }));
        return o;
    }

    private static JsonObject groupActivityJson(ShopState st, GroupActivity g) {
        ShopState.Product p = st.product(g.itemId);
        long joined = st.social.groups.stream().filter(x -> x.groupActivityId == g.groupActivityId)
                .mapToLong(x -> x.customerIds.size()).sum();
        JsonObject item = p == null ? new JsonObject() : Js.obj("localItemId", p.itemId, "title", p.title,
                "picUrl", p.picUrl, "price", p.price, "memberPrice", p.memberPrice,
                "itemStatus", p.stock() > 0 ? "1" : "2", "num", p.stock(), "storeId", "", "productSKU", "", "videoIconUrl", "");
        return Js.obj("groupActivityId", g.groupActivityId, "groupId", "", "groupNum", g.groupNum,
                "groupNumLabel", g.groupNum + "人团", "groupPrice", g.groupPrice, "startTime", g.startTime,
                "customerNum", joined, "customerNumLabel", "已有" + joined + "人参团",
                "groupStatus", g.startTime.compareTo(ShopState.now()) > 0 ? "2" : "1", "itemList", Js.value(List.of(item)));
    }

    /**
     * The "start a group" button: allowed while the offer runs and the customer leads no group of
     * it that is still filling up; else 001, with that group's groupDetailId when there is one.
     */
    private static JsonObject startGroup(Req r) throws ApiException {
        GroupActivity g = groupActivity(r.state, r.num("GroupActivityId", -1));
        String now = ShopState.now();
        if (g.startTime.compareTo(now) > 0 || (!g.endTime.isEmpty() && g.endTime.compareTo(now) <= 0)) {
            throw ApiException.error("this group offer is not running");
        }
        for (Group x : r.state.social.groups) {
            if (x.groupActivityId == g.groupActivityId && x.customerIds.size() < g.groupNum
                    && x.customerIds.get(0) == r.me().customerId) {
                throw new ApiException("001", "您已开过团，去看看吧", Js.obj("groupDetailId", x.groupId));
            }
        }
        return Js.obj("groupActivityId", g.groupActivityId, "itemId", g.itemId);
    }

    /** 1 waiting for people, 2 formed (groupNum in), 3 failed (the offer ended first). */
    private static int groupStatus(Group x, GroupActivity a) {
        if (x.customerIds.size() >= a.groupNum) {
            return 2;
        }
        return !a.endTime.isEmpty() && a.endTime.compareTo(ShopState.now()) <= 0 ? 3 : 1;
    }

    /** My groups (the ones I am in); GroupStatus 0 all, else one groupStatus. */
    private static JsonObject myGroups(Req r) {
        int wanted = r.integer("GroupStatus", 0);
        List<Group> list = r.state.social.groups.stream().filter(x -> x.customerIds.contains(r.me().customerId))
                .filter(x -> r.state.social.groupActivities.stream().anyMatch(a -> a.groupActivityId == x.groupActivityId
                        && (wanted == 0 || groupStatus(x, a) == wanted))).toList();
        ShopState.Store store = r.state.store(r.me().storeId);
        return Js.page(r, "groupOrderList", list, x -> {
            GroupActivity a = r.state.social.groupActivities.stream()
                    .filter(y -> y.groupActivityId == x.groupActivityId).findFirst().orElseThrow();
            ShopState.Product p = r.state.product(a.itemId);
            int status = groupStatus(x, a);
            return Js.obj("groupDetailId", x.groupId, "groupDetailStatus", "1", "groupNum", a.groupNum,
                    "groupPrice", Js.money(a.groupPrice), "groupStatus", String.valueOf(status),
                    "groupStautsLabel", status == 1 ? "待成团" : status == 2 ? "已成团" : "拼团失败", "orderId", "",
                    "storeName", store == null ? "" : store.storeName, "tmallShopName", r.state.business.businessName,
                    "itemList", Js.value(p == null ? List.of() : List.of(Js.obj("localItemId", p.itemId,
                            "title", p.title, "picUrl", p.picUrl, "num", 1))));
        });
    }

    // ---- bargains ----

    static final int BARGAIN_UNDERWAY = 1;
    static final int BARGAIN_WAIT_PAY = 2;
    static final int BARGAIN_PAID = 4;
    static final int BARGAIN_FAILED = 5;

    private static Bargain bargain(ShopState st, long id) throws ApiException {
        for (Bargain b : st.social.bargains) {
            if (b.bargainId == id) {
                return b;
            }
        }
        throw ApiException.error("no such bargain");
    }

    private static ShopState.Sku sku(ShopState st, Bargain b) {
        ShopState.Product p = st.product(b.itemId);
        return p == null ? null : p.skus.stream().filter(k -> k.skuId == b.skuId).findFirst().orElse(null);
    }

    private static BigDecimal price(ShopState st, Bargain b) {
        ShopState.Sku k = sku(st, b);
        return k == null ? BigDecimal.ZERO : k.price;
    }

    private static BigDecimal cut(BargainRun x) {
        return x.cuts.stream().map(c -> c.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static int status(ShopState st, BargainRun x, Bargain b) {
        if (x.orderId != 0) {
            ShopState.Order o = st.orders.stream().filter(y -> y.orderId == x.orderId).findFirst().orElse(null);
            if (o != null && o.status >= 2 && o.status != 6) {
                return BARGAIN_PAID;
            }
        }
        if (cut(x).compareTo(price(st, b).subtract(b.bottomPrice)) >= 0) {
            return BARGAIN_WAIT_PAY;
        }
        return x.endTime.compareTo(ShopState.now()) < 0 ? BARGAIN_FAILED : BARGAIN_UNDERWAY;
    }

    private static String statusLabel(int status) {
        return switch (status) {
            case BARGAIN_UNDERWAY -> "砍价中";
            case BARGAIN_WAIT_PAY -> "砍价成功，待支付";
            case BARGAIN_PAID -> "已支付";
            default -> "砍价失败";
        };
    }

    private static BargainRun bargainRun(Req r) throws ApiException {
        for (BargainRun x : r.state.social.bargainRuns) {
            if (x.bargainDetailId == r.num("BargainDetailId", -1) && x.customerId == r.me().customerId) {
                return x;
            }
        }
        throw ApiException.error("no such bargain");
    }

    private static JsonObject bargainRunJson(ShopState st, BargainRun x) throws ApiException {
        Bargain b = bargain(st, x.bargainId);
        ShopState.Product p = st.productOrFail(b.itemId);
        ShopState.Sku k = sku(st, b);
        BigDecimal price = price(st, b);
        BigDecimal whole = price.subtract(b.bottomPrice);
        BigDecimal done = cut(x).min(whole);
        int status = status(st, x, b);
        long runs = st.social.bargainRuns.stream().filter(y -> y.bargainId == b.bargainId).count();
        return Js.obj("bargainId", b.bargainId, "bargainType", b.bargainType, "localItemId", p.itemId,
                "title", p.title, "picUrl", p.picUrl, "sku", k == null ? "" : k.name, "price", price,
                "memberPrice", p.memberPrice, "bottomPrice", b.bottomPrice, "bargainAmount", whole,
                "bargainAmountLabel", "最多可砍" + Js.money(whole) + "元", "hasBargainAmount", done,
                "restBargainAmount", whole.subtract(done), "bargainTimes", "", "hasBargainTimes", x.cuts.size(),
                "status", status, "bargainStatusTitleType", status, "bargainStatusTitle", statusLabel(status),
                "promotionItemNum", b.stock, "customerNum", runs, "customerNumTips", runs + "人正在砍",
                "bargainEndTime", x.endTime, "serverTime", ShopState.now(), "orderId", x.orderId == 0 ? "" : x.orderId,
                "isShare", "1", "shareTitle", p.title, "shareSummary", "", "shareImageUrl", p.picUrl,
                "bargainLimitTips", "", "bargainPosterUrl", "", "bargainButtonList", new com.google.gson.JsonArray(),
                "customerList", Js.arr(x.cuts, c -> {
                    Customer who = st.customer(c.customerId);
                    return Js.obj("customerName", c.customerName, "picUrl", who == null ? "" : who.logo,
                            "bargainLabel", "好友", "content", c.time, "bargainAmount", c.amount);
                }),
                "rollCustomerList", new com.google.gson.JsonArray(), "moreBargainList", new com.google.gson.JsonArray());
    }

    /** AdvertisementType 41: bargain type 1, 42: type 2; BargainStatusType 1 running, 2 not started yet. */
    private static JsonObject bargainOffers(Req r) {
        String type = r.str("AdvertisementType");
        String now = ShopState.now();
        List<Bargain> list = r.state.social.bargains.stream()
                .filter(b -> type.isEmpty() || ("41".equals(type) ? 1 : 2) == b.bargainType)
                .filter(b -> !r.str("ExcludeBargainId").equals(String.valueOf(b.bargainId)))
                .filter(b -> "2".equals(r.str("BargainStatusType")) ? b.startTime.compareTo(now) > 0
                        : b.startTime.compareTo(now) <= 0 && (b.endTime.isEmpty() || b.endTime.compareTo(now) > 0))
                .toList();
        JsonObject o = Js.page(r, "bargainList", list, b -> {
            ShopState.Product p = r.state.product(b.itemId);
            List<BargainRun> runList = r.state.social.bargainRuns.stream().filter(y -> y.bargainId == b.bargainId).toList();
            long runs = runList.size();
            return Js.obj("bargainId", b.bargainId, "localItemId", b.itemId, "title", p == null ? "" : p.title,
                    "picUrl", p == null ? "" : p.picUrl, "videoIconUrl", "", "price", price(r.state, b),
                    "bottomPrice", b.bottomPrice, "bottomPriceLabel", "砍后价", "buttonText", "发起砍价",
                    "status", b.stock > 0 ? "0" : "2", "promotionItemNum", b.stock, "surplusItemNum", b.stock,
                    "surplusItemNumLabel", "剩" + b.stock + "件", "customerNum", runs,
                    "customerNumTips", runs + "人正在砍", "startTime", b.startTime, "customerList", Js.arr(runList, y -> {
                        Customer c = r.state.customer(y.customerId);
                        return Js.obj("customerId", y.customerId, "picUrl", c == null ? "" : c.logo);
                    }));
        });
        o.addProperty("title", "41".equals(type) ? "好友砍价" : "砍价");
        o.add("picUrlList", new com.google.gson.JsonArray());
        return o;
    }

    /**
     * The "start bargain" button: allowed while the offer runs and has stock, and the customer has
     * no bargain of it under way; else 001, with that bargain's bargainDetailId when there is one.
     */
    private static JsonObject startBargain(Req r) throws ApiException {
        Bargain b = bargain(r.state, r.num("BargainId", -1));
        for (BargainRun x : r.state.social.bargainRuns) {
            if (x.bargainId == b.bargainId && x.customerId == r.me().customerId
                    && status(r.state, x, b) != BARGAIN_FAILED && status(r.state, x, b) != BARGAIN_PAID) {
                throw new ApiException("001", "您已发起过该砍价", Js.obj("bargainDetailId", x.bargainDetailId));
            }
        }
        if (b.stock <= 0) {
            throw ApiException.error("这个砍价商品已抢光");
        }
        return Js.obj("bargainId", b.bargainId, "itemId", b.itemId);
    }

    private static JsonObject myBargains(Req r) {
        int type = r.integer("Type", 0);
        List<BargainRun> list = r.state.social.bargainRuns.stream().filter(x -> x.customerId == r.me().customerId)
                .filter(x -> {
                    Bargain b = r.state.social.bargains.stream().filter(y -> y.bargainId == x.bargainId).findFirst().orElse(null);
                    int st = b == null ? BARGAIN_FAILED : status(r.state, x, b);
                    return type == 0 || (type == 1 && st == BARGAIN_UNDERWAY)
                            || (type == 2 && (st == BARGAIN_WAIT_PAY || st == BARGAIN_PAID)) || (type == 3 && st == BARGAIN_FAILED);
                }).toList();
        return Js.page(r, "customerBargainList", list, x -> {
            try {
                JsonObject o = bargainRunJson(r.state, x);
                o.addProperty("bargainDetailId", String.valueOf(x.bargainDetailId));
                o.addProperty("statusLabel", statusLabel(o.get("status").getAsInt()));
                o.addProperty("buttonText", o.get("status").getAsInt() == BARGAIN_UNDERWAY ? "继续砍价" : "查看详情");
                ShopState.Store store = r.state.store(r.me().storeId);
                o.addProperty("storeName", store == null ? "" : store.storeName);
                return o;
            } catch (ApiException e) {
                return new JsonObject();
            }
        });
    }

    // ---- distribution (shopkeepers) ----

    private static Shopkeeper shopkeeper(Req r) throws ApiException {
        for (Shopkeeper k : r.state.social.shopkeepers) {
            if (k.customerId == r.me().customerId) {
                return k;
            }
        }
        throw ApiException.error("您还不是店主");
    }

    private static ShopkeeperLevel level(ShopState st, int level) {
        return st.social.shopkeeperLevels.stream().filter(l -> l.level == level).findFirst().orElse(new ShopkeeperLevel());
    }

    private static BigDecimal sales(ShopState st, Shopkeeper k, String since) {
        return st.orders.stream().filter(o -> k.customerIds.contains(o.customerId) && o.status >= 2 && o.status != 6
                && o.createTime.compareTo(since) >= 0).map(o -> o.payment).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static JsonObject shopkeeperHome(Req r) throws ApiException {
        Shopkeeper k = shopkeeper(r);
        ShopkeeperLevel lv = level(r.state, k.level);
        ShopkeeperLevel next = level(r.state, k.level + 1);
        long invited = r.state.social.shopkeepers.stream().filter(x -> x.inviterCustomerId == k.customerId).count();
        BigDecimal earned = sales(r.state, k, "").multiply(BigDecimal.valueOf(lv.percent)).movePointLeft(2)
                .add(lv.inviteReward.multiply(BigDecimal.valueOf(invited)));
        Customer inviter = r.state.customer(k.inviterCustomerId);
        Customer me = r.me();
        return Js.obj("logoUrl", me.logo, "levelName", lv.name, "guiderCode", k.guiderCode,
                "enableWithdrawCommission", earned.subtract(k.withdrawn), "totalWithdrawCommission", k.withdrawn,
                "frozenWithdrawCommission", BigDecimal.ZERO,
                "saleAmount", sales(r.state, k, ShopState.now().substring(0, 7)),
                "inviteGuiderNum", invited, "inviteRewardAmount", lv.inviteReward,
                "inviteRewardAmountTitle", "邀请店主", "inviteRewardAmountLabel", "每邀请1位店主奖励" + Js.money(lv.inviteReward) + "元",
                "inviteOpenCardRewardAmount", "0", "isInviteReward", "1", "isInviteOpenCard", "0",
                "invitGuiderName", inviter == null ? "" : inviter.nickName, "invitGuiderId", k.inviterCustomerId == 0 ? "" : k.inviterCustomerId,
                "invitWechatQrCodeUrl", "", "nextLevelName", next.name,
                "upgradeTips", next.name.isEmpty() ? "" : "再邀请" + Math.max(0, next.invites - invited) + "位店主升级为" + next.name,
                "compareTips", "", "upgradeList", new com.google.gson.JsonArray(),
                "privilegeList", Js.arr(lv.privileges, n -> Js.obj("name", n, "summary", n, "picUrl", "", "smallPicUrl", "")),
                "nextPrivilegeList", new com.google.gson.JsonArray(), "downloadTips", "下载" + r.state.social.guiderAppName,
                "guiderAppLogo", r.state.social.guiderAppLogo);
    }

    private static JsonObject inviteGuider(Req r) throws ApiException {
        Shopkeeper k = shopkeeper(r);
        ShopkeeperLevel lv = level(r.state, k.level);
        String alias = r.state.business.guiderAlias;
        return Js.obj("guiderAlias", alias, "businessLogo", r.state.business.businessLogo,
                "shareTitle", "邀请你成为" + alias, "shareSummary", "邀请码 " + k.guiderCode,
                "title", "邀请好友开店", "subTitle", "每邀请1位店主奖励" + Js.money(lv.inviteReward) + "元",
                "rewardAmount", lv.inviteReward, "inviteTitle", "邀请码 " + k.guiderCode,
                "inviteSubTitle", "好友成为店主后你可获得" + lv.percent + "%佣金", "inviteRewardAmount", lv.inviteReward,
                "percent", lv.percent + "%", "isInviteReward", "1", "recruitMethod", "1",
                "awardList", new com.google.gson.JsonArray());
    }

    private static JsonObject downloadGuiderApp(Req r) throws ApiException {
        shopkeeper(r);
        return Js.obj("title", "下载" + r.state.social.guiderAppName, "type", "1", "backgroundPicUrl", "",
                "appLogo", r.state.social.guiderAppLogo, "appName", r.state.social.guiderAppName,
                "buttonTextColor", "#FFFFFF", "buttonBackgroundColor", "#FF5252", "downloadUrl", r.state.social.guiderAppUrl);
    }
}
