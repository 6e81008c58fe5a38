// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopState.Customer;
import shopserver.ShopState.Live;
import shopserver.ShopState.Product;
import shopserver.ShopState.Store;

/**
 * Stores near a place, and live shows. The live-show server calls arrive as /live/&lt;name&gt;
 * and are registered here as "live.&lt;name&gt;".
 */
final class StoreLiveApi {

    /** Live states. */
    static final int LIVE_NOTICE = 0;
    static final int LIVE_ON = 1;
    static final int LIVE_ENDED = 2;

    /** The app's live status codes on the wire: 2 not started, 3 live, 4 replay (5/6 expired are not modelled). */
    static int appLiveStatus(int status) {
        return status == LIVE_ON ? 3 : status == LIVE_ENDED ? 4 : 2;
    }

    /** A viewer without a heartbeat for this long no longer counts. */
    private static final long VIEWER_TIMEOUT_MS = 90_000;

    private StoreLiveApi() {
    }

    static void register(ShopServer s) {
        s.open("EasySupport.GetStoreListByLocation", r -> picsAsList(Js.page(r, "list", nearest(r), x -> storeJson(r, x)), "list"));
        s.open("EasySupport.GetStoreListByBusinessId", r -> storeList(r, nearest(r)));
        s.open("EasySupport.GetStoreListByCoupon", r -> picsAsList(storeList(r, nearest(r)), "storeList"));
        s.open("EasySupport.GetEnableSwitchStoreList", r -> storeList(r, nearest(r)));
        s.open("EasySupport.GetEnableStorePickList", r -> Js.page(r, "storeList", nearest(r), x -> storeJson(r, x)));
        // DeliveryAddressByLocationBean: no delivery areas are modelled, so each store's cityDeliveryList is empty too
        s.open("EasySupport.GetInDeliveryByLocationAddress", r -> Js.obj("cityDeliveryList", new JsonArray(),
                "storeList", Js.arr(nearest(r), x -> {
                    JsonObject o = storeJson(r, x);
                    o.add("cityDeliveryList", new JsonArray());
                    return o;
                })));
        s.open("EasySupport.GetLiveChannelList", r -> lives(r, LIVE_ON, LIVE_ENDED));
        s.open("EasySupport.GetLiveSquareList", r -> lives(r, LIVE_ON, LIVE_ENDED));
        s.open("EasySupport.GetLiveNoticeList", r -> lives(r, LIVE_NOTICE));
        s.open("EasySupport.GetLiveAdvanceNoticeList", r -> lives(r, LIVE_NOTICE));
        s.open("EasySupport.GetLiveInfo", r -> liveJson(r, live(r, r.num("LiveId", -1))));
        s.open("EasySupport.GetLiveNoticeDetail", r -> liveJson(r, live(r, r.num("LiveId", -1))));
        s.open("EasySupport.GetLiveItemList", StoreLiveApi::liveItems);
        s.open("EasySupport.GetItemLiveInfo", StoreLiveApi::itemLives);
        s.user("EasySupport.SubmitLiveAdvanceNoticePush", StoreLiveApi::remind);
        s.open("live.getLiveStatus", r -> liveStatus(r, live(r, r.num("liveId", -1))));
        s.open("live.getRTMPPlayURL", StoreLiveApi::playUrl);
        s.open("live.getMP4VODPlayURL", StoreLiveApi::vodUrl);
        s.open("live.sendHeartBeatMessage", r -> watch(r, true));
        s.open("live.submitCustomerLeaveLiveChannel", r -> watch(r, false));
    }

    // ---- stores ----

    private static List<Store> nearest(Req r) {
        double lng = r.money("Longitude").doubleValue();
        double lat = r.money("Latitude").doubleValue();
        List<Store> list = new ArrayList<>(r.state.stores);
        if (lng != 0 || lat != 0) {
            list.sort(Comparator.comparingDouble(x -> ShopState.distanceKm(x, lng, lat)));
        }
        return list;
    }

    private static JsonObject storeJson(Req r, Store s) {
        JsonObject o = r.state.storeJson(s, r.money("Longitude").doubleValue(), r.money("Latitude").doubleValue());
        Customer c = r.optionalCustomer();
        o.addProperty("isCurrent", c != null && c.storeId == s.storeId ? "1" : "0");
        return o;
    }

