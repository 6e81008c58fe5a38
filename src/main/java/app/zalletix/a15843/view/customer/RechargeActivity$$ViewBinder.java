/*
 * Binds RechargeActivity's toolbar and its title TextView by id from the inflated layout, and
 * clears both on unbind. Either id missing makes bind fail, and OnlineRechargeFragment later
 * writes to the title field this fills.
 */
package app.zalletix.a15843.view.customer;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.toolbar_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mToolbar = null;
  }
}
