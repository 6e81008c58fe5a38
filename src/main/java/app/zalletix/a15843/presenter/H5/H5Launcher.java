/*
 * Opens in-app web pages. Each public method builds a WebPageBean, either through WebPageFactory
 * or by joining a path under SessionManager.getH5Url() with query parameters, and hands it to
 * start. start then launches H5PageActivity with the bean as an Intent extra. Many methods are
 * plain aliases that forward to another open method. Business and store ids come from the
 * logged-in user in SessionManager when there is one. URLs built by page or openByUrl get
 * ShareUrlBuilder's share suffix, while openUrl and openWithAuth pass their URL to the factory
 * without it.
 */
package app.zalletix.a15843.presenter.H5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.model.sharing.WebPageFactory;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.H5PageActivity;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 打开H5页面：由 WebPageFactory 或本类拼出页面参数（WebPageBean），再由 H5PageActivity 打开。
 * 页面路径都在 SessionManager.getH5Url() 之下。
 */
public class H5Launcher {
    /**
     * Path segments that page() puts right after the H5 root and a slash; for example,
     * SERVICE_PAGE gives root + "/service".
     */
    private static final String LINK_PAGE = "activityDetail";
    private static final String SINGLE_LINK_PAGE = "activitySingle";
    private static final String BUSINESS_PAGE = "businessPage";
    private static final String BUSINESS_DETAIL_PAGE = "businessDetail";
    private static final String KEY_TYPE_PAGE = "keyTypePage";
    private static final String PAGE = "page";
    private static final String SLOT_PAGE = "slot";
    private static final String SLOT_GROUP_PAGE = "slotGroup";
    private static final String STORE_ITEM_PAGE = "storeItem";
    private static final String SERVICE_PAGE = "service";
    private static final String CENTER_PAGE = "center";

    /**
     * Used both to build the Intent and to start the activity; whether it is an Activity decides
     * the new-task flag in start.
     */
    private Context context;

    public H5Launcher(Context context) {
        this.context = context;
    }

    //----------------------------------固定页面----------------------------------//

    public void openHome() {
        // The store comes from the session (empty when nobody is logged in) and the last argument
        // is false. openStore instead passes an explicit store id and true.
        start(WebPageFactory.createStoreHomePage(businessId(), storeId(), "", false));
    }

    public void openStore(String storeId) {
        start(WebPageFactory.createStoreHomePage(businessId(), storeId, "", true));
    }

    public void openIndex() {
        start(WebPageFactory.createBasePage());
    }

    public void openHomepage(String homepageUrl) {
        // An empty homepage URL falls back to the base page; any other URL gets the share suffix
        // through openByUrl.
        if (StringUtil.isEmpty(homepageUrl)) {
            openIndex();
        } else {
            openByUrl(homepageUrl);
        }
    }

    public void openGuide() {
        start(WebPageFactory.createGuideInvitationPage());
    }

    /**
     * 导购招募邀请页
     */
    public void openGuideRecruit(String guideRecruitInviteId) {
        start(WebPageFactory.createShoppingGuideRecruitPage(guideRecruitInviteId));
    }

    /**
     * 导购级别说明页
     */
    public void openGuideLevelDescription() {
        start(WebPageFactory.createGuideLevelDescriptionPage());
    }

    public void openService() {
        // Example: business "b1" and store "s1" give root/service?tmallShopId=b1&storeId=s1,
        // followed by the share suffix.
        start(page(SERVICE_PAGE, "tmallShopId", businessId(), "storeId", storeId()));
    }

    public void openCenter() {
        start(WebPageFactory.createMemberPrivilegePage(businessId(), storeId()));
    }

    /**
     * 积分说明
     */
    public void open() {
        // Overloaded by the int version below; openGroupRule reaches that one, not this points
        // page.
        start(WebPageFactory.createJfIntroducePage());
    }

    /**
     * 拼团玩法介绍
     */
    public void open(int groupType) {
        start(WebPageFactory.createGroupBuyingIntroducePage(groupType));
    }

    public void openGroupRule(int groupType) {
        open(groupType);
    }

    //----------------------------------协议----------------------------------//

