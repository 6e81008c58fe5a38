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
        s.open("EasySupport.GetCardCanUseServiceList", r -> {
            Card c = card(r);
            return Js.page(r, "cardCanUseServiceList", c.services, FoundServiceApi::cardServiceJson);
        });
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
                "stockCount", c.stock, "status", c.stock > 0 ? 0 : 1, "validDate", c.validDays + " days",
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
