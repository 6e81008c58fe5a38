package welrevio.umengcenter.share;

import android.content.Context;

/**
 * 作用：目标类型实现抽象
 */
public abstract class ShareTask {
  /**
   * Called once the task finishes. isSuc false means share normally; true with a non-empty result
   * gives the image to share.
   */
  public interface OnEndListener {
    void onEnd(boolean isSuc, String result);
  }

  private OnEndListener listener;

  /**
   * Called by ShareCenter right before onPlatformSelected with the context and the content being
   * shared. Does nothing unless the task needs them.
   */
  public void prepare(Context context, ShareContent content) {
  }

  /**
   * Called before ShareCenter sets its listener, so report later.
   */
  public abstract void onPlatformSelected(Platform platform);

  public OnEndListener getListener() {
    return listener;
  }

  public void setListener(OnEndListener listener) {
    this.listener = listener;
  }
}
