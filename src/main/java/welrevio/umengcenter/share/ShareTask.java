package welrevio.umengcenter.share;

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
