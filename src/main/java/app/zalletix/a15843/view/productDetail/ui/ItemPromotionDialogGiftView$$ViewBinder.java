/*
 * Connects the four view fields of ItemPromotionDialogGiftView, including the gift RecyclerView,
 * to views in its layout. bind finds each id in source, fails with the quoted field description if
 * one is missing, and casts the view to the field's type; unbind nulls the same four fields.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ItemPromotionDialogGiftView$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ItemPromotionDialogGiftView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    target.tvPromotionDialogLabel = finder.castView(view, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    view = finder.findRequiredView(source, R.id.tv_promotion_title, "field 'tvPromotionTittle'");
    target.tvPromotionTittle = finder.castView(view, R.id.tv_promotion_title, "field 'tvPromotionTittle'");
    view = finder.findRequiredView(source, R.id.rcv_promotion_dialog_gift, "field 'rcvPromotionDialogGift'");
    target.rcvPromotionDialogGift = finder.castView(view, R.id.rcv_promotion_dialog_gift, "field 'rcvPromotionDialogGift'");
    view = finder.findRequiredView(source, R.id.tv_promotion_dialog_hint, "field 'tvPromotionDialogHint'");
    target.tvPromotionDialogHint = finder.castView(view, R.id.tv_promotion_dialog_hint, "field 'tvPromotionDialogHint'");
  }

  /**
   * After this the target cannot reach its views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvPromotionDialogLabel = null;
    target.tvPromotionTittle = null;
    target.rcvPromotionDialogGift = null;
    target.tvPromotionDialogHint = null;
  }
}