    private static JsonObject storeList(Req r, List<Store> list) {
        return Js.obj("total", list.size(), "storeList", Js.arr(list, x -> storeJson(r, x)));
    }

    /** The coupon's store page and the branch list read picUrl as a list of pictures (SubbranchInfoBean.picUrl is a String[]). */
    private static JsonObject picsAsList(JsonObject list, String key) {
        for (com.google.gson.JsonElement e : list.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            JsonArray pics = new JsonArray();
            if (!o.get("picUrl").getAsString().isEmpty()) {
                pics.add(o.get("picUrl"));
            }
            o.add("picUrl", pics);
        }
        return list;
    }

    // ---- live shows ----

    private static Live live(Req r, long id) throws ApiException {
        Live l = r.state.live(id);
        if (l == null) {
            throw ApiException.error("no such live show");
        }
        return l;
    }

    private static int viewers(Req r, Live l) {
        Map<Long, Long> seen = r.state.liveViewers.getOrDefault(l.liveId, new HashMap<>());
        long now = System.currentTimeMillis();
        seen.values().removeIf(t -> now - t > VIEWER_TIMEOUT_MS);
        return seen.size();
    }

    private static JsonObject liveJson(Req r, Live l) {
        Store s = r.state.store(l.storeId);
        return Js.obj("liveId", l.liveId, "title", l.title, "liveCoverPic", l.coverPic, "coverPic", l.coverPic,
                "status", appLiveStatus(l.status), "liveStatus", appLiveStatus(l.status), "startTime", l.startTime,
                "storeId", l.storeId, "storeName", s == null ? "" : s.storeName,
                "tmallShopId", r.state.business.businessId, "tmallShopName", r.state.business.businessName,
                "itemCount", l.itemIds.size(), "viewerCount", viewers(r, l),
                // the live lists' LiveBean names; liveType 1 a real-time room, 2 a recording, 0 a show not started
                "liveTitle", l.title, "livePicUrl", l.coverPic, "anchorNick", s == null ? "" : s.storeName,
                "liveType", l.status == LIVE_ON ? 1 : l.status == LIVE_ENDED ? 2 : 0, "num", viewers(r, l),
                "isOpenTips", reminded(r, l) ? 1 : 0);
    }

    /** Whether the viewer asked to be reminded of the show (the reminder message remind() leaves). */
    private static boolean reminded(Req r, Live l) {
        Customer c = r.optionalCustomer();
        return c != null && r.state.messages.stream()
                .anyMatch(m -> m.customerId == c.customerId && m.title.equals("Reminder: " + l.title));
    }

    private static JsonObject lives(Req r, int... states) {
        List<Live> list = r.state.lives.stream().filter(l -> {
            for (int st : states) {
                if (l.status == st) {
                    return true;
                }
            }
            return false;
        }).toList();
        JsonObject o = Js.page(r, "liveList", list, l -> liveJson(r, l));
        if (states.length == 1 && states[0] == LIVE_NOTICE) {
            // notice lists: the live tab's notice page reads liveAdvanceNoticeList, the trailer page liveDateList
            o.add("liveAdvanceNoticeList", o.get("liveList"));
            o.add("liveDateList", noticeDates(r, list));
        } else {
            // the channel page shows the coming notices above its list
            List<Live> notices = r.state.lives.stream().filter(l -> l.status == LIVE_NOTICE).toList();
            o.add("liveAdvanceNoticeList", Js.arr(notices, l -> liveJson(r, l)));
        }
        return o;
    }

    /** Notices grouped by the date and then the time of their startTime ("yyyy-MM-dd HH:mm..."). */
    private static com.google.gson.JsonArray noticeDates(Req r, List<Live> notices) {
        Map<String, Map<String, List<Live>>> byDate = new java.util.TreeMap<>();
        for (Live l : notices) {
            String date = l.startTime.length() >= 10 ? l.startTime.substring(0, 10) : l.startTime;
            String time = l.startTime.length() >= 16 ? l.startTime.substring(11, 16) : "";
            byDate.computeIfAbsent(date, d -> new java.util.TreeMap<>()).computeIfAbsent(time, t -> new ArrayList<>()).add(l);
        }
        com.google.gson.JsonArray dates = new com.google.gson.JsonArray();
        for (Map.Entry<String, Map<String, List<Live>>> d : byDate.entrySet()) {
            com.google.gson.JsonArray times = new com.google.gson.JsonArray();
            for (Map.Entry<String, List<Live>> t : d.getValue().entrySet()) {
                times.add(Js.obj("liveTime", t.getKey(), "liveList", Js.arr(t.getValue(), l -> liveJson(r, l))));
            }
            dates.add(Js.obj("liveDate", d.getKey(), "liveTimeList", times));
        }
        return dates;
    }

