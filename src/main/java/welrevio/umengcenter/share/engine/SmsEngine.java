/*
 * Opens the messaging app with a prefilled body. The body is the content's title, or a fixed
 * invitation text when the title is empty, followed by the target URL and its platformId=8 marker.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：实现Sms,作为sms分享实现
 */
public class SmsEngine implements ShareEngine {

  @Override
  public void share(Context context, ShareContent params, ShareListener callback) {
    Uri uri = Uri.parse("smsto:");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // Content without a url gets neither url nor marker. The marker goes only into the message
    // body; params is left unchanged.
    String targetUrl = StringUtil.isEmpty(params.getTargetUrl()) ? "" : params.getTargetUrl();
    // Example: a URL page?id=1 gives the body title + page?id=1&platformId=8.
    String atStr = StringUtil.isEmpty(targetUrl) ? "" : targetUrl.contains("?") ? "&platformId=8" : "?platformId=8";
    String content = "我刚发现一个很棒的东东，你可以看看。链接地址:";
    if (!StringUtil.isEmpty(params.getTitle())) {
      content = params.getTitle();
    }
    // Result 5 is reported before the messaging activity starts, so it does not tell whether a
    // message was sent.
    if (null != callback) {
      callback.onResult(5,Platform.SMS);
    }
    intent.putExtra("sms_body", content + targetUrl + atStr);
    intent.setType("vnd.android-dir/mms-sms");
    context.startActivity(intent);
  }
}
