package welrevio.umengcenter.share.engine;

import android.content.Context;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：实现不同平台下的分享UI逻辑,以及调用Umeng中的分享SDK
 */
public interface ShareEngine {

  /**
   * 分享数据的统一接口
   *
   * @param context Cannot be null
   * @param params  分享的内容，包括title、content、targetUrl等及分享对象
   */
  public void share(Context context, ShareContent params, ShareListener callback);
}
