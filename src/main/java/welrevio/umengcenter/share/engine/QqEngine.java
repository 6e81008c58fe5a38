/*
 * Shares content to QQ through the Umeng share API. It first checks that the context is an
 * Activity and that the QQ app is installed.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：实现QQ平台下的分享UI逻辑,以及调用Umeng中的分享SDK<br></br>
 */
public class QqEngine implements ShareEngine {
  private static final String TAG = "QQShareEngine";

  /**
   * 多平台 统一分享，具体平台需要与第三方平台UMShareAPI框架集成<br></br>
   */
  @Override
  public void share(Context context, final ShareContent params, ShareListener callback) {
    // A non-Activity context throws IllegalArgumentException instead of reporting a result.
    if (!(context instanceof Activity)) {
      throw new IllegalArgumentException("QQShareEngine中context必须是activity");
    }
    // If the app is missing, a toast is shown and the callback receives no result.
    if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
      ToastUtils.show(context, "未安装QQ");
      return;
    }
    UmengShareActions.shareMedia((Activity) context, params, SHARE_MEDIA.QQ, callback);
  }

}
