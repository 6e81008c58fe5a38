/*
 * Runs a share request. The caller's context is held weakly, the content and listener are stored,
 * a launcher lists the platforms, and a click runs the ShareEngine registered for that platform.
 * For six social platforms, a ShareTask attached to the content can first produce replacement
 * content, and the engine then runs from its end callback. Each request starts a five-minute
 * main-thread check that drops the stored state once the Activity is gone. DefaultCallback, used
 * when the caller passes no listener, cancels that check and shows a toast. One lazily created
 * instance holds the engine map, so registrations apply to every later share.
 */
package welrevio.umengcenter.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import welrevio.umengcenter.share.dialog.DefaultShareItemFactory;
import welrevio.umengcenter.share.dialog.PlatformClickListener;
import welrevio.umengcenter.share.dialog.ShareBottomDialog;
import welrevio.umengcenter.share.dialog.ShareLauncher;
import welrevio.umengcenter.share.engine.CopyLinkEngine;
import welrevio.umengcenter.share.engine.QqEngine;
import welrevio.umengcenter.share.engine.QrCodeEngine;
import welrevio.umengcenter.share.engine.QrKPosterEngine;
import welrevio.umengcenter.share.engine.QrPosterEngine;
import welrevio.umengcenter.share.engine.QzoneEngine;
import welrevio.umengcenter.share.engine.ShareEngine;
import welrevio.umengcenter.share.engine.SinaEngine;
import welrevio.umengcenter.share.engine.SmsEngine;
import welrevio.umengcenter.share.engine.WeChatCircleShareEngine;
import welrevio.umengcenter.share.engine.WeChatMiniProgramShareEngine;
import welrevio.umengcenter.share.engine.WeChatMultiImageShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;

/**
 * 作为分享，用户可以决定分享到某一平台，或是所有平台<br>
 */
public class ShareCenter {
  private static final String TAG = "ShareCenter";
  private static ShareCenter sInstance;
  /**
   * Held weakly so a pending share does not keep an Activity alive; release() clears it.
   */
  private WeakReference<Context> contextRef;
  private WeakReference<ShareListener> callbackRef;
  /**
   * Content stored by shareToPlatforms and read by the click listener; release() sets it to null.
   */
  private ShareContent shareParams;
  /**
   * 1000 * 60 * 5 = 300000 ms, the delay between Activity checks.
   */
  private static final Long TIMEOUT_MS = 1000 * 60 * 5L;
  /**
   * Runs on the main looper. If the context is collected, is not an Activity, or is a destroyed
   * Activity, it releases the stored state. Otherwise it reschedules itself five minutes later, so
   * it keeps polling until then or until DefaultCallback removes it.
   */
  private Runnable timeoutRunnable = new Runnable() {
    @Override
    public void run() {
      if (null == contextRef || null == contextRef.get() || !(contextRef.get() instanceof Activity)) {
        release();
      } else {
        if (((Activity) contextRef.get()).isDestroyed()) {
          release();
        } else {
          mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        }
      }
    }
  };

