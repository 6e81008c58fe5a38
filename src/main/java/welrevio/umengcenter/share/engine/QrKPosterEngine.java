/*
 * Draws nothing itself: it reports result 9 with QR_K_POSTER, leaving the work to whoever handles
 * the callback.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;

import com.sylarix.androidframe.utils.log.DebugConfig;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：生成K码海报分享接口<br></br>
 */
public class QrKPosterEngine implements ShareEngine {

  /**
   * 分享接口的实现<br></br>
   */
  @Override
  public void share(Context context, ShareContent params, ShareListener callback) {
    // With no callback, the request is only logged and then dropped.
    if (null != callback) {
      callback.onResult(9, Platform.QR_K_POSTER);
    } else {
      DebugConfig.log("error:ShareCallback is null");
    }
  }

}
