/*
 * Routes the H5 pages shown in a WebView inside one activity. classifyPage matches each URL
 * against path markers and writes a numeric page type, share and scan flags and a filter URL into
 * the bean. dispatchPageAction, handleBargainPage, handleBack and handlePayClose then read that
 * type and filter URL to open native screens, finish the activity or hand control to the
 * H5PageCallback. A URL counts as an app page only when it extends the session's H5 base path,
 * with http and https treated alike. classifyPage also snapshots the bean into currentPage and
 * resets loadBlocked; loadPage later loads that snapshot with GET or POST unless loading was
 * blocked.
 */
package app.zalletix.a15843.presenter.H5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.webkit.WebView;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.shop.model.javabean.H5.WebPageBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.sdk.pay.OrderNavigator;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.view.H5.H5PageView;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.customer.ModifyPayPwdActivity;
import app.zalletix.a15843.view.customer.MyWalletActivity;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;
import app.zalletix.shop.view.liveShow.LiveShowListActivity;
import app.zalletix.shop.view.liveShow.LiveShowPresenter;
import app.zalletix.a15843.view.product.productList.TicketToGoodsListActivity;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.progress.ProgressHelper;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;


/**
 * Page markers are matched with String.contains, so case matters, and a marker ending in "?"
 * matches only when a query string follows: "home?" matches ".../home?storeId=1" but not
 * ".../home". Several markers share a type: the order checks (pay/orderCheck, tradeCheck,
 * cardOrderCheck, cateringOrderCheck) all map to 4, and liveChannelList and couponProductList both
 * map to 52.
 */
public class H5PageRouter {
    public static final String PERSON_WALLET_PAGE = "personWallet";
    public static final String PAY_MEMBER_SUCCESS_PAGE = "pay/payMemberSuccess";
    public static final String INVITE_MEMBER_PAGE = "paidMember/inviteMember";
    public static final String LIVE_ID_PARAM = "liveId";
    public static final String LIVE_CHANNEL_LIST_PAGE = "liveChannelList";
    public static final String FROM_TYPE_5_PARAM = "fromType=5";
    public static final String CATERING_ORDER_CHECK_PAGE = "cateringOrderCheck";
    public static final String FROM_TYPE_6_PARAM = "fromType=6";
    public static final String CARD_ORDER_CHECK_PAGE = "cardPay/cardOrderCheck?";
    public static final String CARD_DETAIL_PAGE = "cardDetail?";
    public static final String EASY_PROMOTION_GROUP_PAGE = "easyPromotionGroup?";
    public static final String EASY_PROMOTION_BARGAIN_PAGE = "easyPromotionBargain?";
    public static final String BARGAIN_ITEM_DETAIL_PAGE = "bargainItemDetail?";
    public static final String BARGAIN_DETAIL_PAGE = "bargainDetail?";
    public static final String TRADE_CHECK_PAGE = "pay/tradeCheck?";
    public static final String EASY_PROMOTION_N_OPTIONAL_PAGE = "easyPromotionNOptionalDetail?";
    public static final String CATERING_CUSTOM_PAGE = "cateringCustom?";
    public static final String EASY_AGENT_PROMOTION_PAGE = "easyAgentPromotion?";
    public static final String EASY_PROMOTION_FULL_CUT_PAGE = "easyPromotionFullCut?";
    public static final String SHOPPING_EXCLUSIVE_GUIDE_PAGE = "shoppingExclusiveGuide?";
    public static final String SHOPPING_GUIDE_RECRUIT_PAGE = "shoppingGuideRecruit?";
    public static final String COUPON_CENTER_PAGE = "coupon/getCouponPage?";
    public static final String GROUP_DETAIL_PAGE = "groupDetail?";
    public static final String NEW_DOWNLOAD_GUIDE_APP_PAGE = "newDownloadGuideApp?";
    public static final String COUPON_PRODUCT_LIST_PAGE = "couponProductList?";

    public static final String ARTICLE_DETAIL_PAGE = "articleDetail";
    private static final String GO_TO_MAP_PAGE = "goToMap";
    private static final String TMALL_STORE_LIST_PAGE = "tmallStoreList";
    public static final String ANNOUNCEMENT_DETAIL_PAGE = "announcementDetail";
    public static final String HOME_PAGE = "home?";
    public static final String DYNAMIC_DETAIL_PAGE = "dynamicDetail";
    public static final String ORDER_CHECK_PAGE = "pay/orderCheck?";
    public static final String GEN_ORDER_PAGE = "/genOrder?";
    public static final String PAY_ORDER_PAGE = "pay/payOrder?";
    public static final String TRADE_DETAIL_PAGE = "tradeDetail";
    public static final String REQUEST_REFUND_PAGE = "requestRefend?";
    public static final String PAY_SUCCESS_PAGE = "/paySuccess?";
    public static final String PAY_FAILED_PAGE = "/payFailed?";
    public static final String LAKALA_PAGE = "/lakala";
    public static final String PAY_TIP_PAGE = "ppayGate/tipPage.do";
    public static final String BANK_PAGE = "/bank";
    public static final String UNION_CUSTOMS_PAY_PAGE = "pay/unionForCustoms/pay";
    public static final String UPOP_CUSTOMS_BACK_PAGE = "pay/UpopCstmsNewBack";
    public static final String SHOP_CART_PAGE = "shopCart";
    public static final String BUSINESS_ITEM_DETAIL_PAGE = "businessItemDetail";
    public static final String PAY_ORDER_STYLE_PAGE = "pay/orderStyle";
    public static final String TEMPLATE_ID_PARAM = "templateId";
    public static final String MY_INTEGRAL_PAGE = "myIntegral";
    public static final String VR_SHELF_PAGE = "vr/getH5VRShelf?shelfId=";
    public static final String PAY_PASSWORD_PAGE = "toPayPassword";
    public static final String EASY_PROMOTION_ITEM_PACKAGE_PAGE = "easyPromotionItemPackage";
    public static final String LIVE_ROOM_PAGE = "liveRoom";

