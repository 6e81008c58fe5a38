/*
 * Prepares share content and the share engines before handing off to ShareCenter. Content without
 * an image description is rejected with a toast. Otherwise the content gets the poster-logo flag
 * and the current user's business logo. The SMS and copy-link entries in the engine map are
 * replaced by SmsPlatform and CopyLinkPlatform. ShareCenter.shareToPlatforms then shows the chosen
 * platforms.
 */
package app.zalletix.shop.utils.share;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.account.ShortUrlModel;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.dialog.ShareLauncher;
import welrevio.umengcenter.share.engine.ShareEngine;

public final class ShareHelper {

    public static void share(Context context, ShareContent shareContent, Platform[] platforms, ShareLauncher shareLauncher, ShareListener shareListener) {
        if(StringUtil.isEmpty(shareContent.getImageDesc())) {
            ToastUtils.show(context, "分享的图片地址不存在");
        } else {
            shareContent.setAllowComment(AppCache.isShowLogoInPoster());
            // SessionManager.currentUser must be set at this point, or this line throws
            // NullPointerException.
            shareContent.setAppKey(SessionManager.currentUser.getBusinessLogo());
            // replace the default SMS and copy-link engines with the short-link ones
            Map<Platform, ShareEngine> engineMap = ShareCenter.getInstance().getEngines();
            // Only entries already present are replaced, so no engine is added for a platform that
            // has none registered.
            if(engineMap.containsKey(Platform.SMS)) {
                engineMap.put(Platform.SMS, new SmsPlatform());
            }
            if(engineMap.containsKey(Platform.COPY_URL)) {
                engineMap.put(Platform.COPY_URL, new CopyLinkPlatform());
            }

            if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
                // The observable returned here is not used. Each replaced engine shortens its own
                // platformId-tagged URL when it runs.
                ShortUrlModel.getInstance().shortenUrl(context, shareContent.getTargetUrl());
            }

            ShareCenter.getInstance().shareToPlatforms(context, shareContent, platforms, shareLauncher, shareListener);
        }
    }

}
