/*
 * Turns a ShareContent into one Umeng ShareAction and starts it. shareMedia first settles on an
 * image (remote URL, decoded local file, thumbnail bitmap or the flags value), then wraps it in a
 * WeChat mini-program card or a web card, or sends it bare; shareText sends only the content text.
 * Both attach the same callback, which reports success, error and cancel to the ShareListener as
 * codes 0, 1 and 2 with the platform mapped by toPlatform, and both end by calling share().
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

public class UmengShareActions {

    private static final String TAG = "UMShareAction";

    /**
     * The image source is picked in order: a non-empty image description, then a thumbnail bitmap,
     * then getFlags(). A missing local file or a failed decode leaves img null, and the share
     * still goes on with that null image.
     */
    public static void shareMedia(Activity mActivity, final ShareContent data, SHARE_MEDIA platform, final ShareListener listener) {
        ShareAction action = new ShareAction(mActivity);
        UMImage img = null;
        UMWeb web = null;
        if (!StringUtil.isEmpty(data.getImageDesc())) {
            String imgUrl = data.getImageDesc();
            // Only these two prefixes count as remote; any other string, such as a relative name,
            // is treated as a local file path.
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                img = new UMImage(mActivity, imgUrl);
            } else {
                File file = new File(imgUrl);
                if (!file.exists()) {
                    LogUtil.error(TAG, "### 要分享的本地图片不存在");
                } else {
                    LogUtil.debug(TAG, "### 要分享的本地图片" + file.getAbsolutePath());
                    Bitmap bitmap;
                    // The 600 by 600 defaults apply only when both values are zero or negative; if
                    // either is positive both go through unchanged, so contentType 0 with
                    // sizeLimit 800 passes 0 and 800.
                    if (data.getContentType() <= 0 && data.getSizeLimit() <= 0) {
                        bitmap = BitmapUtil.decodeFile(file, null, 600, 600);
                    } else {
                        bitmap = BitmapUtil.decodeFile(file, null, data.getContentType(), data.getSizeLimit());
                    }
                    if (bitmap == null) {
                        LogUtil.error(TAG, "### 解析图片失败");
                    } else {
                        img = new UMImage(mActivity, bitmap);
                    }
                }
            }
        } else if (data.getThumbnail() != null) {
            // The same bitmap serves as the image and as its own thumbnail.
            img = new UMImage(mActivity, data.getThumbnail());
            UMImage thumb = new UMImage(mActivity, data.getThumbnail());
            img.setThumb(thumb);
        } else {
            img = new UMImage(mActivity, data.getFlags());
        }
        action.setPlatform(platform);
        MiniProgramInfo info = data.getMiniProgramInfo();
        // The mini-program card is built only for WEIXIN, so a WEIXIN_CIRCLE share with the same
        // MiniProgramInfo falls through to the web or image branch.
        if (platform.equals(SHARE_MEDIA.WEIXIN) && info != null && !StringUtil.isEmpty(info.getPath()) && !StringUtil.isEmpty(info.getUserName())) {
            UMMin umWeb = new UMMin(data.getTargetUrl());
            umWeb.setThumb(img);
            if (!StringUtil.isEmpty(data.getTitle())) {
                umWeb.setTitle(data.getTitle());
            }
            if (!StringUtil.isEmpty(data.getContent())) {
                umWeb.setDescription(data.getContent());
            } else {
                // The description is set in every case in this branch, to an empty string when
                // there is no content, rather than left unset.
                umWeb.setDescription("");
            }
            umWeb.setPath(info.getPath());
            umWeb.setUserName(info.getUserName());
            action.withMedia(umWeb);
        } else {
            // Without a target URL no web card is made and the image goes out on its own.
            if (!StringUtil.isEmpty(data.getTargetUrl())) {
                web = new UMWeb(data.getTargetUrl());

                if (!StringUtil.isEmpty(data.getTitle())) {
                    web.setTitle(data.getTitle());
                }

                web.setThumb(img);

                if (!StringUtil.isEmpty(data.getContent())) {
                    web.setDescription(data.getContent());
                } else {
                    web.setDescription("");
                }

                // Because missing content has just become an empty description, Sina gets the
                // title as its description instead: content "" and title "Hi" give description
                // "Hi".
                if (platform.equals(SHARE_MEDIA.SINA) && StringUtil.isEmpty(web.getDescription())) {
                    web.setDescription(data.getTitle());
                }
            }

            if (web != null) {
                action.withMedia(web);
            } else {
                action.withMedia(img);
            }
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // A null listener is allowed and the result is then dropped; onStart reports
                // nothing.
                if (listener == null) return;
                listener.onResult(0, toPlatform(share_media));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.error(UmengShareActions.class.getSimpleName(), throwable);
                if (listener == null) return;
                listener.onResult(1, toPlatform(share_media));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener == null) return;
                listener.onResult(2, toPlatform(share_media));
            }
        });

        action.share();
    }

    /**
     * Sends only data.getContent() as plain text; image, URL and mini-program fields are ignored,
     * and results reach the listener with the same 0, 1 and 2 codes as shareMedia.
     */
    public static void shareText(Activity activity,ShareContent data, SHARE_MEDIA platform, final ShareListener listener) {

        ShareAction action = new ShareAction(activity);
        action.setPlatform(platform);
        action.withText(data.getContent());
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (listener == null) return;
                listener.onResult(0, toPlatform(share_media));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.error(UmengShareActions.class.getSimpleName(), throwable);
                if (listener == null) return;
                listener.onResult(1, toPlatform(share_media));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener == null) return;
                listener.onResult(2, toPlatform(share_media));
            }
        });

        action.share();

    }

    /**
     * Maps the five supported media one to one; any other value, including null, yields null,
     * which the listener then receives as its platform.
     */
    private static Platform toPlatform(SHARE_MEDIA share_media) {
        if (SHARE_MEDIA.QQ.equals(share_media)) {
            return Platform.QQ;
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            return Platform.QZONE;
        } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            return Platform.WEIXIN;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            return Platform.WEIXIN_CIRCLE;
        } else if (SHARE_MEDIA.SINA.equals(share_media)) {
            return Platform.SINA;
        }
        return null;
    }
}
