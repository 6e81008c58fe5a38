package welrevio.umengcenter.share.engine;

/**
 * 多图分享参数对象<br></br>
 * 包含一个名称title，一个图片的URL列表imageUrls<br></br>
 */
public class ShareImages {
  /**
   * 为图片集合起个名称<br></br>
   */
  public String title;
  /**
   * 图片URL集合<br></br>
   */
  public String[] imageUrls;

}