    public void openProtocol(String title) {
        // openProtocolPage, openAgreement and openTermsOfService all forward here, so each opens
        // the same register page with the given title.
        start(WebPageFactory.createUserRegisterPage(title));
    }

    public void openProtocolPage(String title) {
        openProtocol(title);
    }

    public void openAgreement(String title) {
        openProtocol(title);
    }

    public void openTermsOfService(String title) {
        openProtocol(title);
    }

    public void openPrivacyPolicy(String title) {
        // openPrivacyPolicyPage and openPolicyPage are aliases of this method.
        start(WebPageFactory.createPrivacyPolicyPage(title));
    }

    public void openPrivacyPolicyPage(String title) {
        openPrivacyPolicy(title);
    }

    public void openPolicyPage(String title) {
        openPrivacyPolicy(title);
    }

    /**
     * 砍价支付 (order check page of a finished bargain)
     */
    public void openBargainPay(String bargainDetailId) {
        start(WebPageFactory.createBargainPayCheckPage(bargainDetailId));
    }

    /**
     * 现金券兑换确认页
     */
    public void openRedeemConfirm(String couponId, String skuId, String couponDetailId, int redeemType) {
        start(WebPageFactory.createRedeemConfirmPage(couponId, skuId, couponDetailId, redeemType));
    }

    /**
     * 购物车结算页
     */
    public void openOrderCheck(String postKeyValue) {
        start(WebPageFactory.createOrderCheckPage(postKeyValue));
    }

    /**
     * 充值卡结算页
     */
    public void openCardOrderCheck(String postKeyValue) {
        start(WebPageFactory.createCardOrderCheckPage(postKeyValue));
    }

    /**
     * 砍价玩法介绍页
     */
    public void openBargainWay(String bargainId) {
        start(WebPageFactory.createBargainWayPage(bargainId));
    }

    //----------------------------------按链接----------------------------------//

    public void openUrl(String title, String url) {
        // The URL is passed on as given, with no share suffix, unlike openByUrl.
        start(WebPageFactory.createTitledPage(title, url));
    }

    /**
     * 推送的自定义图文
     */
    public void openCustomUrl(String url, String title) {
        // The argument order here is url, title, but openUrl takes title, url, so this forward
        // swaps them.
        openUrl(title, url);
    }

    public void openByUrl(String url) {
        // The title is left empty and the share suffix is added; openHomepage and openUrlPage both
        // end up here.
        start(WebPageFactory.createTitledPage("", withShareSuffix(url)));
    }

    public void openUrlPage(String h5Url) {
        openByUrl(h5Url);
    }

    /**
     * 带登录授权参数的页面
     */
    public void openWithAuth(String url, String randomMark, String jumpAuthTime, String token, String mobile,
                             String guiderNick, String phoneAreaCode, String indexKey, String key, String title,
                             boolean useWebTitle) {
        // Parameters are appended in this fixed order, each value URL-encoded. When useWebTitle is
        // true, the factory gets an empty title instead of the given one.
        String pageUrl = appendParams(url, "randomMark", randomMark, "jumpAuthTime", jumpAuthTime, "token", token,
                "mobile", mobile, "guiderNick", guiderNick, "phoneAreaCode", phoneAreaCode, "indexKey", indexKey, "key", key);
        start(WebPageFactory.createTitledPage(useWebTitle ? "" : title, pageUrl));
    }

    //----------------------------------按编号----------------------------------//

    public void openLink(String shopCode, String keyType) {
        start(page(LINK_PAGE, "id", shopCode, "keyType", keyType));
    }

    public void openSingleLink(String shopCode) {
        start(page(SINGLE_LINK_PAGE, "id", shopCode));
    }

    public void openBusinessPage(String shopCode, String keyType) {
        // The business pages send the shop code under the key "code", while the activity-link
        // pages send it under "id".
        start(page(BUSINESS_PAGE, "code", shopCode, "keyType", keyType));
    }

    public void openBusinessDetail(String shopCode, String keyType) {
        start(page(BUSINESS_DETAIL_PAGE, "code", shopCode, "keyType", keyType));
    }

    public void openByKeyType(String keyType) {
        start(page(KEY_TYPE_PAGE, "keyType", keyType));
    }