    public static final String ALIPAY_HOST = "mclient.alipay.com";

    /**
     * Only openOrderDetail consults this helper.
     */
    private ProgressHelper progressHelper = new ProgressHelper();
    /**
     * This may stay null, so handleBack checks it before using it.
     */
    private H5PageCallback pageCallback;
    /**
     * 当前访问的页面类型（可能会直接跳转到原生页面）
     */
    private WebPageBean currentPage = new WebPageBean();
    /**
     * Only the member-payment-success branch of classifyPage sets this, and every classifyPage
     * call clears it first; while it is true, loadPage does nothing.
     */
    private boolean loadBlocked = false;
    private Activity activity;

    /**
     * The activity is the context for every launched screen and is the one finished by the back,
     * payment and order flows.
     */
    public H5PageRouter(Activity activity) {
        this.activity = activity;
    }

    public void setLoadBlocked(boolean loadBlocked) {
        this.loadBlocked = loadBlocked;
    }

    public void setCallback(H5PageCallback callback) {
        pageCallback = callback;
    }

    /**
     * The first matching else-if branch wins, so a URL carrying two markers gets the earlier type:
     * a whitelisted URL containing both "personWallet" and "home?" becomes 35. Every branch except
     * the PAY_TIP_PAGE branch and the business-id 15845 branch requires the whitelist test; the VR
     * shelf test applies it itself. shouldRedirectPageUrl matters only for home pages, where a
     * "receiveCouponPage?" target adds a filter URL so dispatchPageAction opens the native main
     * page.
     */
    public void classifyPage(WebPageBean bean, String url, String shouldRedirectPageUrl) {
        // The snapshot is taken before url is written into bean, so currentPage holds the bean as
        // it was on entry, and loadPage later loads that. Bargain item pages skip the snapshot and
        // leave currentPage unchanged.
        if (!bean.getWebPageUrl().contains("bargainItemStoreDetail?") && !bean.getWebPageUrl().contains(BARGAIN_ITEM_DETAIL_PAGE)) {
            currentPage = bean.clone();
        }
        // The block is cleared on every classification, so a block set for a
        // member-payment-success page applies to that page only.
        setLoadBlocked(false);
        bean.setWebPageUrl(url);
        String h5Path = SessionManager.getH5Url();
        //判定host地址是否符合设置月app访问的地址白名单
        //http ←→ https 可以在不同的页面自由切换
        boolean inWhiteList = isH5PageUrl(url, h5Path);

        // The share and scan flags are reset for each URL; only the branches that set them turn
        // them back on.
        bean.setSharePage(false);
        bean.setScanPage(false);
        // The filter URL is not reset. A value left over from an earlier classification survives
        // the branches that don't set it and keeps the fallback at the end from running.
        if (url.contains(PERSON_WALLET_PAGE) && inWhiteList) {
            //我的钱包
            bean.setFilterPageUrl(url);
            bean.setWebPageType(35);
        } else if (url.contains(ARTICLE_DETAIL_PAGE) && inWhiteList) {
            //文章详情
            bean.setWebPageType(1);
            bean.setSharePage(true);
        } else if (url.contains(ANNOUNCEMENT_DETAIL_PAGE) && inWhiteList) {
            //公告详情
            bean.setWebPageType(2);
        } else if ((url.contains(HOME_PAGE)) && inWhiteList) {
            //自定义模板页面
            if (url.contains(TEMPLATE_ID_PARAM)) {
                bean.setFilterPageUrl(url);
                bean.setWebPageType(33);
            } else if (url.contains(FROM_TYPE_5_PARAM) && inWhiteList) {
                //视频流详情
                bean.setShowLoading(false);
                // Type 38 sets no filter URL and has no dispatch case, so the page loads in the
                // WebView without the loading indicator.
                bean.setWebPageType(38);
            } else if (url.contains(FROM_TYPE_6_PARAM) && inWhiteList) {
                //优惠券详情
                bean.setFilterPageUrl(url);
                bean.setWebPageType(41);
            } else if (!StringUtil.isEmpty(shouldRedirectPageUrl) && shouldRedirectPageUrl.contains("receiveCouponPage?") && inWhiteList) {
                //领取优惠券后跳转到这个链接
                bean.setFilterPageUrl(url);
                bean.setWebPageType(3);
            } else {
                //店铺主页
                bean.setWebPageType(3);
            }
            // Every home variant is marked shareable after the inner choice: templateId, fromType
            // and coupon-redirect pages alike.
            bean.setSharePage(true);
        } else if (url.contains(DYNAMIC_DETAIL_PAGE) && inWhiteList) {
            //动态详情
            bean.setWebPageType(5);
            bean.setSharePage(true);
        } else if (url.contains(ORDER_CHECK_PAGE) && inWhiteList) {
            //确认订单
            bean.setWebPageType(4);
        } else if (url.contains(TRADE_CHECK_PAGE) && inWhiteList) {
            //订单确认页面
            bean.setWebPageType(4);
        } else if ((url.contains(GEN_ORDER_PAGE) || url.contains(PAY_ORDER_PAGE)) && inWhiteList) {
            //生成订单
            bean.setWebPageType(6);
            // Type 6 keeps loading in the WebView; dispatchPageAction only posts a
            // ToolbarStyleEvent for it, and allowsBackExit rejects it.
            bean.setFilterPageUrl(url);
        } else if (url.contains(TRADE_DETAIL_PAGE) && inWhiteList) {
            //交易详情
            bean.setWebPageType(7);
        } else if (url.contains(REQUEST_REFUND_PAGE) && inWhiteList) {
            //申请退款/售后
            bean.setWebPageType(8);
        } else if (url.contains(PAY_SUCCESS_PAGE) && inWhiteList) {
            //支付成功
            if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
                // For payment result pages an existing filter URL is kept, not replaced. The
                // tradeId and tradeNo that openOrderDetail reads then come from the URL that set
                // it first, such as one stored by an earlier gen-order or pay-order classification
                // of the same bean.
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(9);
        } else if (url.contains(PAY_FAILED_PAGE) && inWhiteList) {
            //支付失败
            if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(10);
        } else if (url.contains(GO_TO_MAP_PAGE) && inWhiteList) {
            //去地图
            bean.setWebPageType(11);
        } else if (url.contains(TMALL_STORE_LIST_PAGE) && inWhiteList) {
            //品牌商店
            bean.setWebPageType(12);
        } else if (url.contains(SHOP_CART_PAGE) && inWhiteList) {
            //购物车
            bean.setWebPageType(15);
            // The cart page gets a filter URL, so dispatchPageAction opens the native cart through
            // openTmallStore instead of loading it.
            bean.setFilterPageUrl(url);
        } else if (url.contains(LAKALA_PAGE) && inWhiteList) {
            //拉卡拉支付页面
            if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            // Types 16, 17 and 18 are kept from a plain back exit. handlePayClose sends each of
            // them to openOrderDetail, and for 17 and 18 handleBack first queries the order status
            // using the filter URL's tradeId.
            bean.setWebPageType(16);
        } else if (url.contains(BANK_PAGE) && inWhiteList) {
            //聚合支付
            if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(17);
        } else if (url.contains(UNION_CUSTOMS_PAY_PAGE) && inWhiteList) {
            //支付方式页面
            if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(18);
        } else if (url.contains(BUSINESS_ITEM_DETAIL_PAGE) && inWhiteList) {
            //商品详情
            bean.setFilterPageUrl(url);
            bean.setWebPageType(19);
        } else if (url.contains(PAY_ORDER_STYLE_PAGE) && inWhiteList) {
            //支付方式
            if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(20);
        } else if (isVrShelfUrl(bean)) {
            //全景商铺
            bean.setWebPageUrl(url + ShareUrlBuilder.getShareSuffix());
        } else if (url.contains(PAY_PASSWORD_PAGE) && inWhiteList) {
            //设置支付密码
            bean.setFilterPageUrl(url);
            bean.setWebPageType(27);
        } else if (url.contains(PAY_TIP_PAGE)) {
            //聚合支付 银联
            bean.setWebPageType(28);
        } else if (url.contains(EASY_PROMOTION_ITEM_PACKAGE_PAGE) && inWhiteList) {
            //套餐详情
            bean.setFilterPageUrl(url);
            bean.setWebPageType(30);
        } else if (url.contains(LIVE_CHANNEL_LIST_PAGE) && inWhiteList) {
            // The channel list and the coupon product list share type 52; dispatchPageAction tells
            // them apart by checking the filter URL for "liveChannelList".
            bean.setFilterPageUrl(url);
            bean.setWebPageType(52);
        } else if (url.contains(LIVE_ROOM_PAGE) && inWhiteList) {
            bean.setFilterPageUrl(url);
            bean.setWebPageType(31);
        } else if (url.contains(LIVE_ID_PARAM) && inWhiteList) {
            // A whitelisted URL containing "liveId" anywhere but no "liveRoom" marker still
            // becomes type 31, and openLiveRoom reads liveId from its query.
            bean.setFilterPageUrl(url);
            bean.setWebPageType(31);
        } else if (url.contains(MY_INTEGRAL_PAGE) && inWhiteList) {
            //我的积分页面
            bean.setFilterPageUrl(url);
            bean.setWebPageType(34);
        }
        else if (IntParser.parse(SessionManager.getBusinessId()) == 15845 && url.contains(ALIPAY_HOST)) {
            //15845支付宝独立支付功能
            bean.setWebPageType(32);
            bean.setSharePage(false);
        } else if (url.contains(PAY_MEMBER_SUCCESS_PAGE) && inWhiteList) {
            //支付会员卡成功页面
            if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
                bean.setFilterPageUrl(url);
            }
            bean.setWebPageType(36);
            // Blocking stops loadPage for this page. dispatchPageAction then finishes the activity
            // and calls openPayVipSuccess with the URL's tradeNo.
            setLoadBlocked(true);
        } else if (url.contains(INVITE_MEMBER_PAGE) && inWhiteList) {
            //会员邀请
            bean.setWebPageType(37);
            bean.setSharePage(true);
        } else if (url.contains(CARD_ORDER_CHECK_PAGE) && inWhiteList) {
            //买次卡确认订单
            bean.setWebPageType(4);
        } else if (url.contains(CARD_DETAIL_PAGE) && inWhiteList) {
            //买次卡详情
            bean.setFilterPageUrl(url);
            bean.setWebPageType(39);
        } else if (url.contains(EASY_PROMOTION_GROUP_PAGE) && inWhiteList) {
            //拼团详情
            bean.setFilterPageUrl(url);
            bean.setWebPageType(40);
        } else if (url.contains(EASY_PROMOTION_BARGAIN_PAGE) && inWhiteList) {
            //砍价列表
            bean.setFilterPageUrl(url);
            bean.setWebPageType(42);
        } else if (url.contains(BARGAIN_ITEM_DETAIL_PAGE) && inWhiteList) {
            //砍价商品详情
            bean.setFilterPageUrl(url);
            // dispatchPageAction does nothing for type 43; handleBargainPage opens the native
            // detail once the page supplies productBargainArray.
            bean.setWebPageType(43);
        } else if (url.contains(BARGAIN_DETAIL_PAGE) && inWhiteList) {
            //砍价详情
            bean.setFilterPageUrl(url);
            bean.setWebPageType(44);
        } else if (url.contains(EASY_PROMOTION_N_OPTIONAL_PAGE) && inWhiteList) {
            //获取几元几件活动
            bean.setFilterPageUrl(url);
            bean.setWebPageType(45);
        } else if (url.contains(CATERING_ORDER_CHECK_PAGE) && inWhiteList) {
            //确认订单页面
            bean.setFilterPageUrl(url);
            bean.setWebPageType(4);
        } else if (url.contains(CATERING_CUSTOM_PAGE) && inWhiteList) {
            //扫码点单页面
            bean.setFilterPageUrl(url);
            // This is the only branch that sets the scan flag.
            bean.setScanPage(true);
            bean.setWebPageType(46);
        } else if (url.contains(EASY_AGENT_PROMOTION_PAGE) && inWhiteList) {
            //代理促销
            bean.setFilterPageUrl(url);
            bean.setWebPageType(47);
        } else if (url.contains(EASY_PROMOTION_FULL_CUT_PAGE) && inWhiteList) {
            //满减活动
            bean.setFilterPageUrl(url);
            bean.setWebPageType(48);
        } else if (url.contains(SHOPPING_GUIDE_RECRUIT_PAGE) && inWhiteList) {
            //购物达人
            bean.setFilterPageUrl(url);
            bean.setSharePage(true);
            bean.setWebPageType(49);
        }
        else if (url.contains(COUPON_CENTER_PAGE) && inWhiteList) {
            //领券中心
            bean.setWebPageType(50);
        }
        else if (url.contains(GROUP_DETAIL_PAGE) && inWhiteList) {
            //微团购团详情
            bean.setFilterPageUrl(url);
            bean.setWebPageType(51);
        }
        else if (url.contains(NEW_DOWNLOAD_GUIDE_APP_PAGE) && inWhiteList) {
            //下载引导
            bean.setFilterPageUrl(url);
            bean.setWebPageType(54);
        }
        else if (url.contains(COUPON_PRODUCT_LIST_PAGE) && inWhiteList) {
            //优惠券商品页
            bean.setFilterPageUrl(url);
            // Coupon product lists reuse type 52, the type of the live channel list.
            bean.setWebPageType(52);
        }
        //所以未识别到的页面一律发给外层页面
        else if (StringUtil.isEmpty(bean.getFilterPageUrl())) {
            // The fallback runs only when no branch matched and the bean has no filter URL.
            // Whitelisted pages become 26 and load in place. Other pages become 14 and shareable,
            // and applyOrientation shows them fullscreen with sensor rotation.
            if (inWhiteList) {
                bean.setWebPageType(26);
            } else {
                bean.setWebPageType(14);
                bean.setSharePage(true);
            }
        }
    }

    //全景商铺 不支持高德地图
    public boolean isVrShelfUrl(WebPageBean bean) {
        // The test reads the bean's stored URL, so classifyPage has to write url first. It is true
        // only for a whitelisted VR shelf URL that lacks "app=1".
        String h5Path = SessionManager.getH5Url();
        String webPageUrl = bean.getWebPageUrl();
        return webPageUrl.contains(VR_SHELF_PAGE) && isH5PageUrl(webPageUrl, h5Path) && !webPageUrl.contains("app=1");
    }

    private static boolean isH5PageUrl(String url, String h5Path) {
        return startsWithPath(url, h5Path) || startsWithPath(withoutScheme(url), withoutScheme(h5Path));
    }

    /**
     * This prefix match rejects longer segments: path "h/shop" accepts "h/shop", "h/shop/x",
     * "h/shop?x" and "h/shop#x" but rejects "h/shopping". A path that ends in "/", or an empty
     * path, accepts any url that starts with it.
     */
    private static boolean startsWithPath(String url, String path) {
        if (!url.startsWith(path)) {
            return false;
        }
        if (path.isEmpty() || path.endsWith("/") || url.length() == path.length()) {
            return true;
        }
        // Here url is strictly longer than path, so the index path.length() is in range.
        char next = url.charAt(path.length());
        return next == '/' || next == '?' || next == '#';
    }

    private static String withoutScheme(String value) {
        if (value.startsWith("http://")) {
            return value.substring("http://".length());
        }
        if (value.startsWith("https://")) {
            return value.substring("https://".length());
        }
        return value;
    }

    /**
     * Call this after classifyPage so the type is current. Type 14 pages go fullscreen with sensor
     * rotation; every other type is forced non-fullscreen and portrait.
     */
    public void applyOrientation(WebPageBean bean, @NonNull H5PageView pageView) {
        if (bean.getWebPageType() == 14) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The method loads currentPage, the snapshot from classifyPage, and does nothing while
     * loadBlocked is set. For a promotionPageByCode URL, promotionType 1 finishes the activity
     * instead of loading. A missing promotionType loads the page, and a non-numeric one throws in
     * Integer.valueOf, is caught, and loads the page as well.
     */
    public void loadPage(WebView webView) {
        if (!loadBlocked) {
            if (currentPage.getWebPageUrl().contains("promotionPageByCode")) {
                try {
                    Uri uri = Uri.parse(currentPage.getWebPageUrl());
                    String promotionType = uri.getQueryParameter("promotionType");
                    if (!StringUtil.isEmpty(promotionType) && Integer.valueOf(promotionType) == 1) {
                        activity.finish();
                    } else {
                        loadUrl(webView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadUrl(webView);
                }
            } else {
                loadUrl(webView);
            }
        }
    }

    private void loadUrl(WebView webView) {
        // The snapshot decides both the method and the body: POST sends postKeyValue's bytes, and
        // otherwise a plain GET is used.
        if (currentPage.isPost()) {
            //BASE64编码
            // EncodingUtils.getBytes(value, "BASE64") of the legacy Apache HTTP package: "BASE64" is no charset, so it
            // fell back to the platform default encoding, which is what getBytes() does.
            byte[] postData = currentPage.getPostKeyValue().getBytes();
            webView.postUrl(currentPage.getWebPageUrl(), postData);
        } else {
            webView.loadUrl(currentPage.getWebPageUrl());
        }
    }

    /**
     * Returns true when a native screen or an activity finish replaces the WebView load, so the
     * caller should not load the page. Nothing happens when the filter URL is empty. Types 6 and
     * 43 also return false: 6 only posts a ToolbarStyleEvent, and 43 waits for handleBargainPage.
     */
    public boolean dispatchPageAction(WebPageBean bean) {
        boolean isForbiddenPageLoad = false;
        if (!StringUtil.isEmpty(bean.getFilterPageUrl())) {
            // Payment success and failure skip the inner cases. openOrderDetail finishes the
            // activity, then opens the pay-success screen for 9 and the order screen for 10.
            if (bean.getWebPageType() == 9 || bean.getWebPageType() == 10) {
                //支付完成、支付失败 进入订单详情
                isForbiddenPageLoad = true;
                openOrderDetail(bean);
            } else {
                if (bean.getWebPageType() == 6) {
                    //生成订单后隐藏toolbar
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ToolbarStyleEvent());
                } else if (bean.getWebPageType() == 19) {
                    //点击商品
                    isForbiddenPageLoad = true;
                    openBusinessItem(bean);
                } else if (bean.getWebPageType() == 15) {
                    //购物车
                    isForbiddenPageLoad = true;
                    openTmallStore(bean);
                } else if (bean.getWebPageType() == 27) {
                    //修改支付密码
                    isForbiddenPageLoad = true;
                    openModifyPayPwd();
                } else if (bean.getWebPageType() == 30) {
                    // 点击套餐商品
                    isForbiddenPageLoad = true;
                    openPromotionDetail(bean);
                } else if (bean.getWebPageType() == 31) {
                    // 点击房间号
                    isForbiddenPageLoad = true;
                    openLiveRoom(bean);
                } else if (bean.getWebPageType() == 52) {
                    // 直播频道列表 / 优惠券点击“更多”
                    isForbiddenPageLoad = true;
                    if (bean.getFilterPageUrl().contains(LIVE_CHANNEL_LIST_PAGE)) {
                        openLiveList();
                    } else {
                        openCouponProducts(bean);
                    }
                } else if (bean.getWebPageType() == 33) {
                    // 点击模板页面
                    isForbiddenPageLoad = true;
                    openHomeTemplate(bean);
                } else if (bean.getWebPageType() == 34) {
                    //进入我的积分页
                    isForbiddenPageLoad = true;
                    openIntegralParadise(bean);
                } else if (bean.getWebPageType() == 35) {
                    //进入钱包
                    isForbiddenPageLoad = true;
                    openWallet(bean);
                } else if (bean.getWebPageType() == 36) {
                    isForbiddenPageLoad = true;
                    openOrderByNo(bean);
                } else if (bean.getWebPageType() == 39) {
                    //进入次卡详情
                    isForbiddenPageLoad = true;
                    openCard(bean);
                }  else if (bean.getWebPageType() == 41) {
                    isForbiddenPageLoad = true;
                    // Type 41 ignores the bean and opens the service card area.
                    openServiceCardArea();
                } else if (bean.getWebPageType() == 40) {
                    //进入拼团详情
                    isForbiddenPageLoad = true;
                    openGroupBuying(bean);
                } else if (bean.getWebPageType() == 42) {
                    isForbiddenPageLoad = true;
                    openBargainList(bean);
                } else if (bean.getWebPageType() == 43) {
                    // 只抑制直接点击h5砍价列表分享链接后的原始商品详情URL跳转，一旦原生H5请求接口，获得详情后再进行后续跳转
                } else if (bean.getWebPageType() == 44) {
                    //进入砍价详情
                    isForbiddenPageLoad = true;
                    openMyBargainDetail(bean);
                } else if (bean.getWebPageType() == 45) {
                    //进入几元几件
                    isForbiddenPageLoad = true;
                    openNOptionalPromotion(bean);
                } else if (bean.getWebPageType() == 47) {
                    //进入代理商品
                    isForbiddenPageLoad = true;
                    openAgentPromotion(bean);
                } else if (bean.getWebPageType() == 48) {
                    //进入全场满减
                    isForbiddenPageLoad = true;
                    openFullCut(bean);
                } else if (bean.getWebPageType() == 51) {
                    //进入微团购团详情
                    isForbiddenPageLoad = true;
                    openGroupOnDetail(bean);
                } else if (bean.getWebPageType() == 54) {
                    //下载引导
                    isForbiddenPageLoad = true;
                    openDownloadGuide(bean);
                } else if (bean.getWebPageType() == 52) {
                    // 优惠券点击“更多”
                    isForbiddenPageLoad = true;
                    openCouponProducts(bean);
                } else if (bean.getWebPageType() == 3) {
                    // classifyPage gives type 3 a filter URL only on the coupon-redirect path;
                    // plain store home pages have none and reach this case only with a leftover
                    // filter URL.
                    isForbiddenPageLoad = true;
                    openMainPage(bean);
                }
            }
        }
        return isForbiddenPageLoad;
    }

    /**
     * This is the second step for type 43: once the H5 side supplies productBargainArray, the
     * native bargain detail opens. If currentPage came from a promotionPageByCode URL, the
     * activity is finished and false is returned; otherwise true tells the caller to suppress the
     * load. An empty filter URL, an empty array or any other type returns false with no effect.
     */
    public boolean handleBargainPage(WebPageBean bean, String productBargainArray) {
        boolean direct_forbidden = false;
        if (!StringUtil.isEmpty(bean.getFilterPageUrl())) {
            if (!StringUtil.isEmpty(productBargainArray)) {
                if (bean.getWebPageType() == 43) {
                    //经过H5砍价详情请求接口 判定状态允许进入砍价详情
                    openBargainDetail(bean, productBargainArray);
                    if (!StringUtil.isEmpty(currentPage.getWebPageUrl()) && currentPage.getWebPageUrl().contains("promotionPageByCode")) {
                        direct_forbidden = false;
                        activity.finish();
                    } else {
                        direct_forbidden = true;
                    }
                }
            }
        }
        return direct_forbidden;
    }

    /**
     * The argument order swaps when parentTemplateId is present. "templateId=7&parentTemplateId=3"
     * calls openCustomPage(activity, "3", "7"), while "templateId=7" alone passes "7" first and
     * the missing parent second. This parse is not wrapped in try/catch.
     */
    private void openHomeTemplate(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        Uri uri = Uri.parse(url);
        String templateId = uri.getQueryParameter(TEMPLATE_ID_PARAM);
        String parentTemplateId = uri.getQueryParameter("parentTemplateId");
        if (StringUtil.isEmpty(parentTemplateId)) {
            IntentNavigator.openCustomPage(activity, templateId, parentTemplateId);
        } else {
            IntentNavigator.openCustomPage(activity, parentTemplateId, templateId);
        }
    }

    private void openWallet(WebPageBean bean) {
        Intent walletIntent = new Intent(activity, MyWalletActivity.class);
        activity.startActivity(walletIntent);
    }

    /**
     * 打开我的积分页
     */
    private void openIntegralParadise(WebPageBean bean) {
        Intent intent = new Intent(activity, IntegralParadiseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The "" default survives only when parsing throws. A URL with no liveId passes the null that
     * getQueryParameter returns on to loadLive, and each call builds a new LiveShowPresenter.
     */
    private void openLiveRoom(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String liveId = "";
        try {
            Uri uri = Uri.parse(url);
            liveId = uri.getQueryParameter(LIVE_ID_PARAM);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //进入直播
        new LiveShowPresenter(activity).loadLive(liveId, true);
    }

    private void openLiveList() {
        Intent intent = new Intent(activity, LiveShowListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * promotionId stays a string until IntParser converts it for openDiscountPackageById.
     */
    private void openPromotionDetail(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String promotionId = "";
        try {
            Uri uri = Uri.parse(url);
            promotionId = uri.getQueryParameter("promotionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentNavigator.openDiscountPackageById(activity, IntParser.parse(promotionId));
    }

    /**
     * Like openTmallStore, openBusinessItem, openCard, openGroupBuying and openBargainList, this
     * writes the shared REFRESH_WEB_VIEW preference after launching its screen.
     */
    private void openModifyPayPwd() {
        Intent payPwdActivityIntent = new Intent(activity, ModifyPayPwdActivity.class);
        activity.startActivity(payPwdActivityIntent);
        //回来之后页面重刷
        PreferenceUtil.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Hooks for the host: interceptBack lets it consume a back press on exit-allowed pages,
     * onOrderChecked runs on back from type 4, and onPageExit runs on other non-exit types and
     * after a completed order-status check.
     */
    public interface H5PageCallback {
        boolean interceptBack();

        void onOrderChecked();

        void onPageExit();
    }

    /**
     * Returns true for every type not in the list, including 9, 14 and any unknown type.
     */
    public boolean allowsBackExit(WebPageBean bean) {
        int type = bean.getWebPageType();
        // Order, payment and checkout types (4, 6, 10, 16, 17, 18 and 28) must not simply exit on
        // back; handleBack routes them through the callback or an order lookup.
        return type != 6 && type != 10 && type != 16 && type != 4 && type != 17 && type != 18 && type != 28;
    }

    /**
     * Back handling has two halves. On exit-allowed types, payment success (9) opens the orders
     * list on tab 2, broadcasts the tab change and finishes; any other type finishes with result
     * code 5 unless the callback intercepts. Non-exit types do nothing when no callback is set.
     */
    public void handleBack(final WebPageBean bean) {
        int pageType = bean.getWebPageType();
        //生成订单 会到的页面不进行处理
        if (allowsBackExit(bean)) {
            if (pageType == 9 || pageType == 6) {
                //支付成功返回返回到待发货的列表
                IntentNavigator.openOrdersList(activity, 2);
                OrderBroadcasts.sendChangeOrderTab(activity, 2);
                activity.finish();
            } else {
                if (pageCallback == null || !pageCallback.interceptBack()) {
                    Intent intent = new Intent();
                    activity.setResult(5, intent);
                    activity.finish();
                }
            }
        } else {
            if (pageCallback != null) {
                // Type 28 goes through openOrderDetail to the pay-success screen; type 4 hands off
                // to onOrderChecked.
                if (pageType == 28) {//聚合支付 银联 确认订单 返回时
                    openOrderDetail(bean);
                } else if (pageType == 4) { //订单确认页面 h5返回时
                    pageCallback.onOrderChecked();
                } else if (pageType == 17 || pageType == 18) {//收银台 订单详情页主动查询订单状态
                    // For 17 and 18 the order status is fetched by the filter URL's tradeId.
                    // orderStatus 1 calls onPageExit, and any other value retags the bean and
                    // opens the order detail. onFinish finishes the activity; an exception before
                    // the request is sent finishes it at once.
                    try {
                        Uri uri = Uri.parse(bean.getFilterPageUrl());
                        String tradeId = uri.getQueryParameter("tradeId");
                        EasySupportApi.getInstance().getOrderStatusByOrderId(SessionManager.getCustomerId(), IntParser.parse(tradeId), new NetworkRequest(activity) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                if (response.getResultInt("orderStatus") == 1) {// 订单状态完成
                                    pageCallback.onPageExit();
                                } else {
                                    // The retag matters because openOrderDetail chooses the
                                    // pay-success screen only for types 9 and 28; left at 17 or
                                    // 18, the bean would open the order screen.
                                    bean.setWebPageType(28);
                                    openOrderDetail(bean);
                                }
                            }

                            @Override
                            public void onFinish(int type) {
                                activity.finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.finish();
                    }
                } else {
                    pageCallback.onPageExit();
                }
            }
        }
    }

    /**
     * tmallShopId and storeId from the filter URL go to openShopCartForBusiness; if parsing
     * throws, the values not yet read stay "".
     */
    private void openTmallStore(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String businessId = "";
        String storeId = "";
        try {
            Uri uri = Uri.parse(url);
            businessId = uri.getQueryParameter("tmallShopId");
            storeId = uri.getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("webPageUrl-filter:" + url + " -- businessId:" + businessId + " -- storeId:" + storeId);
        IntentNavigator.openShopCartForBusiness(activity, businessId, storeId);
        //回来之后页面重刷
        PreferenceUtil.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * isRecruit defaults to "0", but a URL without that parameter yields null from
     * getQueryParameter. Only a value that parses to 1 opens the gift detail screen; anything else
     * opens the product detail with businessItemId and storeId.
     */
    private void openBusinessItem(WebPageBean bean) {
        String itemUrl = bean.getFilterPageUrl();
        String businessItemId = "";
        String storeId = "";
        String isRecruit = "0";
        try {
            Uri uri = Uri.parse(itemUrl);
            businessItemId = uri.getQueryParameter("businessItemId");
            storeId = uri.getQueryParameter("storeId");
            isRecruit = uri.getQueryParameter("isRecruit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (IntParser.parse(isRecruit) == 1) {
            //赠品商品详情页
            IntentNavigator.openGiftProDetail(activity, businessItemId);
        } else {
            //进入商品详情
            IntentNavigator.openProductDetail(activity, businessItemId, storeId, null, "");
        }
        //回来之后页面重刷
        PreferenceUtil.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Does nothing while progressHelper reports progress. Otherwise it reads tradeId and tradeNo
     * from the filter URL, finishes the activity, then navigates with it as the context. Types 9
     * and 28 open the pay-success screen with tradeNo; every other type opens the order through
     * OrderNavigator with both ids in an OrderBean. Callers set the type first to choose the
     * target, as handleBack does with 28.
     */
    private void openOrderDetail(WebPageBean bean) {
        if (!progressHelper.isInProgress()) {
            String tradeId = "";
            String tradeNo = "";
            try {
                Uri uri = Uri.parse(bean.getFilterPageUrl());
                tradeId = uri.getQueryParameter("tradeId");
                tradeNo = uri.getQueryParameter("tradeNo");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug("webPageUrl-filter:" + bean.getFilterPageUrl() + " -- orderId:" + tradeId + "-- orderNo:" + tradeNo);
            OrderBean order = new OrderBean();
            order.setTid(tradeId);
            order.setTaobaoTradeId(tradeNo);
            activity.finish();
            if (bean.getWebPageType() == 9 || bean.getWebPageType() == 28) {
                IntentNavigator.openPaySucceedFromH5(activity, tradeNo, 0, true);
            } else {
                OrderNavigator.navigateToOrder(activity, order);
            }
        }
    }

    /**
     * When a payment page closes, types 16, 17 and 18 open the order screen through
     * openOrderDetail, since they are not 9 or 28. Other types finish, open the orders list on tab
     * 1 and send refresh broadcasts for tabs 0 and 1.
     */
    public void handlePayClose(WebPageBean bean) {
        if (bean.getWebPageType() == 16) {
            openOrderDetail(bean);
        } else if (bean.getWebPageType() == 17) {//支付宝、微信关闭支付页-跳订单详情页
            openOrderDetail(bean);
        } else if (bean.getWebPageType() == 18) {//银联关闭支付页-跳订单详情页
            openOrderDetail(bean);
        } else {
            activity.finish();
            IntentNavigator.openOrdersList(activity, 1);
            OrderBroadcasts.sendRefreshOrder(activity, 0);
            OrderBroadcasts.sendRefreshOrder(activity, 1);
        }
    }

    /**
     * The activity is finished before navigating, as in openOrderDetail. If parsing throws,
     * neither step runs, so the activity stays open even though dispatchPageAction has returned
     * true.
     */
    private void openOrderByNo(WebPageBean bean) {
        try {
            Uri uri = Uri.parse(bean.getFilterPageUrl());
            String orderNo = uri.getQueryParameter("tradeNo");
            activity.finish();
            IntentNavigator.openPayVipSuccess(activity, orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the filter URL's cardId reaches openCardDetail.
     */
    private void openCard(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String cardId = "";
        String storeId = "";
        try {
            Uri uri = Uri.parse(url);
            cardId = uri.getQueryParameter("cardId");
            storeId = uri.getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("webPageUrl-filter:" + url + " -- cardId:" + cardId + " -- storeId:" + storeId);
        IntentNavigator.openCardDetail(activity, cardId);

        //回来之后页面重刷
        PreferenceUtil.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Maps the query's groupType: "1" becomes list type "11", and any other value, including a
     * missing one, becomes "40".
     */
    private void openGroupBuying(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String groupId = "";
        try {
            Uri uri = Uri.parse(url);
            groupId = uri.getQueryParameter("groupType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String groupType = "1".equals(groupId) ? "11" : "40";
        IntentNavigator.openGroupOnList(activity, groupType);

        //回来之后页面重刷
        PreferenceUtil.put(activity, "REFRESH_WEB_VIEW", true);
    }


    /**
     * 打开服务卡专区
     */
    private void openServiceCardArea() {
        IntentNavigator.openServiceCardArea(activity);
    }

    /**
     * Same mapping for bargainType: "1" gives "41", and any other value gives "42".
     */
    private void openBargainList(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String bargainId = "";
        try {
            Uri uri = Uri.parse(url);
            bargainId = uri.getQueryParameter("bargainType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bargainType = "1".equals(bargainId) ? "41" : "42";
        IntentNavigator.openBusinessBargainList(activity, bargainType);

        //回来之后页面重刷
        PreferenceUtil.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Only handleBargainPage calls this; it combines the filter URL's bargainId with the
     * productBargainArray the page supplied.
     */
    private void openBargainDetail(WebPageBean bean, String productBargainArray) {
        String url = bean.getFilterPageUrl();
        String bargainId = "";
        try {
            Uri uri = Uri.parse(url);
            bargainId = uri.getQueryParameter("bargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentNavigator.openBargainProDetail(activity, productBargainArray, bargainId, "", "");
    }

    /**
     * The id comes from the myBargainId parameter, not bargainId.
     */
    private void openMyBargainDetail(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String bargainId = "";
        try {
            Uri uri = Uri.parse(url);
            bargainId = uri.getQueryParameter("myBargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentNavigator.openBargainDetail(activity, bargainId);
    }

    /**
     * openNOptionalPromotion, openAgentPromotion and openFullCut follow one pattern: read ids from
     * the filter URL, keep "" if parsing throws, and pass the strings on without converting them.
     */
    private void openNOptionalPromotion(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String promotionNOptionalId = "";
        try {
            Uri uri = Uri.parse(url);
            promotionNOptionalId = uri.getQueryParameter("promotionNOptionalId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentNavigator.openNYuanOptional(activity, promotionNOptionalId);
    }

    private void openAgentPromotion(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String storeId = "";
        String easyPromotionId = "";
        try {
            Uri uri = Uri.parse(url);
            easyPromotionId = uri.getQueryParameter("easyPromotionId");
            storeId = uri.getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentNavigator.openDiscountPromotion(activity, easyPromotionId, storeId);
    }

    private void openFullCut(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        String fullCutId = "";
        try {
            Uri uri = Uri.parse(url);
            fullCutId = uri.getQueryParameter("fullCutId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentNavigator.openFullCutProduct(activity, fullCutId);
    }

    private void openGroupOnDetail(WebPageBean bean) {
        //微团购

        String url = bean.getFilterPageUrl();
        // The id starts as null, not "", and the screen opens only when a non-empty id was found;
        // otherwise nothing opens.
        String groupBuyingSponDetailId = null;
        try {
            Uri uri = Uri.parse(url);
            groupBuyingSponDetailId = uri.getQueryParameter("groupBuyingSponDetailId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtil.isEmpty(groupBuyingSponDetailId)) {
            IntentNavigator.openGroupOnDetail(activity, groupBuyingSponDetailId, false, false, false);
        }
    }
    /**
     * 进入下载引导
     */
    private void openDownloadGuide(WebPageBean bean) {
       // The bean is ignored and 0 is always passed.
       IntentNavigator.openDownloadDg(activity, 0);
    }

    /**
     * Parsing is not caught here, so an exception from Uri.parse or getQueryParameter reaches
     * dispatchPageAction's caller. couponId and couponUseValue travel as the recordId and
     * titleFromH5 extras, next to the fixed type 1.
     */
    private void openCouponProducts(WebPageBean bean) {
        String url = bean.getFilterPageUrl();
        Uri uri = Uri.parse(url);
        String couponId = uri.getQueryParameter("couponId");
        String couponUseValue = uri.getQueryParameter("couponUseValue");

        Intent intent = new Intent(activity, TicketToGoodsListActivity.class);
        intent.putExtra("recordId", couponId);
        intent.putExtra("titleFromH5", couponUseValue);
        intent.putExtra("secondTitle", "");
        intent.putExtra("ticketDetail", "ticketDetail");
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    private void openMainPage(WebPageBean bean) {
        //回到app首页
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The detail types are 3, 1, 5 and 27, which classifyPage assigns to home pages, articles,
     * dynamic pages and the pay-password page.
     */
    public boolean isDetailPage(WebPageBean bean) {
        return bean.getWebPageType() == 3 || bean.getWebPageType() == 1 || bean.getWebPageType() == 5 || bean.getWebPageType() == 27;
    }

}
