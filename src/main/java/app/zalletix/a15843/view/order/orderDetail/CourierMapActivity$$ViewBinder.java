/*
 * Links CourierMapActivity's toolbar field to the R.id.toolbar view when binding, failing if that
 * view is missing, and sets the field back to null on unbind.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class CourierMapActivity$$ViewBinder<T extends CourierMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
