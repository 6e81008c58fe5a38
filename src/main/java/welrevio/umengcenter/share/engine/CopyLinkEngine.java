/*
 * Copies the content's target URL to the system clipboard as plain text, tagged with platformId=7,
 * and then reports it.
 */
package welrevio.umengcenter.share.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：实现复制链接到剪切板
 */
public class CopyLinkEngine implements ShareEngine {
  @Override
  public void share(Context context, ShareContent params, ShareListener callback) {
    // 得到剪贴板管理器
    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    String targetUrl = params.getTargetUrl();
    // Adds the marker as a new parameter or starts a query: page?id=1 becomes
    // page?id=1&platformId=7, and page becomes page?platformId=7. params changes in place, so
    // copying the same content again adds a second marker.
    if (!StringUtil.isEmpty(targetUrl)) {
      if (targetUrl.contains("?")) {
        params.setTargetUrl(targetUrl + "&platformId=7");
      } else {
        params.setTargetUrl(targetUrl + "?platformId=7");
      }
    }
    cmb.setPrimaryClip(ClipData.newPlainText("", params.getTargetUrl()));
    // With a callback, result 3 lets DefaultCallback show the same link-copied toast.
    if (callback == null) {
      ToastUtils.show(context, "链接已复制");
    } else {
      callback.onResult(3, Platform.COPY_URL);
    }
  }
}
