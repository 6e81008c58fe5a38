// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState.Article;
import shopserver.ShopState.Customer;
import shopserver.ShopState.Favourite;
import shopserver.ShopState.Product;

/**
 * The custom home pages (layout, template tabs, the modules of each tab's page, a module's hot
 * news) and the short videos. Seed data under the top-level keys "homePages" and "shortVideos".
 */
final class HomeVideoApi {

    /** The "homePages" seed key: which templates the home and found tabs show, their tabs and pages. */
    static class Pages {
        String homeTemplateId = "";
        String foundTemplateId = "";
        List<Template> templates = new ArrayList<>();
        List<Page> pages = new ArrayList<>();
    }

    /** A layout template: the tabs it shows, each naming the template of its page. */
    static class Template {
        String templateId = "";
        List<TabRef> tabs = new ArrayList<>();
    }

    static class TabRef {
        String tabName = "";
        String templateId = "";
        String tabPicUrl = "";
        String picWidth = "0";
    }

    static class Page {
        String templateId = "";
        List<Module> modules = new ArrayList<>();
    }

    /**
     * One module of a page. modularType: 0 ads, 1 goods, 4 hot news, 9 services (the app's
     * ModularConstants); it shows the ads, products, articles or services listed.
     */
    static class Module {
        long modularId;
        int modularType;
        int modularStyle;
        int modularHeight;
        String title = "";
        List<Link> ads = new ArrayList<>();
        List<Long> itemIds = new ArrayList<>();
        List<Long> articleIds = new ArrayList<>();
        List<Service> services = new ArrayList<>();
    }

    /** An ad: linkType is the app's link code (2 product detail, 56 short videos, ...), linkId its target. */
    static class Link {
        String title = "";
        String picUrl = "";
        int linkType;
        String linkId = "";
    }

    static class Service {
        long serviceId;
        String title = "";
        String summary = "";
        String picUrl = "";
        String price = "0.00";
    }

    /** The "shortVideos" seed key; shares count up with the calls, likes are favourites of type "shortVideo". */
    static class ShortVideo {
        long shortVideoId;
        String videoTitle = "";
        String describe = "";
        String coverPicUrl = "";
        String shortVideoUrl = "";
        String scale = "1.0";
        String videoDuration = "";
        String publisherNick = "";
        String publisherAvatar = "";
        int playNum;
        int shareNum;
        List<Long> itemIds = new ArrayList<>();
    }

    private static final String LIKE = "shortVideo";

    private HomeVideoApi() {
    }

    static void register(ShopServer s) {
        s.open("EasySupport.GetCustomerLayoutType", r -> Js.obj("homeTemplateId", r.state.homePages.homeTemplateId,
                "foundTemplateId", r.state.homePages.foundTemplateId));
        s.open("EasySupport.GetTemplateTabList", HomeVideoApi::tabs);
        s.open("EasySupport.GetCustomerHome", HomeVideoApi::home);
        s.open("EasySupport.GetModularArticleList", HomeVideoApi::moduleArticles);
        s.open("EasySupport.GetNewActiveInfomationList", r -> Js.page(r, "itemWikipediaModel", r.state.articles,
                HomeVideoApi::articleJson));
        s.open("EasySupport.GetCustomerShortVideoList", HomeVideoApi::videos);
        s.open("EasySupport.GetCustomerShortVideoItemList", HomeVideoApi::videoGoods);
        s.user("EasySupport.SubmitCustomerShortVideoLike", HomeVideoApi::like);
        s.open("EasySupport.SubmitCustomerShortVideoShare", HomeVideoApi::share);
    }

    // ---- home pages ----

    private static JsonObject tabs(Req r) throws ApiException {
        for (Template t : r.state.homePages.templates) {
            if (t.templateId.equals(r.str("TemplateId"))) {
                return Js.obj("templateTabList", Js.arr(t.tabs, tab -> Js.obj("tabName", tab.tabName,
                        "templateId", tab.templateId, "tabPicUrl", tab.tabPicUrl, "picWidth", tab.picWidth)));
            }
        }
        throw ApiException.error("no template " + r.str("TemplateId"));
    }

    private static Page page(Req r) throws ApiException {
        for (Page p : r.state.homePages.pages) {
            if (p.templateId.equals(r.str("TemplateId"))) {
                return p;
            }
        }
        throw ApiException.error("no page for template " + r.str("TemplateId"));
    }

    static JsonObject home(Req r) throws ApiException {
        JsonObject o = Js.page(r, "homeDataList", page(r).modules, m -> moduleJson(r, m));
        o.addProperty("distance", "");
        return o;
    }

    /**
     * A module as the app parses it: ads (type 0) carry modularDataList as a JSON string, parsed a
     * second time; goods, hot news and services carry it as a list.
     */
    private static JsonObject moduleJson(Req r, Module m) {
        JsonArray data = new JsonArray();
        for (Link ad : m.ads) {
            data.add(Js.obj("advertisementId", m.modularId + "-" + data.size(), "advertisementType", ad.linkType,
                    "bannerUrl", ad.picUrl, "title", ad.title, "linkId", ad.linkId, "linkValue", ad.linkId));
        }
        Customer viewer = r.optionalCustomer();
        for (Product p : products(r, m.itemIds)) {
            JsonObject g = r.state.goodsJson(p, viewer);
            g.addProperty("discount", "");
            g.addProperty("reducePriceLabel", "");
            data.add(g);
        }
        for (Article a : articles(r, m)) {
            data.add(articleJson(a));
        }
        for (Service sv : m.services) {
            data.add(Js.obj("serviceId", sv.serviceId, "title", sv.title, "summary", sv.summary, "picUrl", sv.picUrl,
                    "memberPrice", sv.price, "serverStatus", "1"));
        }
        int total = data.size();
        return Js.obj("modularId", m.modularId, "modularType", new com.google.gson.JsonPrimitive(m.modularType),
                "modularStyle", new com.google.gson.JsonPrimitive(m.modularStyle), "modularTitle", m.title,
                "modularSubTitle", "", "modularHeight", m.modularHeight, "modularWidth", "750", "isShowSpace", "0",
                "itemTotal", total, "isShowMore", "1", "isShowShoppingCart", "0",
                "modularDataList", m.modularType == 0 ? Js.value(ShopServer.GSON.toJson(data)) : data);
    }

