/*
 * Wires each view of the short-video content dialog's layout into the matching field of a
 * ShortVideoContentDialog, and routes clicks on five of those views to the dialog's onClcik
 * method. bind looks up every view by id in the given source, casts it to the field's declared
 * type and stores it. unbind clears the same eighteen fields. The click listeners that bind sets
 * stay on the views after unbind; only the field references are dropped.
 */
package app.zalletix.a15843.view.shortvideo;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoContentDialog$$ViewBinder<T extends ShortVideoContentDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in field order. The first id missing from the source's layout stops
   * binding with an exception that names the field from its description string. Every field before
   * that point is already set, and every field after it stays null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is used only in the error message when the lookup or cast fails; it has
    // no effect on which view is found.
    view = finder.findRequiredView(source, R.id.iv_dialog_short_video_head, "field 'ivDialogShortVideoHead'");
    // castView converts the found View to the field's declared type, here an ImageView. If the
    // layout holds a different widget class under that id, it fails with a message built from the
    // same description.
    target.ivDialogShortVideoHead = finder.castView(view, R.id.iv_dialog_short_video_head, "field 'ivDialogShortVideoHead'");
    view = finder.findRequiredView(source, R.id.tv_dialog_short_video_name, "field 'tvDialogShortVideoName'");
    target.tvDialogShortVideoName = finder.castView(view, R.id.tv_dialog_short_video_name, "field 'tvDialogShortVideoName'");
    // This view is both a field and a click source, which is why its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.iv_dialog_short_video_close, "field 'ivDialogShortVideoClose' and method 'onClcik'");
    target.ivDialogShortVideoClose = finder.castView(view, R.id.iv_dialog_short_video_close, "field 'ivDialogShortVideoClose'");
    // The debouncing listener drops any further click that arrives before the main thread
    // re-enables clicks, so a fast double tap on close calls onClcik once. The clicked view is
    // passed through so onClcik can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClcik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dialog_short_video, "field 'llDialogShortVideo'");
    target.llDialogShortVideo = finder.castView(view, R.id.ll_dialog_short_video, "field 'llDialogShortVideo'");
    view = finder.findRequiredView(source, R.id.view_dialog_short_video_name, "field 'viewDialogShortVideoName'");
    // The field is typed as a plain View, so the found view is stored without a cast.
    target.viewDialogShortVideoName = view;
    view = finder.findRequiredView(source, R.id.tv_dialog_short_video_content, "field 'tvDialogShortVideoContent'");
    target.tvDialogShortVideoContent = finder.castView(view, R.id.tv_dialog_short_video_content, "field 'tvDialogShortVideoContent'");
    view = finder.findRequiredView(source, R.id.view_dialog_short_video_content, "field 'viewDialogShortVideoContent'");
    target.viewDialogShortVideoContent = view;
    view = finder.findRequiredView(source, R.id.iv_dialog_short_video_goods, "field 'ivDialogShortVideoGoods'");
    target.ivDialogShortVideoGoods = finder.castView(view, R.id.iv_dialog_short_video_goods, "field 'ivDialogShortVideoGoods'");
    view = finder.findRequiredView(source, R.id.tv_dialog_short_video_goods_name, "field 'tvDialogShortVideoGoodsName'");
    target.tvDialogShortVideoGoodsName = finder.castView(view, R.id.tv_dialog_short_video_goods_name, "field 'tvDialogShortVideoGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_dialog_short_video_goods_price, "field 'tvDialogShortVideoGoodsPrice'");
    target.tvDialogShortVideoGoodsPrice = finder.castView(view, R.id.tv_dialog_short_video_goods_price, "field 'tvDialogShortVideoGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_dialog_short_video_goods_commission, "field 'tvDialogShortVideoGoodsCommission'");
    target.tvDialogShortVideoGoodsCommission = finder.castView(view, R.id.tv_dialog_short_video_goods_commission, "field 'tvDialogShortVideoGoodsCommission'");
    view = finder.findRequiredView(source, R.id.ll_dialog_short_video_goods_price, "field 'llDialogShortVideoGoodsPrice'");
    target.llDialogShortVideoGoodsPrice = finder.castView(view, R.id.ll_dialog_short_video_goods_price, "field 'llDialogShortVideoGoodsPrice'");
    // The bottom buy button here and the buy button further down both call the same onClcik. The
    // dialog tells them apart by view id, not by listener.
    view = finder.findRequiredView(source, R.id.btn_dialog_short_video_goods_bottom_buy, "field 'btnDialogShortVideoGoodsBottomBuy' and method 'onClcik'");
    target.btnDialogShortVideoGoodsBottomBuy = finder.castView(view, R.id.btn_dialog_short_video_goods_bottom_buy, "field 'btnDialogShortVideoGoodsBottomBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClcik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dialog_short_video_goods_share, "field 'btnDialogShortVideoGoodsShare' and method 'onClcik'");
    target.btnDialogShortVideoGoodsShare = finder.castView(view, R.id.btn_dialog_short_video_goods_share, "field 'btnDialogShortVideoGoodsShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClcik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dialog_short_video_goods_bottom_price, "field 'tvDialogShortVideoGoodsBottomPrice'");
    target.tvDialogShortVideoGoodsBottomPrice = finder.castView(view, R.id.tv_dialog_short_video_goods_bottom_price, "field 'tvDialogShortVideoGoodsBottomPrice'");
    view = finder.findRequiredView(source, R.id.btn_dialog_short_video_goods_buy, "field 'btnDialogShortVideoGoodsBuy' and method 'onClcik'");
    target.btnDialogShortVideoGoodsBuy = finder.castView(view, R.id.btn_dialog_short_video_goods_buy, "field 'btnDialogShortVideoGoodsBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClcik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dialog_short_video_goods_bottom, "field 'llDialogShortVideoGoodsBottom'");
    target.llDialogShortVideoGoodsBottom = finder.castView(view, R.id.ll_dialog_short_video_goods_bottom, "field 'llDialogShortVideoGoodsBottom'");
    // The whole goods block is clickable too, so a tap on the product area outside the buttons
    // also reaches onClcik.
    view = finder.findRequiredView(source, R.id.rl_dialog_short_video_goods, "field 'rlDialogShortVideoGoods' and method 'onClcik'");
    target.rlDialogShortVideoGoods = finder.castView(view, R.id.rl_dialog_short_video_goods, "field 'rlDialogShortVideoGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClcik(view);
      }
    });
  }

  /**
   * Nulling the fields lets the target drop its view references. Any of these fields read after
   * this call returns null.
   */
  @Override
  public void unbind(T target) {
    target.ivDialogShortVideoHead = null;
    target.tvDialogShortVideoName = null;
    target.ivDialogShortVideoClose = null;
    target.llDialogShortVideo = null;
    target.viewDialogShortVideoName = null;
    target.tvDialogShortVideoContent = null;
    target.viewDialogShortVideoContent = null;
    target.ivDialogShortVideoGoods = null;
    target.tvDialogShortVideoGoodsName = null;
    target.tvDialogShortVideoGoodsPrice = null;
    target.tvDialogShortVideoGoodsCommission = null;
    target.llDialogShortVideoGoodsPrice = null;
    target.btnDialogShortVideoGoodsBottomBuy = null;
    target.btnDialogShortVideoGoodsShare = null;
    target.tvDialogShortVideoGoodsBottomPrice = null;
    target.btnDialogShortVideoGoodsBuy = null;
    target.llDialogShortVideoGoodsBottom = null;
    target.rlDialogShortVideoGoods = null;
  }
}
