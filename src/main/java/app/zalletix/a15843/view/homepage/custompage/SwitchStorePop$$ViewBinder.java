/*
 * Finds the store list view by id as a required view and casts it into SwitchStorePop's storeRv
 * field; unbind clears that field.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class SwitchStorePop$$ViewBinder<T extends SwitchStorePop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_rv, "field 'storeRv'");
    target.storeRv = finder.castView(view, R.id.store_rv, "field 'storeRv'");
  }

  @Override
  public void unbind(T target) {
    target.storeRv = null;
  }
}
