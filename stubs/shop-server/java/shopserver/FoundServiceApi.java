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
        List<Dynamic> others = data(r).dynamics.stream().filter(x -> x != d).toList();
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
