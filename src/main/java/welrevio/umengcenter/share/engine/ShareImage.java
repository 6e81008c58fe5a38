package welrevio.umengcenter.share.engine;

/**
 * 分享附加内容，包装一个字符串值
 */
public class ShareImage {
  /**
   * QrCodeEngine uses the first non-empty value of this type in the extras as the dialog title.
   */
  private String value;

  /**
   * 获取值
   * @return value
   */
  public String getValue() {
    return value;
  }

  /**
   * 设置值
   */
  public void setValue(String value) {
    this.value = value;
  }
}
