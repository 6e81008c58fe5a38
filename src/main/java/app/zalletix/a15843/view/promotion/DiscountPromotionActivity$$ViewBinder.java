/*
 * Binds the five view fields of the discount promotion screen to their layout views and clears
 * them again. bind looks each id up through the finder, which fails when a required view is
 * absent, then casts it into the target's field. unbind nulls the same five fields so the views
 * can be released after the screen goes away.
 */
package app.zalletix.a15843.view.promotion;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class DiscountPromotionActivity$$ViewBinder<T extends app.zalletix.a15843.view.promotion.DiscountPromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text passed with each id names the target field and is used only in the error
    // raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.toolbar_right_iv, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.promotion_discount_refresh_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.promotion_discount_refresh_srl, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.promotion_discount_rv, "field 'mRvPromotionDisplay'");
    target.mRvPromotionDisplay = finder.castView(view, R.id.promotion_discount_rv, "field 'mRvPromotionDisplay'");
    view = finder.findRequiredView(source, R.id.promotion_discount_scroll_top_iv, "field 'mIvScroll2Top'");
    target.mIvScroll2Top = finder.castView(view, R.id.promotion_discount_scroll_top_iv, "field 'mIvScroll2Top'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mIvShare = null;
    target.mSmartRefreshLayout = null;
    target.mRvPromotionDisplay = null;
    target.mIvScroll2Top = null;
  }
}
