/*
 * Decides for each platform whether sharing is offered. A platform counts as enabled only when its
 * flag, true by default, is still set and the matching app package is installed on the device.
 * Subclasses can override the getters to add their own rules.
 */
package welrevio.umengcenter.share;

/**
 * 实现平台过滤规则 <br>
 * 1、根据平台配置信息 <br>
 * 2、根据当前设备安装的软件 <br>
 * <b>上面两个规则，平台只要有一个被排除，则不能分享</b><br>
 * 用户可以继承此类，自定义自己的过滤规则
 */
public class PlatformRules {

  /* 微信是否可用 */
  private boolean weChatEnabled = true;
  /* QQ是否可用 */
  private boolean qqEnabled = true;
  /* 微博是否可用 */
  private boolean weiboEnabled = true;

  /**
   * Clearing the flag excludes the platform even when the app is installed. Setting it cannot
   * enable the platform without the app.
   */
  public boolean isWeChatEnabled() {
    return weChatEnabled && com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm");
  }

  public void setWeChatEnabled(boolean weChatEnabled) {
    this.weChatEnabled = weChatEnabled;
  }

  public boolean isQqEnabled() {
    return qqEnabled && com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mobileqq");
  }

  public void setQqEnabled(boolean qqEnabled) {
    this.qqEnabled = qqEnabled;
  }

  public boolean isWeiboEnabled() {
    return weiboEnabled && com.blankj.utilcode.util.AppUtils.isAppInstalled("com.sina.weibo");
  }

  public void setWeiboEnabled(boolean weiboEnabled) {
    this.weiboEnabled = weiboEnabled;
  }
}