  /**
   * Receives launcher clicks and dispatches to the engine registered for the clicked platform,
   * using the context, content and listener stored by shareToPlatforms.
   */
  private PlatformClickListener platformListener = new PlatformClickListener() {
    @Override
    public void onPlatformClick(Platform platform) {
      final ShareEngine engine = engines.get(platform);
      // A platform with no engine reports result 1, which DefaultCallback shows as the
      // share-failed toast.
      if (engine == null) {
        if (null != callback) {
          LogUtil.error(ShareCenter.class.getSimpleName(), "没找到对应的分享引擎");
          callback.onResult(1, platform);
        }
      } else {
        // Only these six platforms run the content's target type before sharing; the others, such
        // as SMS or copy link, go straight to their engine.
        boolean isShareTarget = platform.equals(Platform.QQ) ||
            platform.equals(Platform.QZONE) ||
            platform.equals(Platform.SINA) ||
            platform.equals(Platform.WEIXIN) ||
            platform.equals(Platform.WEIXIN_CIRCLE) ||
            platform.equals(Platform.WECHAT_MINIPROGRAM);
        if (isShareTarget && null != callback) {
          // Result 6 is sent before anything is shared. DefaultCallback skips release() for it, so
          // the stored context and content survive for the engine call that follows.
          callback.onResult(6, platform );//选择分享平台回调
        }
        // prepare and onPlatformSelected run before the listener is set. ShareImage delivers onEnd
        // by posting to the main looper, so when this click runs on the main thread the listener
        // is set by the time the result arrives.
        if (isShareTarget && null != shareParams && null != shareParams.getTargetType()) {
          shareParams.getTargetType().prepare(contextRef.get(), shareParams);
          shareParams.getTargetType().onPlatformSelected(platform);
          shareParams.getTargetType().setListener(new ShareTask.OnEndListener() {
            @Override
            public void onEnd(boolean success, String result) {
              // The context may have been released or collected while the target type worked; then
              // nothing is shared.
              if (null == contextRef || contextRef.get() == null) {
                return;
              }
              // Falls back to the original content when the target type produced nothing.
              if (!success) {
                //未生成分享图片，按普通方式分享
                engine.share(contextRef.get(), shareParams, callback);
                LogUtil.debug("viewToBitmap", "onNormalShare onEnd");
              } else {
                if (success && !StringUtil.isEmpty(result)) {//这里改变了imagedesc
                  // The stored content is rewritten in place. The generated path becomes
                  // imageDesc, and url, title and content are cleared, so the engine shares only
                  // that image.
                  shareParams.setImageDesc(result);
                  shareParams.setTargetUrl("");
                  shareParams.setTitle("");
                  shareParams.setContent("");
                  engine.share(contextRef.get(), shareParams, callback);
                  LogUtil.debug("viewToBitmap", "onViewToBitmapShare onEnd");
                } else {
                  // Success with an empty result shares nothing and only shows an
                  // image-generation-failed toast.
                  ToastUtils.show(contextRef.get(), "图片生成失败");
                }
              }
            }
          });
        } else {
          // Without a target type, the share runs at once if the context is still alive.
          if (contextRef.get() == null) {
            return;
          }
          engine.share(contextRef.get(), shareParams, callback);
        }
      }
    }
  };
  /**
   * Main-thread handler for the timeout check and for DefaultCallback's toasts.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Listener handed to engines. Each share call replaces it with the caller's listener or a new
   * DefaultCallback.
   */
  private ShareListener callback = new DefaultCallback();
  /**
   * Platform-to-engine lookup used by both dispatch paths. It is filled in the constructor and
   * changed by registerEngine or through getEngines.
   */
  private Map<Platform, ShareEngine> engines = new HashMap<>();

  /**
   * 返回接口实例
   */
  public static ShareCenter getInstance() {
    // Creation happens under the class lock, so concurrent first calls still yield one shared
    // instance.
    synchronized (ShareCenter.class) {
      if (sInstance == null) {
        sInstance = new ShareCenter();
      }
    }
    return sInstance;
  }

  /**
   * 获取事件监听器
   *
   * @return listener or null
   */
  private ShareListener getCallback() {
    // Returns null when no listener was set or the weakly held one has been collected.
    if (null != callbackRef && null != callbackRef.get()) {
      return callbackRef.get();
    } else {
      return null;
    }
  }

  /**
   * 设置事件监听器
   */
  private void setCallback(ShareListener callback) {
    callbackRef = new WeakReference<>(callback);
  }

  /**
   * Registers one engine for each of twelve platforms; any other platform reports result 1 when
   * chosen.
   */
  private ShareCenter() {
    this.engines.put(Platform.WECHAT_MULTI, new WeChatMultiImageShareEngine());
    this.engines.put(Platform.QQ, new QqEngine());
    this.engines.put(Platform.QZONE, new QzoneEngine());
    this.engines.put(Platform.WECHAT_MINIPROGRAM, new WeChatMiniProgramShareEngine());
    this.engines.put(Platform.WEIXIN, new WeChatShareEngine());
    this.engines.put(Platform.WEIXIN_CIRCLE, new WeChatCircleShareEngine());
    this.engines.put(Platform.QRCODE, new QrCodeEngine());
    this.engines.put(Platform.SINA, new SinaEngine());
    this.engines.put(Platform.SMS, new SmsEngine());
    this.engines.put(Platform.COPY_URL, new CopyLinkEngine());
    this.engines.put(Platform.QR_POSTER, new QrPosterEngine());
    this.engines.put(Platform.QR_K_POSTER, new QrKPosterEngine());
  }

