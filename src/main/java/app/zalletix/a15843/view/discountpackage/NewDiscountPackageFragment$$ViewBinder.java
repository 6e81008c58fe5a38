/*
 * Connects NewDiscountPackageFragment to its layout. bind looks up three views by id in the
 * source, casts them and assigns them to the fragment's fields; a missing required view fails with
 * a message naming the field. unbind nulls the same three fields, which lets the fragment drop its
 * view references. The ids and field names here must match the fragment's @Bind declarations.
 */
package app.zalletix.a15843.view.discountpackage;

import android.view.View;

import app.zalletix.shop.R;

public class NewDiscountPackageFragment$$ViewBinder<T extends app.zalletix.a15843.view.discountpackage.NewDiscountPackageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");
    target.mEmptyViewTextTv = finder.castView(view, R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");
    view = finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");
    target.mDiscountPackageEmptyView = finder.castView(view, R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Clears the same three fields that bind set, in matching order.
   */
  @Override public void unbind(T target) {
    target.mEmptyViewTextTv = null;
    target.mDiscountPackageEmptyView = null;
    target.mRecyclerView = null;
  }
}
