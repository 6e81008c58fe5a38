/*
 * Fills a GoodsViewHolder's view fields by finding each required id under the source view and
 * casting it to the field's type. unbind clears the same fields again. bind also puts click
 * listeners on the item row and on the add-to-cart layout. Both listeners forward to the holder's
 * single click method, which tells the two taps apart by view id. bind must run before the fields
 * are read. unbind only nulls the fields and leaves the listeners attached to their views.
 */
package app.zalletix.a15843.view.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.DiscountView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsRcyAdapter$GoodsViewHolder$$ViewBinder<T extends GoodsRcyAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent under source. The quoted text names the field
    // in that error, so each lookup needs its own description.
    view = finder.findRequiredView(source, R.id.item_goods_iv, "field 'goodsIv'");
    target.goodsIv = finder.castView(view, R.id.item_goods_iv, "field 'goodsIv'");
    view = finder.findRequiredView(source, R.id.item_goods_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_goods_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsStateIv'");
    target.goodsStateIv = finder.castView(view, R.id.goods_state, "field 'goodsStateIv'");
    view = finder.findRequiredView(source, R.id.discount_view, "field 'dv'");
    target.dv = finder.castView(view, R.id.discount_view, "field 'dv'");
    view = finder.findRequiredView(source, R.id.item_national_tag, "field 'tagIv'");
    target.tagIv = finder.castView(view, R.id.item_national_tag, "field 'tagIv'");
    view = finder.findRequiredView(source, R.id.item_goods_rl, "field 'goodsRl' and method 'click'");
    // The lookup above gets the row view once, and that one view is both stored in goodsRl and
    // given the click listener.
    target.goodsRl = finder.castView(view, R.id.item_goods_rl, "field 'goodsRl'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_not_add_car_style, "field 'notAddCarStyleLayout'");
    target.notAddCarStyleLayout = finder.castView(view, R.id.llyt_not_add_car_style, "field 'notAddCarStyleLayout'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_goods_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    target.oldPriceTv = finder.castView(view, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'rmbTv'");
    target.rmbTv = finder.castView(view, R.id.tv_rmb, "field 'rmbTv'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'svipLableTv'");
    target.svipLableTv = finder.castView(view, R.id.tv_vip_level, "field 'svipLableTv'");
    view = finder.findRequiredView(source, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    target.addCarStyleLayout = finder.castView(view, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    target.priceTv1 = finder.castView(view, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    target.oldPriceTv1 = finder.castView(view, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    view = finder.findRequiredView(source, R.id.tv_rmb_1, "field 'rmbTv1'");
    target.rmbTv1 = finder.castView(view, R.id.tv_rmb_1, "field 'rmbTv1'");
    view = finder.findRequiredView(source, R.id.tv_vip_level_1, "field 'svipLableTv1'");
    target.svipLableTv1 = finder.castView(view, R.id.tv_vip_level_1, "field 'svipLableTv1'");
    // The description mentions both the field and the method because this view gets the same dual
    // treatment as the item row.
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'click'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'");
    target.addCarIv = finder.castView(view, R.id.iv_add_car, "field 'addCarIv'");
    view = finder.findRequiredView(source, R.id.brandrefecture_goods_video_iv, "field 'mIvVideoIcon'");
    target.mIvVideoIcon = finder.castView(view, R.id.brandrefecture_goods_video_iv, "field 'mIvVideoIcon'");
  }

  /**
   * Each field assigned in bind is set back to null here. The listeners stay on the views, so a
   * tap after unbind still reaches target.click.
   */
  @Override
  public void unbind(T target) {
    target.goodsIv = null;
    target.titleTv = null;
    target.goodsStateIv = null;
    target.dv = null;
    target.tagIv = null;
    target.goodsRl = null;
    target.notAddCarStyleLayout = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.rmbTv = null;
    target.svipLableTv = null;
    target.addCarStyleLayout = null;
    target.priceTv1 = null;
    target.oldPriceTv1 = null;
    target.rmbTv1 = null;
    target.svipLableTv1 = null;
    target.addCarLayout = null;
    target.addCarIv = null;
    target.mIvVideoIcon = null;
  }
}