  /**
   * 获取当前的所有分享引擎
   */
  public Map<Platform, ShareEngine> getEngines() {
    // Returns the live map, so changes made through it affect dispatch directly.
    return this.engines;
  }


  /**
   * 释放存储的信息，并且将当前context、callback、params清空
   */
  private void release() {
    // Drops only the context, content and weak listener; the timeout runnable and the callback
    // field stay as they are.
    if (null != contextRef) {
      contextRef.clear();
    }
    contextRef = null;
    shareParams = null;
    callbackRef = null;
  }

  /**
   * 为指定平台注册分享引擎<br>
   * 此方法用于应用运行时注册，还可以另外注册新平台的分享引擎<br>
   * 如果平台对应已经有了引擎则将覆盖
   */
  public void registerEngine(Platform key, ShareEngine engine) {
    // Replaces any engine already mapped to the key, for all later shares.
    this.engines.put(key, engine);
  }

  /**
   * 分享到所有的平台
   *
   * @param context Cannot be null.
   * @param params  分享的内容，包括title、content、targetUrl等及分享对象
   * @param callback 回调通知用户发起分享的结果
   */
  public void shareToAll(Context context, ShareContent params, ShareListener callback) {
    // A null launcher makes shareToPlatforms show the default bottom dialog.
    shareToPlatforms(context, params, PlatformFilter.getLegacyShareChannels(), null, callback);
  }

  /**
   * 分享到第一个界面的平台
   *
   * @param context Cannot be null.
   * @param params  分享的内容，包括title、content、targetUrl等及分享对象
   * @param callback 回调通知用户发起分享的结果
   */
  public void shareToDefault(Context context, ShareContent params, ShareListener callback) {
    // Same as shareToAll, but with the channel list from getShareChannels.
    shareToPlatforms(context, params, PlatformFilter.getShareChannels(), null, callback);
  }

  /**
   * 排除filterPlatforms中的平台，通过传递ShareLauncher，直接使用自定义界面进行分享
   * 注意：自定义ShareLauncher，则要求设置ShareLauncher中的参数，且自行继承处理分享callback（要不然收不到结果回调）
   */
  public void shareExcept(Context context, ShareContent params, Platform[] filterPlatforms, ShareLauncher helper, ShareListener callback) {
    // Keeps the enum values not in filterPlatforms, in declaration order. Example: values A, B, C,
    // D with filter B give three slots filled with A, C, D. The loop stops once every slot is
    // filled.
    Platform[] platforms = Platform.values();
    Platform[] finalPlatforms = new Platform[platforms.length - filterPlatforms.length];
    int finalIndex = 0;
    for (Platform platform1 : platforms) {
      boolean filter = false;
      for (Platform platform2 : filterPlatforms) {
        if (platform2 == platform1) {
          filter = true;
          break;
        }
      }
      if (!filter) {
        finalPlatforms[finalIndex++] = platform1;
        if (finalIndex == finalPlatforms.length) {
          break;
        }
      }
    }

    shareToPlatforms(context, params, finalPlatforms, helper, callback);
  }


  /**
   * 通过传递要排除的excludePlatforms平台的集合，弹出默认分享界面进行分享
   *
   * @param context          :Cannot be null.
   * @param params           :要分享的具体内容
   * @param excludePlatforms :例如这次用户无需分享到微信群，就可以弹出另外几个平台
   * @param callback         :依据回调结果，显示一个toast进行提示
   */
  public void shareExcept(Context context, ShareContent params, Platform[] excludePlatforms, ShareListener callback) {
    // A null launcher here means the default bottom dialog is shown.
    shareExcept(context, params, excludePlatforms, null, callback);
  }

  /**
   * 分享到指定平台的集合
   * @param context cannot be null
   * @param params 要分享的具体内容
   * @param platforms 指定要分享的平台的集合
   * @param callback 依据回调结果，显示一个toast进行提示
   */
  public void shareToPlatforms(Context context, ShareContent params, Platform[] platforms, ShareLauncher helper, ShareListener callback) {
    // Scheduled first, so even the empty-list path below has the check pending until
    // DefaultCallback removes it.
    mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    contextRef = new WeakReference<>(context);
    shareParams = params;
    // A null listener becomes a new DefaultCallback, so engines and the click listener always
    // receive a non-null callback.
    if (null != callback) {
      this.callback = callback;
    } else {
      this.callback = new DefaultCallback();
    }
    // A null or empty platform list reports result 1 at once and shows no launcher.
    if (null == platforms || platforms.length == 0) {
      LogUtil.error(ShareCenter.class.getSimpleName(), "没有可分享的平台");
      this.callback.onResult(1, null);
      return;
    }
    if (helper == null) {
      helper = new ShareBottomDialog(context, new DefaultShareItemFactory());
    }
    // Set before share() so clicks in the launcher reach platformListener.
    helper.setListener(platformListener);
    helper.share(platforms, params);
  }

