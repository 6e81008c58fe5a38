/*
 * Binds the eight views of the short-video detail overlay into a ShortVideoDetailView's fields,
 * and sends clicks on the description text and the goods block to its onClick method. bind fails
 * on the first id that is missing from the source or that holds the wrong widget type. unbind
 * clears the same eight fields and leaves the click listeners in place.
 */
package app.zalletix.a15843.view.shortvideo;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoDetailView$$ViewBinder<T extends ShortVideoDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_short_video_head, "field 'ivItemShortVideoHead'");
    target.ivItemShortVideoHead = finder.castView(view, R.id.iv_item_short_video_head, "field 'ivItemShortVideoHead'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_name, "field 'tvItemShortVideoName'");
    target.tvItemShortVideoName = finder.castView(view, R.id.tv_item_short_video_name, "field 'tvItemShortVideoName'");
    // The description text is a click source as well as a field; tapping it reaches onClick, which
    // opens the content dialog.
    view = finder.findRequiredView(source, R.id.tv_item_short_video_content, "field 'tvItemShortVideoContent' and method 'onClick'");
    target.tvItemShortVideoContent = finder.castView(view, R.id.tv_item_short_video_content, "field 'tvItemShortVideoContent'");
    // Clicks pass through a debouncing listener, so a quick double tap on the description calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_item_short_video_goods, "field 'ivItemShortVideoGoods'");
    target.ivItemShortVideoGoods = finder.castView(view, R.id.iv_item_short_video_goods, "field 'ivItemShortVideoGoods'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_name, "field 'tvItemShortVideoGoodsName'");
    target.tvItemShortVideoGoodsName = finder.castView(view, R.id.tv_item_short_video_goods_name, "field 'tvItemShortVideoGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_price, "field 'tvItemShortVideoGoodsPrice'");
    target.tvItemShortVideoGoodsPrice = finder.castView(view, R.id.tv_item_short_video_goods_price, "field 'tvItemShortVideoGoodsPrice'");
    // The goods block is the second click source; onClick tells it apart from the description by
    // view id.
    view = finder.findRequiredView(source, R.id.rl_item_short_video_goods, "field 'rlItemShortVideoGoods' and method 'onClick'");
    target.rlItemShortVideoGoods = finder.castView(view, R.id.rl_item_short_video_goods, "field 'rlItemShortVideoGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_short_video_info, "field 'llItemShortVideoInfo'");
    target.llItemShortVideoInfo = finder.castView(view, R.id.ll_item_short_video_info, "field 'llItemShortVideoInfo'");
  }

  /**
   * After this call the target's fields are null, so any code in the target that runs later must
   * not touch them.
   */
  @Override
  public void unbind(T target) {
    target.ivItemShortVideoHead = null;
    target.tvItemShortVideoName = null;
    target.tvItemShortVideoContent = null;
    target.ivItemShortVideoGoods = null;
    target.tvItemShortVideoGoodsName = null;
    target.tvItemShortVideoGoodsPrice = null;
    target.rlItemShortVideoGoods = null;
    target.llItemShortVideoInfo = null;
  }
}
