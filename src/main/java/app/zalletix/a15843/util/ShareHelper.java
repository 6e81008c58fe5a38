package app.zalletix.a15843.util;

import android.text.TextUtils;

import java.util.Locale;

import app.zalletix.a15843.core.SessionManager;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.PlatformFilter;
import welrevio.umengcenter.share.PlatformRules;
import welrevio.umengcenter.share.ShareContent;

/**
 * Only static helpers; the private constructor prevents instances.
 */
public final class ShareHelper {
    /**
     * 分享链接中的路径片段
     */
    private static final String ITEM_DETAIL_PATH = "itemDetail";

    /**
     * These path fragments, together with ITEM_DETAIL_PATH above, are matched with case-sensitive
     * contains against the share URL, so overlapping ones such as itemDetail and
     * itemDetail?localItemId= can both match the same URL.
     */
    private static final String HOME_PATH = "home?";

    private static final String ITEM_DETAIL_LOCAL_PATH = "itemDetail?localItemId=";

    private static final String SPECIAL_PATH = "special?";

    private static final String ARTICLE_DETAIL_PATH = "/articleDetail?id=";

    private static final String BUSINESS_ITEM_DETAIL_PATH = "businessItemDetail";

    private static final String GUIDE_SHOP_PATH = "guideShop";

    private static final String DYNAMIC_DETAIL_PATH = "dynamicDetail";

    private static final String COUPON_VAC_PATH = "coupon/vacToGet?";

    private static final String DOWN_SHARE_PATH = "downShare";

    private static final String EASY_AGENT_PROMOTION_PATH = "easyAgentPromotion?easyPromotionId=";

    private static final String EASY_PROMOTION_GROUP_PATH = "easyPromotionGroup";

    private static final String EASY_PROMOTION_GROUP_DETAIL_PATH = "easyPromotionGroupDetail";

    private static final String LIVE_SHARE_PATH = "liveSharePage";

    private static final String EASY_PROMOTION_FULL_CUT_PATH = "easyPromotionFullCut";

    private static final String EASY_PROMOTION_N_OPTIONAL_DETAIL_PATH = "easyPromotionNOptionalDetail";

    /**
     * 默认的微信三方key以及secret
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Compared with the SessionManager WeChat values; a match with either default constant counts
     * as not configured.
     */
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * QQ 默认appKey
     */
    private static final String SECONDARY_APP_KEY = "YOUR_QQ_APP_KEY";
    /**
     * 空间默认appID
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * 新浪微博默认appKey
     */
    private static final String THIRD_APP_ID = "YOUR_WEIBO_APP_KEY";

    private ShareHelper() {
    }

    /**
     * A new rules object is built on every call. Platform switches are set only when business mode
     * is on; otherwise the rules keep whatever PlatformRules starts with.
     */
    public static PlatformRules buildShareConfig() {
        PlatformRules rules = new PlatformRules();
        if (SessionManager.isBusinessEnabled()) {
            // Each flag is recomputed from the current SessionManager keys, so a key change takes
            // effect on the next lookup.
            rules.setWeChatEnabled(hasWechatConfig());
            rules.setQqEnabled(hasQqConfig());
            rules.setWeiboEnabled(hasThirdConfig());
        }
        return rules;
    }

    private static boolean hasWechatConfig() {
        // All four conditions must hold. For example, a real app key paired with the default
        // secret still yields false.
        return !TextUtils.isEmpty(SessionManager.weichatAppKey) &&
                !TextUtils.isEmpty(SessionManager.weichatSecret) &&
                !WECHAT_APP_SECRET.equals(SessionManager.weichatSecret) &&
                !WECHAT_APP_ID.equals(SessionManager.weichatAppKey);
    }

    private static boolean hasQqConfig() {
        // Same pattern for QQ, checking qqAppKey and qzAppId against SECONDARY_APP_KEY and
        // QQ_APP_ID.
        return !TextUtils.isEmpty(SessionManager.qqAppKey) &&
                !TextUtils.isEmpty(SessionManager.qzAppId) &&
                !SECONDARY_APP_KEY.equals(SessionManager.qqAppKey) &&
                !QQ_APP_ID.equals(SessionManager.qzAppId);
    }