  /**
   * 分享到指定平台
   *
   * @param context cannot be null
   * @param platform 指定要分享的平台
   * @param params 要分享的具体内容
   * @param callback 依据回调结果，显示一个toast进行提示
   */
  public void shareToPlatform(Context context, final Platform platform, final ShareContent params, ShareListener callback) {
    // Shares to one platform without a launcher. It does not store params in shareParams; the
    // argument is used directly, including in the end callback.
    mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    final ShareEngine engine = this.engines.get(platform);
    if (null != callback) {
      this.callback = callback;
    } else {
      this.callback = new DefaultCallback();
    }
    contextRef = new WeakReference<>(context);
    // An unknown platform reports result 1 and nothing else happens.
    if (engine == null) {
      LogUtil.error(ShareCenter.class.getSimpleName(), "没找到对应的分享引擎");
      this.callback.onResult(1, platform);
      return;
    }
    boolean isShareTarget = platform.equals(Platform.QQ) ||
        platform.equals(Platform.QZONE) ||
        platform.equals(Platform.SINA) ||
        platform.equals(Platform.WEIXIN) ||
        platform.equals(Platform.WEIXIN_CIRCLE) ||
        platform.equals(Platform.WECHAT_MINIPROGRAM);

    // Same six platforms as the click path. With a target type, sharing waits for its end
    // callback, which holds the context strongly and does not check it.
    if (isShareTarget && params.getTargetType() != null) {
      params.getTargetType().prepare(context, params);
      params.getTargetType().onPlatformSelected(platform);
      params.getTargetType().setListener(new ShareTask.OnEndListener() {
        @Override
        public void onEnd(boolean success, String result) {
          if (!success) {
            //未生成分享图片，按普通方式分享
            engine.share(context, params, ShareCenter.this.callback);
          } else {
            // The caller's own ShareContent gets the result as imageDesc and has url, title and
            // content cleared before sharing.
            if (success && !StringUtil.isEmpty(result)) {//这里改变了imagedesc
              params.setImageDesc(result);
              params.setTargetUrl("");
              params.setTitle("");
              params.setContent("");
              engine.share(context, params, ShareCenter.this.callback);
            } else {
              ToastUtils.show(context, "图片生成失败");
            }
          }
        }
      });
    } else {
      engine.share(context, params, this.callback);
    }
  }


  /**
   * 默认的分享回调，根据结果，显示一个toast进行提示
   */
  private final class DefaultCallback implements ShareListener {
    /**
     * Cancels the timeout first. It then forwards to the weakly held listener if there is one.
     * Otherwise it posts a toast for codes 0 (success), 2 (cancelled), 1 (failed) or 3 (link
     * copied); other codes show nothing.
     */
    @Override
    public void onResult(int result, Platform platform) {
      mainHandler.removeCallbacks(timeoutRunnable);
      if (null != getCallback()) {
        getCallback().onResult(result, platform);
      } else {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // An earlier result may already have released the context, leaving nothing to show a
            // toast with.
            if (null == contextRef) {
              return;
            }
            if (result == 0 && contextRef.get() != null) {
              ToastUtils.show(contextRef.get(), "分享成功");
            } else if (result == 2 && contextRef.get() != null) {
              ToastUtils.show(contextRef.get(), "取消分享");
            } else if (result == 1 && contextRef.get() != null) {
              ToastUtils.show(contextRef.get(), "分享失败");
            } else if (result == 3 && contextRef.get() != null) {
              ToastUtils.show(contextRef.get(), "链接已复制");
            }
            // Result 6 only signals a platform choice, so the stored state is kept for the share
            // that follows; every other result releases it.
            if (result != 6) {
              ShareCenter.this.release();
            }
          }
        });
      }
    }
  }
}
