/*
 * Attaches SingleMonthView's ymTv and dayRv to the views with ids ym_tv and day_rv, and unbind
 * drops both references.
 */
package app.zalletix.a15843.view.storeService.daypicker;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class SingleMonthView$$ViewBinder<T extends app.zalletix.a15843.view.storeService.daypicker.SingleMonthView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.ym_tv, "field 'ymTv'");
    target.ymTv = finder.castView(view, R.id.ym_tv, "field 'ymTv'");
    view = finder.findRequiredView(source, R.id.day_rv, "field 'dayRv'");
    target.dayRv = finder.castView(view, R.id.day_rv, "field 'dayRv'");
  }

  @Override public void unbind(T target) {
    target.ymTv = null;
    target.dayRv = null;
  }
}
