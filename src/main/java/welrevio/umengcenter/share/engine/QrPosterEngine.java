/*
 * Draws nothing itself: it reports result 8 with QR_POSTER, leaving the work to whoever handles
 * the callback.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;

import com.sylarix.androidframe.utils.log.DebugConfig;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：生成海报分享接口<br></br>
 */
public class QrPosterEngine implements ShareEngine {

  /**
   * 分享接口的实现<br></br>
   */
  @Override
  public void share(Context context, ShareContent params, ShareListener callback) {
    // With no callback, the request is only logged and then dropped.
    if (null != callback) {
      callback.onResult(8, Platform.QR_POSTER);
    } else {
      DebugConfig.log("error:ShareCallback is null");
    }
  }

}