    public void openPage(String id) {
        // openIdPage forwards here. The sibling methods hit the same page path with a different
        // single key: code, key, name or value.
        start(page(PAGE, "id", id));
    }

    public void openCodePage(String code) {
        start(page(PAGE, "code", code));
    }

    public void openIdPage(String id) {
        openPage(id);
    }

    public void openKeyPage(String key) {
        start(page(PAGE, "key", key));
    }

    public void openNamePage(String name) {
        start(page(PAGE, "name", name));
    }

    public void openValuePage(String value) {
        start(page(PAGE, "value", value));
    }

    public void openWithBusiness(String page, String businessId) {
        // The caller's own path segment goes under the H5 root just like the constants; Java tells
        // the parameter page apart from the method page(...).
        start(page(page, "tmallShopId", businessId));
    }

    public void openWithGuider(String page, String guiderId) {
        start(page(page, "guiderId", guiderId));
    }

    public void openWithShop(String page, String storeId) {
        start(page(page, "storeId", storeId));
    }

    public void openWithType(String page, String id, String title, int type) {
        // type is turned into text with String.valueOf. The title is set on the bean after page()
        // has built it with an empty title.
        WebPageBean bean = page(page, "id", id, "type", String.valueOf(type));
        bean.setTitle(title);
        start(bean);
    }

    public void openSlot(String slotName, String slotValue) {
        start(page(SLOT_PAGE, "slotName", slotName, "slotValue", slotValue));
    }

    public void openSlotGroup(String slotGroupId, boolean isStorePage) {
        WebPageBean bean = page(SLOT_GROUP_PAGE, "slotGroupId", slotGroupId);
        // The store-page flag can only be set after page() creates the bean; openSlotGroupPage
        // passes false.
        bean.setStorePage(isStorePage);
        start(bean);
    }

    public void openSlotGroupPage(String slotGroupId) {
        openSlotGroup(slotGroupId, false);
    }

    public void openStoreItem(String storeCode, String itemCode) {
        start(page(STORE_ITEM_PAGE, "storeCode", storeCode, "itemCode", itemCode));
    }

    //----------------------------------内部----------------------------------//

    private String businessId() {
        // With a logged-in user, the business id is that user's; otherwise SessionManager's own
        // business id is used.
        return SessionManager.currentUser != null ? SessionManager.currentUser.getBusinessId() : SessionManager.getBusinessId();
    }

    private String storeId() {
        // Without a logged-in user, the store id is an empty string rather than null.
        return SessionManager.currentUser != null ? SessionManager.currentUser.getStoreId() : "";
    }

    /**
     * H5根路径下的页面，参数按 key, value 成对给出
     */
    private WebPageBean page(String path, String... keyValues) {
        // Example: path "slot" with ("slotName", "a b", "slotValue", "1") gives
        // root/slot?slotName=a%20b&slotValue=1, followed by the share suffix.
        String url = appendParams(SessionManager.getH5Url() + "/" + path, keyValues);
        return WebPageFactory.createTitledPage("", withShareSuffix(url));
    }

    private static String appendParams(String url, String... keyValues) {
        StringBuilder builder = new StringBuilder(StringUtil.toSafeString(url));
        // Pairs are read two at a time. The i + 1 bound drops a trailing key that has no value,
        // and no arguments leave the URL unchanged.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // The first parameter gets '?' only if the URL has none yet, so a URL that already
            // holds a query continues with '&'. Keys are appended unencoded; values go through
            // Uri.encode.
            builder.append(builder.indexOf("?") < 0 ? "?" : "&")
                    .append(keyValues[i]).append("=").append(Uri.encode(StringUtil.toSafeString(keyValues[i + 1])));
        }
        return builder.toString();
    }

    private static String withShareSuffix(String url) {
        String safeUrl = StringUtil.toSafeString(url);
        // A URL with no '?' gets one first. Otherwise the suffix is appended right after the
        // existing text, with nothing inserted between them.
        return (safeUrl.contains("?") ? safeUrl : safeUrl + "?") + ShareUrlBuilder.getShareSuffix();
    }

    private void start(WebPageBean page) {
        Intent intent = new Intent(context, H5PageActivity.class);
        intent.putExtra(AppConstants.EXTRA_WEB_PAGE_BEAN, page);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application context; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
