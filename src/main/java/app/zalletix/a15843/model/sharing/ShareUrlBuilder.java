/*
 * Builds and normalizes share links so that they carry the current customer as the sharer and the
 * current store id.
 */
package app.zalletix.a15843.model.sharing;

import app.zalletix.a15843.core.SessionManager;

public class ShareUrlBuilder {
    /**
     * 得到分享的链接后半段
     */
    public static String getShareSuffix() {
        // For example, customer 42 and version 3.1 give
        // "&easyAgentId=42&app=1&appType=android&appVersion=3.1". The leading & means it forms a
        // valid query only when appended after an existing query.
        return "&easyAgentId=" + SessionManager.getCustomerId()
                + "&app=1"
                + "&appType=android"
                + "&appVersion=" + SessionManager.getVersion();
    }

    /**
     * 规范化分享链接
     *
     * @param shareUrl 原始分享链接
     */
    public static String normalizeShareUrl(String shareUrl) {
        // Trace: "item?id=5&app=1&easyAgentId=7" loses "&app=1", easyAgentId becomes shareAgentId,
        // the shareAgentId step is skipped, and "&storeId=" plus the current store id is appended.
        if (shareUrl.contains("&app=1")) {
            shareUrl = shareUrl.replace("&app=1", "");
        } else if (shareUrl.contains("app=1&")) {
            shareUrl = shareUrl.replace("app=1&", "");
        }

        if (shareUrl.contains("easyAgentId") && !shareUrl.contains("downShare")) {
            shareUrl = shareUrl.replace("easyAgentId", "shareAgentId");
        }

        if (!shareUrl.contains("shareAgentId=")) {
            boolean guideYouLink = shareUrl.contains("downShare?") && shareUrl.contains("guideId=");
            boolean shopHomeWithGuideId = shareUrl.contains("home?") && shareUrl.contains("fromType=5") && shareUrl.contains("guideId=");
            if (!guideYouLink && !shopHomeWithGuideId) {
                shareUrl += "&shareAgentId=" + SessionManager.getCustomerId();
            }
        }

        // Requires SessionManager.currentUser to be set whenever the URL lacks storeId=.
        if (!shareUrl.contains("storeId=")) {
            shareUrl += "&storeId=" + SessionManager.currentUser.getStoreId();
        }

        // Removes an empty shareAgentId in the middle of the query; for example,
        // "a=1&shareAgentId=&b=2" becomes "a=1&b=2".
        if (shareUrl.contains("&shareAgentId=&")) {
            shareUrl = shareUrl.replace("&shareAgentId=&", "&");
        }

        return shareUrl;
    }
}