    private static JsonObject liveItems(Req r) throws ApiException {
        Live l = live(r, r.num("LiveId", -1));
        List<Product> items = l.itemIds.stream().map(r.state::product).filter(p -> p != null).toList();
        Customer viewer = r.optionalCustomer();
        return Js.obj("total", items.size(), "itemList", Js.arr(items, p -> r.state.goodsJson(p, viewer)));
    }

    private static JsonObject itemLives(Req r) throws ApiException {
        long itemId = r.state.productOrFail(r.num("ItemId", -1)).itemId;
        List<Live> list = r.state.lives.stream().filter(l -> l.itemIds.contains(itemId) && l.status != LIVE_ENDED).toList();
        return Js.obj("total", list.size(), "liveList", Js.arr(list, l -> liveJson(r, l)));
    }

    /** Type 1 asks to be reminded when the show starts, 2 cancels that; kept as a message. */
    private static JsonObject remind(Req r) throws ApiException {
        Live l = live(r, r.num("LiveId", -1));
        if (l.status != LIVE_NOTICE) {
            throw ApiException.error("this live show has already started");
        }
        String title = "Reminder: " + l.title;
        // Type 1 turns the reminder on; off is 2 from the trailer list and 0 from the preview detail
        boolean on = "1".equals(r.str("Type"));
        r.state.messages.removeIf(m -> m.customerId == r.me().customerId && m.title.equals(title));
        if (on) {
            ShopState.Message m = new ShopState.Message();
            m.messageId = r.state.newId();
            m.customerId = r.me().customerId;
            m.title = title;
            m.content = "The live show starts at " + l.startTime;
            m.createTime = ShopState.now();
            r.state.messages.add(0, m);
        }
        return Js.obj("liveId", l.liveId, "isRemind", on ? "1" : "0");
    }

    private static JsonObject liveStatus(Req r, Live l) {
        return Js.obj("liveId", l.liveId, "status", appLiveStatus(l.status), "viewerCount", viewers(r, l));
    }

    private static JsonObject playUrl(Req r) throws ApiException {
        Live l = live(r, r.num("liveId", -1));
        if (l.status != LIVE_ON) {
            throw ApiException.error(l.status == LIVE_NOTICE ? "the live show has not started" : "the live show has ended");
        }
        watch(r, true);
        return Js.obj("liveId", l.liveId, "rtmpPlayUrl", l.rtmpPlayUrl, "heartBeatIntervals", l.heartBeatSeconds,
                "status", appLiveStatus(l.status));
    }

    private static JsonObject vodUrl(Req r) throws ApiException {
        Live l = live(r, r.num("liveId", -1));
        if (l.status != LIVE_ENDED || l.vodPlayUrl.isEmpty()) {
            throw ApiException.error("no recording of this live show");
        }
        return Js.obj("liveId", l.liveId, "vodPlayUrl", l.vodPlayUrl, "status", appLiveStatus(l.status));
    }

    /** Heartbeat (join) or leave: the viewer is the customerId sent, as these calls carry no token. */
    private static JsonObject watch(Req r, boolean join) throws ApiException {
        Live l = live(r, r.num("liveId", -1));
        long customerId = r.num("customerId", 0);
        if (r.state.customer(customerId) == null) {
            throw ApiException.error("unknown customer");
        }
        Map<Long, Long> seen = r.state.liveViewers.computeIfAbsent(l.liveId, k -> new HashMap<>());
        if (join) {
            seen.put(customerId, System.currentTimeMillis());
        } else {
            seen.remove(customerId);
        }
        return liveStatus(r, l);
    }
}