    private static List<Product> products(Req r, List<Long> ids) {
        List<Product> out = new ArrayList<>();
        for (long id : ids) {
            Product p = r.state.product(id);
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Article> articles(Req r, Module m) {
        List<Article> out = new ArrayList<>();
        for (long id : m.articleIds) {
            r.state.articles.stream().filter(a -> a.articleId == id).findFirst().ifPresent(out::add);
        }
        return out;
    }

    /** A news entry, under the key names of both the module's list and the store hot news list. */
    private static JsonObject articleJson(Article a) {
        return Js.obj("itemWikipediaId", a.articleId, "itemWikipediaTitle", a.title, "title", a.title,
                "summary", a.summary, "picUrl", a.picUrl, "itemWikipediaUrl", a.picUrl, "created", a.publishTime,
                "type", "0", "infoType", "0", "isHasVideo", "0", "activeStatus", "0");
    }

    private static JsonObject moduleArticles(Req r) throws ApiException {
        long id = r.num("ModularId", -1);
        for (Page p : r.state.homePages.pages) {
            for (Module m : p.modules) {
                if (m.modularId == id) {
                    return Js.page(r, "itemWikipediaModel", articles(r, m), HomeVideoApi::articleJson);
                }
            }
        }
        throw ApiException.error("no page module " + id);
    }

    // ---- short videos ----

    /** The videos whose title or description holds Keyword (all when empty), newest first. */
    private static JsonObject videos(Req r) {
        String keyword = r.str("Keyword").toLowerCase(java.util.Locale.ROOT);
        List<ShortVideo> found = new ArrayList<>();
        for (ShortVideo v : r.state.shortVideos) {
            if (keyword.isEmpty() || v.videoTitle.toLowerCase(java.util.Locale.ROOT).contains(keyword)
                    || v.describe.toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                found.add(v);
            }
        }
        Customer viewer = r.optionalCustomer();
        JsonObject o = Js.page(r, "shortVideoList", found, v -> Js.obj("shortVideoId", v.shortVideoId,
                "videoTitle", v.videoTitle, "describe", v.describe, "coverPicUrl", v.coverPicUrl,
                "shortVideoUrl", v.shortVideoUrl, "scale", v.scale, "videoDuration", v.videoDuration,
                "publisherNick", v.publisherNick, "publisherAvatar", v.publisherAvatar,
                "likeNum", r.state.likeCount(LIKE, v.shortVideoId), "playNum", v.playNum, "shareNum", v.shareNum,
                "isLike", r.state.isFavourite(viewer, LIKE, v.shortVideoId) ? 1 : 0));
        o.addProperty("total", String.valueOf(found.size()));
        return o;
    }

    private static ShortVideo video(Req r) throws ApiException {
        for (ShortVideo v : r.state.shortVideos) {
            if (v.shortVideoId == r.num("ShortVideoId", -1)) {
                return v;
            }
        }
        throw ApiException.error("no short video " + r.str("ShortVideoId"));
    }

    private static JsonObject videoGoods(Req r) throws ApiException {
        ShortVideo v = video(r);
        v.playNum++;
        return Js.obj("itemList", Js.arr(products(r, v.itemIds), p -> Js.obj("localItemId", p.itemId,
                "title", p.title, "picUrl", p.picUrl, "memberPrice", p.memberPrice.signum() > 0 ? p.memberPrice : p.price,
                "commission", "0.00")));
    }

    /** LikeType 1 likes, 0 takes the like back; answers the new count and state. */
    private static JsonObject like(Req r) throws ApiException {
        ShortVideo v = video(r);
        Customer c = r.me();
        boolean like = "1".equals(r.str("LikeType"));
        r.state.favourites.removeIf(f -> f.customerId == c.customerId && f.type.equals(LIKE) && f.targetId == v.shortVideoId);
        if (like) {
            Favourite f = new Favourite();
            f.customerId = c.customerId;
            f.type = LIKE;
            f.targetId = v.shortVideoId;
            f.time = ShopState.now();
            r.state.favourites.add(f);
        }
        return Js.obj("likeNum", r.state.likeCount(LIKE, v.shortVideoId), "isLike", like ? 1 : 0);
    }

    private static JsonObject share(Req r) throws ApiException {
        ShortVideo v = video(r);
        v.shareNum++;
        return Js.obj("h5ShortVideoUrl", r.state.business.html5Url + "shortVideo/" + v.shortVideoId,
                "customerName", r.state.business.businessName, "logo", r.state.business.businessLogo,
                "wxChoiceProgramUserName", "", "wxChoiceShopCodeUrl", "", "wxChoiceAppQrCodePicUrl", "");
    }
}