    private static boolean hasThirdConfig() {
        // Weibo needs only one key, which must be non-empty and not equal to THIRD_APP_ID.
        return !TextUtils.isEmpty(SessionManager.xlAppKey) && !THIRD_APP_ID.equals(SessionManager.xlAppKey);
    }

    /**
     * 根据分享内容里的url返回对应的分享平台
     */
    @Deprecated
    public static Platform[] getPlatformsForRoute(ShareContent shareContent) {
        Platform[] platforms;

        // Throws if the target URL is null. Order matters: easyPromotionGroupDetail is checked first, so any
        // other URL containing itemDetail or easyPromotionGroup lands in the second branch.
        if (shareContent.getTargetUrl().contains(EASY_PROMOTION_GROUP_DETAIL_PATH)) {
            // Group-detail links get the basic platform set.
            platforms = PlatformFilter.getBasicPlatforms(buildShareConfig());
        } else if (shareContent.getTargetUrl().contains("liveSharePage")
                || shareContent.getTargetUrl().contains(EASY_PROMOTION_GROUP_PATH)
                || shareContent.getTargetUrl().contains(EASY_AGENT_PROMOTION_PATH)
                || shareContent.getTargetUrl().contains(DOWN_SHARE_PATH)
                || shareContent.getTargetUrl().contains(COUPON_VAC_PATH)
                || shareContent.getTargetUrl().contains(ARTICLE_DETAIL_PATH)
                || shareContent.getTargetUrl().contains(DYNAMIC_DETAIL_PATH)
                || shareContent.getTargetUrl().contains(GUIDE_SHOP_PATH)
                || shareContent.getTargetUrl().contains(ITEM_DETAIL_PATH)
                || shareContent.getTargetUrl().contains(HOME_PATH)
                || shareContent.getTargetUrl().contains(ITEM_DETAIL_LOCAL_PATH)
                || shareContent.getTargetUrl().contains(SPECIAL_PATH)
                || shareContent.getTargetUrl().contains(BUSINESS_ITEM_DETAIL_PATH)
                || shareContent.getTargetUrl().contains(EASY_PROMOTION_N_OPTIONAL_DETAIL_PATH)
                || shareContent.getTargetUrl().contains(EASY_PROMOTION_FULL_CUT_PATH)) {
            // A fragment anywhere in the URL counts, query string included; for example, a target
            // URL containing coupon/vacToGet? gets the default set.
            platforms = PlatformFilter.getDefaultPlatforms(buildShareConfig());
        } else {
            // 其余链接使用通用的分享平台
            platforms = PlatformFilter.getPlatforms(buildShareConfig());
        }

        return platforms;
    }

    /**
     * 根据传入的code范围返回合法的分享平台
     */
    public static Platform[] getPlatformsByType(int code) {
        Platform[] platforms;
        // Accepts codes 0 to 6, each mapped to one PlatformFilter selector. Anything else,
        // including negatives, throws IllegalArgumentException with the code in the message, so
        // code 7 fails rather than falling back to a default.
        switch (code) {
            case 0:
                platforms = PlatformFilter.getDefaultPlatforms(buildShareConfig());
                break;
            case 1:
                platforms = PlatformFilter.getLegacyPlatforms(buildShareConfig());
                break;
            case 2:
                platforms = PlatformFilter.getBasicPlatforms(buildShareConfig());
                break;
            case 3:
                platforms = PlatformFilter.getSystemPlatforms(buildShareConfig());
                break;
            case 4:
                platforms = PlatformFilter.getClosedPlatforms(buildShareConfig());
                break;
            case 5:
                platforms = PlatformFilter.getMediaPlatforms(buildShareConfig());
                break;
            case 6:
                platforms = PlatformFilter.getWebPlatforms(buildShareConfig());
                break;
            default:
                throw new IllegalArgumentException(String.format(Locale.getDefault(), "传入了非法code=%d", code));
        }
        return platforms;
    }

    /**
     * 根据分享标题及图片情况返回对应的分享平台
     */
    public static Platform[] getPlatformsForContent(String title, String imageUrl) {
        // Selection by title and image is left entirely to PlatformFilter, using the current
        // rules.
        return PlatformFilter.getPlatformsForContent(title, imageUrl, buildShareConfig());
    }
}
