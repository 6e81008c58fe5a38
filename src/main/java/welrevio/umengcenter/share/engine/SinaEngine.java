/*
 * Shares content to Sina through the Umeng share API. The context must be an Activity and the
 * Weibo app must be installed, and the target URL is tagged with platformId=5 first.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：实现Sina平台下的分享UI逻辑,以及调用Umeng中的分享SDK<br></br>
 */
public class SinaEngine implements ShareEngine {
  /**
   * 多平台 统一分享，具体平台需要与第三方平台UMShareAPI框架集成<br></br>
   */
  @Override
  public void share(Context context, ShareContent params, ShareListener callback) {
    // A non-Activity context throws IllegalArgumentException instead of reporting a result.
    if (!(context instanceof Activity)) {
      throw new IllegalArgumentException("SinaShareEngine中context必须是activity");
    }
    // If the app is missing, a toast is shown and the callback receives no result.
    if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
      ToastUtils.show(context, "未安装微博");
      return;
    }
    Activity activity = (Activity) context;
    String targetUrl = params.getTargetUrl();
    // Adds the marker in place: page becomes page?platformId=5, and page?id=1 becomes
    // page?id=1&platformId=5. Sharing the same content again appends it again.
    if (!StringUtil.isEmpty(targetUrl)) {
      if (targetUrl.contains("?")) {
        params.setTargetUrl(targetUrl + "&platformId=5");
      } else {
        params.setTargetUrl(targetUrl + "?platformId=5");
      }
    }
    UmengShareActions.shareMedia(activity, params, SHARE_MEDIA.SINA, callback);
  }

}
