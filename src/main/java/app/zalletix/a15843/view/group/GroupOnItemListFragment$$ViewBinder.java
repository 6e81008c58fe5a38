/*
 * Finds recycler_view and refresh_layout into GroupOnItemListFragment's mRecyclerView and
 * mRefreshLayout at bind time, failing if either is absent, and nulls both fields on unbind so the
 * fragment no longer holds the views.
 */
package app.zalletix.a15843.view.group;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class GroupOnItemListFragment$$ViewBinder<T extends GroupOnItemListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
