/*
 * Connects the activity's toolbar, title text and list view to its fields: bind looks up each view
 * by id in the source and casts it to the field's type, and unbind clears the same three fields so
 * the activity no longer holds the views.
 */
package app.zalletix.shop.view.integral;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class IntegralTaskActivity$$ViewBinder<T extends app.zalletix.shop.view.integral.IntegralTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
