/*
 * Connects the short-video goods view to its inflated layout. bind looks up thirteen child views
 * by id, casts each into the matching field of the target, and hooks five of them to the target's
 * single onClick method. unbind clears those thirteen fields again. bind must run after the layout
 * has been inflated into the source, because every lookup is required to succeed.
 */
package app.zalletix.a15843.view.shortvideo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoGoodsView$$ViewBinder<T extends ShortVideoGoodsView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail with
   * the quoted description naming the missing field. castView then converts the found view to the
   * field's declared widget type, and fails if the layout declares a different class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_short_video_goods_float, "field 'ivItemShortVideoGoodsFloat'");
    target.ivItemShortVideoGoodsFloat = finder.castView(view, R.id.iv_item_short_video_goods_float, "field 'ivItemShortVideoGoodsFloat'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_name, "field 'tvItemShortVideoGoodsFloatName'");
    target.tvItemShortVideoGoodsFloatName = finder.castView(view, R.id.tv_item_short_video_goods_float_name, "field 'tvItemShortVideoGoodsFloatName'");
    // The description names both the field and onClick because this one view serves the field and
    // the click handler.
    view = finder.findRequiredView(source, R.id.iv_item_short_video_goods_float_close, "field 'ivItemShortVideoGoodsFloatClose' and method 'onClick'");
    target.ivItemShortVideoGoodsFloatClose = finder.castView(view, R.id.iv_item_short_video_goods_float_close, "field 'ivItemShortVideoGoodsFloatClose'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // All five listeners forward the raw view, so onClick must switch on view.getId() to tell
        // which control was tapped.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_short_video_goods_title, "field 'llShortVideoGoodsTitle'");
    target.llShortVideoGoodsTitle = finder.castView(view, R.id.ll_short_video_goods_title, "field 'llShortVideoGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_price, "field 'tvItemShortVideoGoodsFloatPrice'");
    target.tvItemShortVideoGoodsFloatPrice = finder.castView(view, R.id.tv_item_short_video_goods_float_price, "field 'tvItemShortVideoGoodsFloatPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_commission, "field 'tvItemShortVideoGoodsFloatCommission'");
    target.tvItemShortVideoGoodsFloatCommission = finder.castView(view, R.id.tv_item_short_video_goods_float_commission, "field 'tvItemShortVideoGoodsFloatCommission'");
    view = finder.findRequiredView(source, R.id.ll_short_video_goods_price, "field 'llShortVideoGoodsPrice'");
    target.llShortVideoGoodsPrice = finder.castView(view, R.id.ll_short_video_goods_price, "field 'llShortVideoGoodsPrice'");
    view = finder.findRequiredView(source, R.id.btn_item_short_video_goods_float_buy, "field 'btnItemShortVideoGoodsFloatBuy' and method 'onClick'");
    target.btnItemShortVideoGoodsFloatBuy = finder.castView(view, R.id.btn_item_short_video_goods_float_buy, "field 'btnItemShortVideoGoodsFloatBuy'");
    // The buy button, the buy icon and the root layout all lead to the same product-detail branch
    // in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_item_short_video_goods_float_share, "field 'btnItemShortVideoGoodsFloatShare' and method 'onClick'");
    target.btnItemShortVideoGoodsFloatShare = finder.castView(view, R.id.btn_item_short_video_goods_float_share, "field 'btnItemShortVideoGoodsFloatShare'");
    // The share button has its own branch in onClick, which also flags sharing in the event it
    // posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_bottom_price, "field 'tvItemShortVideoGoodsFloatBottomPrice'");
    target.tvItemShortVideoGoodsFloatBottomPrice = finder.castView(view, R.id.tv_item_short_video_goods_float_bottom_price, "field 'tvItemShortVideoGoodsFloatBottomPrice'");
    view = finder.findRequiredView(source, R.id.iv_item_short_video_goods_float_buy, "field 'ivItemShortVideoGoodsFloatBuy' and method 'onClick'");
    target.ivItemShortVideoGoodsFloatBuy = finder.castView(view, R.id.iv_item_short_video_goods_float_buy, "field 'ivItemShortVideoGoodsFloatBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_short_video_goods_float_bottom, "field 'llItemShortVideoGoodsFloatBottom'");
    target.llItemShortVideoGoodsFloatBottom = finder.castView(view, R.id.ll_item_short_video_goods_float_bottom, "field 'llItemShortVideoGoodsFloatBottom'");
    // The root relative layout is clickable too, so a tap on the card outside the other clickable
    // controls also opens product detail.
    view = finder.findRequiredView(source, R.id.rl_item_short_video_goods_float, "field 'rlItemShortVideoGoodsFloat' and method 'onClick'");
    target.rlItemShortVideoGoodsFloat = finder.castView(view, R.id.rl_item_short_video_goods_float, "field 'rlItemShortVideoGoodsFloat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled, so the target no longer holds these child views; the click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivItemShortVideoGoodsFloat = null;
    target.tvItemShortVideoGoodsFloatName = null;
    target.ivItemShortVideoGoodsFloatClose = null;
    target.llShortVideoGoodsTitle = null;
    target.tvItemShortVideoGoodsFloatPrice = null;
    target.tvItemShortVideoGoodsFloatCommission = null;
    target.llShortVideoGoodsPrice = null;
    target.btnItemShortVideoGoodsFloatBuy = null;
    target.btnItemShortVideoGoodsFloatShare = null;
    target.tvItemShortVideoGoodsFloatBottomPrice = null;
    target.ivItemShortVideoGoodsFloatBuy = null;
    target.llItemShortVideoGoodsFloatBottom = null;
    target.rlItemShortVideoGoodsFloat = null;
  }
}
