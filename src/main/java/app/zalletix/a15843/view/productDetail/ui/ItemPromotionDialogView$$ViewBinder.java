/*
 * Connects the five view fields of ItemPromotionDialogView, among them the ivMore indicator, to
 * views in its layout. bind finds each id in source, fails with the quoted field description if a
 * view is missing, and casts it to the declared type; unbind sets the five fields back to null.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ItemPromotionDialogView$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ItemPromotionDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all five ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    target.tvPromotionDialogLabel = finder.castView(view, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    view = finder.findRequiredView(source, R.id.tv_promotion_title, "field 'tvPromotionDialogTitle'");
    target.tvPromotionDialogTitle = finder.castView(view, R.id.tv_promotion_title, "field 'tvPromotionDialogTitle'");
    view = finder.findRequiredView(source, R.id.tv_promotion_dialog_content, "field 'tvPromotionDialogContent'");
    target.tvPromotionDialogContent = finder.castView(view, R.id.tv_promotion_dialog_content, "field 'tvPromotionDialogContent'");
    view = finder.findRequiredView(source, R.id.tv_promotion_dialog_remark, "field 'tvPromotionDialogRemark'");
    target.tvPromotionDialogRemark = finder.castView(view, R.id.tv_promotion_dialog_remark, "field 'tvPromotionDialogRemark'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
  }

  /**
   * Only references are cleared; the views remain in the hierarchy.
   */
  @Override public void unbind(T target) {
    target.tvPromotionDialogLabel = null;
    target.tvPromotionDialogTitle = null;
    target.tvPromotionDialogContent = null;
    target.tvPromotionDialogRemark = null;
    target.ivMore = null;
  }
}
