/*
 * Builds WebPageBean descriptors for the app's H5 pages. Each static method sets a numeric page
 * type, sometimes an id or title, and a URL made from SessionManager.getH5Url() plus a path and
 * query string. Most query values pass through StringUtil.toSafeString, and many URLs end with
 * ShareUrlBuilder.getShareSuffix(). Checkout-style methods instead mark the page as a POST, keep a
 * bare path as the URL and carry every parameter in postKeyValue. Several methods read
 * SessionManager.currentUser, App's stored customer coordinates or AppCache's guider id when
 * called, so the result reflects session state at that moment, and WebPageShareHandler switches on
 * the type numbers set here.
 */
package app.zalletix.a15843.model.sharing;

import android.support.annotation.Nullable;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.H5.WebPageBean;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * @desc 网页显示页面工厂.
 */
public class WebPageFactory {

    /**
     * 创建咨询详情页 参数
     *
     * @param id         咨询内容id
     * @param storeId    店铺id
     * @param infoType   资讯类型
     */
    public static WebPageBean createArticlePage(String id, String storeId, String infoType) {
        // Type 1 is the type WebPageShareHandler treats as an article page when sharing, and the
        // id is stored both on the bean and in the query.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(1);
        page.setId(id);
        // Query order is id, infoType, storeId, the signed-in user's business id as tmallShopId,
        // the fixed appOrigin=1, then the share suffix; with id "9", infoType "2" and storeId "5",
        // and toSafeString returning them unchanged, the URL reads
        // .../articleDetail?id=9&infoType=2&storeId=5&tmallShopId=...
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url()).append("/articleDetail?id=").append(StringUtil.toSafeString(id))
                .append("&infoType=" + StringUtil.toSafeString(infoType))
                .append("&storeId=" + StringUtil.toSafeString(storeId))
                .append("&tmallShopId=" + StringUtil.toSafeString(SessionManager.currentUser.getBusinessId()))
                .append("&appOrigin=1")
                .append(ShareUrlBuilder.getShareSuffix())
                .toString());
        return page;
    }

    /**
     * 创建公告详情页 参数
     */
    public static WebPageBean createAnnouncementPage(String id) {
        // Type 2 carries only the id in the query, followed by the share suffix, with no shop or
        // store id added.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(2);
        page.setId(id);
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url()).append("/announcementDetail?id=").append(StringUtil.toSafeString(id))
                .append(ShareUrlBuilder.getShareSuffix())
                .toString());
        return page;
    }

    /**
     * 创建店铺主页参数
     *
     * @param businessId 主店铺id
     * @param storeId    店铺Id
     * @param location   定位参数
     */
    public static WebPageBean createStoreHomePage(String businessId, String storeId, String location, boolean isStorePage) {
        // Type 3 is the type WebPageShareHandler tags with fromFound=1 when shared, and
        // isStorePage is written to both the storePage and store flags.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(3);
        page.setId(businessId);
        page.setStorePage(isStorePage);
        page.setStore(isStorePage);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url());
        buffer.append("/home?tmallShopId=");
        buffer.append(StringUtil.toSafeString(businessId));
        buffer.append("&location=");
        // The literal "0,0" counts as no location, so the key is still written but left without a
        // value, giving "...&location=&storeId=..."; any other value is appended without
        // toSafeString, so a null location becomes the text "null".
        if (!"0,0".equals(location)) {
            buffer.append(location);
        }
        buffer.append("&storeId=" + StringUtil.toSafeString(storeId));
        buffer.append(ShareUrlBuilder.getShareSuffix());
        page.setWebPageUrl(buffer.toString());
        return page;
    }

    /**
     * 创建拉卡拉支付页面
     */
    public static WebPageBean createLakalaPayPage(String tradeId, String tradeNo) {
        // The payment pages (types 16, 17 and 18) share one shape: tradeId becomes the bean id,
        // the query carries tradeId and tradeNo, no share suffix is appended, and the same string
        // is used as the filter page URL.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(16);
        page.setId(tradeId);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url());
        buffer.append("/pay/lakala/pay?tradeId=");
        buffer.append(StringUtil.toSafeString(tradeId));
        buffer.append("&tradeNo=" + StringUtil.toSafeString(tradeNo));
        page.setWebPageUrl(buffer.toString());
        // Page URL and filter URL come from the same buffer, so they are always identical strings.
        page.setFilterPageUrl(buffer.toString());
        return page;
    }

    /**
     * 创建银行卡支付页面
     */
    public static WebPageBean createBankPayPage(String tradeId, String tradeNo) {
        // Same shape as the Lakala page, differing only in type 17 and the /pay/bank path.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(17);
        page.setId(tradeId);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url());
        buffer.append("/pay/bank/pay?tradeId=");
        buffer.append(StringUtil.toSafeString(tradeId));
        buffer.append("&tradeNo=" + StringUtil.toSafeString(tradeNo));
        page.setWebPageUrl(buffer.toString());
        page.setFilterPageUrl(buffer.toString());
        return page;
    }

    /**
     * 创建银联报关页面
     */
    public static WebPageBean createUnionPayPage(String tradeId, String tradeNo) {
        // Same shape as the Lakala page, differing only in type 18 and the /pay/unionForCustoms
        // path.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(18);
        page.setId(tradeId);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url());
        buffer.append("/pay/unionForCustoms/pay?tradeId=");
        buffer.append(StringUtil.toSafeString(tradeId));
        buffer.append("&tradeNo=" + StringUtil.toSafeString(tradeNo));
        page.setWebPageUrl(buffer.toString());
        page.setFilterPageUrl(buffer.toString());
        return page;
    }

    /**
     * 预支付界面
     */
    public static WebPageBean createOrderCheckPage(String postKeyValue) {
        // Type 4 POST page: the URL is only the base plus /pay/orderCheck, and everything else
        // travels in postKeyValue.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(4);
        page.setPost(true);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url()).append("/pay/orderCheck");

        // The share suffix is added to the caller's form data before the optional location, so
        // location comes last; a null postKeyValue turns into the text "null" through string
        // concatenation.
        postKeyValue += ShareUrlBuilder.getShareSuffix();

        // Coordinates are added only when both latitude and longitude are non-zero, so a position
        // with either one exactly 0.0 is left out; for example 30.5 and 114.25 add
        // "&location=30.5,114.25".
        if (App.getInstance().customerLat != 0.0d && App.getInstance().customerLng != 0.0d) {
            String location = String.valueOf(App.getInstance().customerLat) + "," + String.valueOf(App.getInstance().customerLng);
            postKeyValue += "&location=" + location;
        }
        page.setPostKeyValue(postKeyValue);
        page.setWebPageUrl(buffer.toString());

        return page;
    }

    /**
     * 结算界面
     */
    public static WebPageBean createTradeCheckPage(String postKeyValue) {
        // Same steps as createOrderCheckPage but posting to /pay/tradeCheck, which
        // createSimpleTradeCheckPage and createBargainPayCheckPage also use.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(4);
        page.setPost(true);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url()).append("/pay/tradeCheck");

        postKeyValue += ShareUrlBuilder.getShareSuffix();

        if (App.getInstance().customerLat != 0.0d && App.getInstance().customerLng != 0.0d) {
            String location = String.valueOf(App.getInstance().customerLat) + "," + String.valueOf(App.getInstance().customerLng);
            postKeyValue += "&location=" + location;
        }
        page.setPostKeyValue(postKeyValue);
        page.setWebPageUrl(buffer.toString());
        return page;
    }

    /**
     * 结算界面
     */
    public static WebPageBean createSimpleTradeCheckPage(String postKeyValue) {
        // Identical to createTradeCheckPage except that it never adds the customer location.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(4);
        page.setPost(true);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url()).append("/pay/tradeCheck");

        postKeyValue += ShareUrlBuilder.getShareSuffix();

        page.setPostKeyValue(postKeyValue);
        page.setWebPageUrl(buffer.toString());
        return page;
    }


    /**
     * 餐饮结算界面
     */
    public static WebPageBean createCateringOrderCheckPage(String postKeyValue) {
        // Catering checkout posts the caller's form data plus the share suffix only, with no
        // location.
        WebPageBean page = new WebPageBean();
        page.setWebPageType(4);
        page.setPost(true);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url()).append("/catering/cateringOrderCheck");

        postKeyValue += ShareUrlBuilder.getShareSuffix();

        page.setPostKeyValue(postKeyValue);
        page.setWebPageUrl(buffer.toString());
        return page;
    }


    /**
     * 充值卡结算界面
     */
    public static WebPageBean createCardOrderCheckPage(String postKeyValue) {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(4);
        page.setPost(true);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url()).append("/cardPay/cardOrderCheck");

        // After the share suffix come the fixed pairs source=1 and pagefrom=1 and then the current
        // user's store id, which is concatenated directly rather than through toSafeString.
        postKeyValue += ShareUrlBuilder.getShareSuffix() + "&source=1&pagefrom=1&storeId=" + SessionManager.currentUser.getStoreId();

        page.setPostKeyValue(postKeyValue);
        page.setWebPageUrl(buffer.toString());
        return page;
    }


    /**
     * 砍价支付Url
     */
    public static WebPageBean createBargainPayCheckPage(String bargainId) {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(4);
        page.setPost(true);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url()).append("/pay/tradeCheck");
        // The form data is built here from bargainId alone; bargainId "88" starts it as
        // myBargainId=88, followed by the share suffix and, when both coordinates are non-zero,
        // the location.
        String param = "myBargainId=" + bargainId;
        param += ShareUrlBuilder.getShareSuffix();

        if (App.getInstance().customerLat != 0.0d && App.getInstance().customerLng != 0.0d) {
            String location = String.valueOf(App.getInstance().customerLat) + "," + String.valueOf(App.getInstance().customerLng);
            param += "&location=" + location;
        }
        page.setPostKeyValue(param);
        page.setWebPageUrl(buffer.toString());
        return page;
    }

    /**
     * 创建带标题的网页参数
     *
     * @param title 标题
     * @param url   网页url
     */
    public static WebPageBean createTitledPage(String title, String url) {
        // The url is used as given, with no H5 base and no share suffix, and type 14 makes
        // WebPageShareHandler copy this title into the share title.
        WebPageBean webPage = new WebPageBean();
        webPage.setWebPageType(14);
        webPage.setWebPageUrl(url);
        webPage.setTitle(title);
        return webPage;
    }

    /**
     * 创建用户注册协议链接
     *
     * @param title 标题
     */
    public static WebPageBean createUserRegisterPage(String title) {
        WebPageBean webPage = new WebPageBean();
        webPage.setTitle(title);
        webPage.setWebPageType(21);
        StringBuffer buffer= new StringBuffer(SessionManager.getH5Url());
        // A tmallShopId query is added only when the session has a business id; otherwise the path
        // carries no query at all.
        if (SessionManager.hasBusinessId()) {
             buffer.append("/ldyUserRegister?tmallShopId="+ StringUtil.toSafeString(SessionManager.getBusinessId()));
        }
        else{
            buffer.append("/ldyUserRegister");
        }
        webPage.setWebPageUrl(buffer.toString());
        return webPage;
    }

    /**
     * 创建登录隐私声明
     *
     * @param title 标题
     */
    public static WebPageBean createPrivacyPolicyPage(String title) {
        WebPageBean webPage = new WebPageBean();
        webPage.setTitle(title);
        webPage.setWebPageType(51);
        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url());
        // Same branching as createUserRegisterPage, here for the privacy page with type 51.
        if (SessionManager.hasBusinessId()) {
            buffer.append("/privacyPolicy?tmallShopId=" + StringUtil.toSafeString(SessionManager.getBusinessId()));
        } else {
            buffer.append("/privacyPolicy");
        }
        webPage.setWebPageUrl(buffer.toString());
        return webPage;
    }

    /**
     * 创建电子券介绍页参数
     */
    public static WebPageBean createDjqIntroducePage() {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(22);
        // The shop id is read from currentUser here, whereas the register and privacy pages read
        // it through SessionManager.getBusinessId().
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append("/djqIntroduce?tmallShopId=" + StringUtil.toSafeString(SessionManager.currentUser.getBusinessId()))
                .toString());
        return page;
    }

    /**
     * 创建积分介绍页参
     */
    public static WebPageBean createJfIntroducePage() {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(23);
        // The customer id is concatenated directly, not through toSafeString, and no share suffix
        // is appended.
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append("/jfIntroduce?easyAgentId=" + SessionManager.getCustomerId())
                .toString());
        return page;
    }

    /**
     * 创建会员(等级)介绍页参
     */
    public static WebPageBean createHyIntroducePage() {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(24);
        // Same form as the points page, with type 24 and the customer id sent as easyAgentId.
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append("/hyIntroduce?easyAgentId=" + SessionManager.getCustomerId())
                .toString());
        return page;
    }

    /**
     * 创建级别说明网页
     */
    public static WebPageBean createGuideLevelDescriptionPage() {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(53);
        // Neither the business id nor the guider id passes through toSafeString, and String.format
        // writes a null in a %s slot as "null".
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/guideLevelDescription?tmallShopId=%s&guiderId=%s",
                        SessionManager.currentUser.getBusinessId(), AppCache.getSelfGuiderId()))
                .toString());
        return page;
    }

    /**
     * 创建团购介绍页参
     *
     * @param groupType 团购类型
     */
    public static WebPageBean createGroupBuyingIntroducePage(int groupType) {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(25);
        // groupType is an int, so it is appended as its decimal text, e.g. 2 gives groupType=2.
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append("/groupBuyingIntroduce?groupType=" + groupType)
                .toString());
        return page;
    }

    /**
     * 现金券兑换
     *
     * @param couponId       现金券ID
     * @param skuId          商品ID
     * @param couponDetailId 现金券明细ID
     * @param redeemType     兑换类型
     */
    public static WebPageBean createRedeemConfirmPage(String couponId, String skuId, String couponDetailId, int redeemType) {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(13);
        // redeemType + "" turns the int into text for its %s slot, while the three id strings go
        // through toSafeString before formatting.
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/pay/redeemConfirm?couponId=%s&skuId=%s&couponDetailId=%s&redeemType=%s",
                        StringUtil.toSafeString(couponId), StringUtil.toSafeString(skuId), StringUtil.toSafeString(couponDetailId), redeemType + ""))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return page;
    }

    /**
     * 礼品卷从优惠券兑换至购物车
     */
    public static WebPageBean createGiftCouponOrderCheckPage(String couponId, String skuId) {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(13);
        // Uses type 13 like the redeem page, with only couponId and skuId in the query.
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/pay/giftCouponOrderCheck?couponId=%s&skuId=%s", StringUtil.toSafeString(couponId), StringUtil.toSafeString(skuId)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return page;
    }

    /**
     * 优惠券及礼品券界面
     */
    public static WebPageBean createGetCouponPage(String businessId, String couponId) {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(29);
        // Adds the current user's store id beside the shop and coupon ids; createReceiveCouponPage
        // uses the same type 29 but sends no storeId.
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s&storeId=%s", StringUtil.toSafeString(businessId), StringUtil.toSafeString(couponId), StringUtil.toSafeString(SessionManager.currentUser.getStoreId())))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return page;
    }


    /**
     * 领取优惠券界面
     */
    public static WebPageBean createReceiveCouponPage(String businessId, String couponId) {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(29);
        page.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/coupon/receiveCouponPage?tmallShopId=%s&couponId=%s", StringUtil.toSafeString(businessId), StringUtil.toSafeString(couponId)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return page;
    }

    /**
     * 扫码支付页面
     */
    public static WebPageBean createScanPayDetailPage(String tmallShopId) {
        WebPageBean webPage = new WebPageBean();
        // No page type is set here, so the bean keeps whatever type a new WebPageBean starts with.
        webPage.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/scanPayDetail?tmallShopId=%s", StringUtil.toSafeString(tmallShopId)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPage;
    }

    /**
     * 扫码购买说明页面
     */
    public static WebPageBean createScanBuyExplainPage() {
        WebPageBean webPage = new WebPageBean();
        webPage.setWebPageType(26);
        webPage.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append("/pay/scanBuyExplain")
                .toString());
        return webPage;
    }

    /**
     * 餐饮定制页
     */
    public static WebPageBean createCateringCustomPage(String tmallShopId, String storeId, String storeName, String storeNo, String isOpenTableMange, String tableNo, String cityPhoneCode, String latitude, String longitude, String buyType, String authToken) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        // The eleven values fill the format in a different order from the parameters: tableNo
        // through authToken come before storeName, storeNo and isOpenTableMange, and the last is
        // sent under the key isOpenTableManage.
        webPageBean.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/catering/cateringCustom?tmallShopId=%s&storeId=%s&tableNo=%s&cityPhoneCode=%s&latitude=%s&longitude=%s&buyType=%s&authToken=%s&storeName=%s&storeNo=%s&isOpenTableManage=%s", StringUtil.toSafeString(tmallShopId), StringUtil.toSafeString(storeId), StringUtil.toSafeString(tableNo), StringUtil.toSafeString(cityPhoneCode), StringUtil.toSafeString(latitude), StringUtil.toSafeString(longitude), StringUtil.toSafeString(buyType), StringUtil.toSafeString(authToken), StringUtil.toSafeString(storeName), StringUtil.toSafeString(storeNo), StringUtil.toSafeString(isOpenTableMange)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;
    }

    /**
     * 来源类型为5的店铺主页
     */
    public static WebPageBean createHomeFromTypePage(String tmallShopId, String storeId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        // fromType=5 is fixed in the query, and createShareHomePage builds the same URL with
        // shareGuideId added.
        webPageBean.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5", StringUtil.toSafeString(tmallShopId), StringUtil.toSafeString(storeId)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;
    }

    /**
     * 分享主页
     */
    public static WebPageBean createShareHomePage(String tmallShopId, String storeId, String shareGuideId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        webPageBean.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&shareGuideId=%s", StringUtil.toSafeString(tmallShopId), StringUtil.toSafeString(storeId), StringUtil.toSafeString(shareGuideId)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;
    }

    /**
     * 付费邀请界面
     */
    public static WebPageBean createInviteMemberPage(String tmallShopId, String storeId, boolean isShare) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);

        StringBuffer buffer = new StringBuffer(SessionManager.getH5Url());
        buffer.append(String.format("/paidMember/inviteMember?tmallShopId=%s&storeId=%s", StringUtil.toSafeString(tmallShopId), StringUtil.toSafeString(storeId)));
        // guideId is added only for a share and only when the cached guider id is neither empty
        // nor "0"; isShare true with guider id "42" adds &guideId=42, while "0" or isShare false
        // adds nothing.
        if (!StringUtil.isEmpty(AppCache.getSelfGuiderId()) && !"0".equals(AppCache.getSelfGuiderId()) && isShare)
            buffer.append(String.format("&guideId=%s", AppCache.getSelfGuiderId()));

        // The share suffix is appended after the optional guideId, so it always ends the URL.
        buffer.append(ShareUrlBuilder.getShareSuffix());
        webPageBean.setWebPageUrl(buffer.toString());
        return webPageBean;
    }

    /**
     * 付费会员特权界面
     */
    public static WebPageBean createMemberPrivilegePage(String tmallShopId, String storeId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        webPageBean.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/memberPrivilegeExplain?tmallShopId=%s&storeId=%s&shareAgentId=%s&guideId=%s",
                        StringUtil.toSafeString(tmallShopId), StringUtil.toSafeString(storeId), StringUtil.toSafeString(""), StringUtil.toSafeString("")))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;
    }

    /**
     * 创建一个已经格式化好的网页路径
     */
    public static WebPageBean createFormattedPage(String url) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        // The url is already formatted, so it is appended as it is and a '%' in it stays a '%'.
        webPageBean.setWebPageUrl(new StringBuffer().append(url).append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;
    }

    /**
     * 砍价玩法介绍页
     */
    public static WebPageBean createBargainWayPage(String bargainId) {
        WebPageBean webPageBean = new WebPageBean();
        // As with createScanPayDetailPage, no page type is set; the shop and store ids come from
        // currentUser, and only bargainId is a parameter.
        webPageBean.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/bargainWay?tmallShopId=%s&storeId=%s&bargainId=%s", StringUtil.toSafeString(SessionManager.currentUser.getBusinessId()), StringUtil.toSafeString(SessionManager.currentUser.getStoreId()), StringUtil.toSafeString(bargainId)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;

    }

    /**
     * 创建店员招募界面
     */
    public static WebPageBean createShoppingGuideRecruitPage(@Nullable String guideRecruitInviteId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        // guideRecruitInviteId may be null per its annotation and goes through toSafeString like
        // the session ids.
        webPageBean.setWebPageUrl(new StringBuffer(SessionManager.getH5Url())
                .append(String.format("/shoppingGuideRecruit?tmallShopId=%s&storeId=%s&guideRecruitInviteId=%s",
                        StringUtil.toSafeString(SessionManager.currentUser.getBusinessId()), StringUtil.toSafeString(SessionManager.currentUser.getStoreId()), StringUtil.toSafeString(guideRecruitInviteId)))
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;

    }

    /**
     * 创建一个空白网页
     */
    public static WebPageBean createBasePage() {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        // The URL is just the H5 base followed by the share suffix, with no path.
        webPageBean.setWebPageUrl(new StringBuffer(SessionManager.getH5Url()).append("")
                .append(ShareUrlBuilder.getShareSuffix()).toString());
        return webPageBean;
    }

    /**
     * 创建导购邀请说明网页
     */
    public static WebPageBean createGuideInvitationPage() {
        WebPageBean page = new WebPageBean();
        page.setWebPageType(50);
        // Marked as not a share page, and built with String.format over the base URL, with no
        // share suffix and no toSafeString on the business id.
        page.setSharePage(false);
        page.setWebPageUrl(String.format("%s/guideInvitationDescription?tmallShopId=%s", SessionManager.getH5Url(),
                SessionManager.currentUser.getBusinessId()));
        return page;
    }

}
