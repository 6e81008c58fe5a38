/*
 * Binds the toolbar, recycler view and refresh layout of MyOfflLineActivitiesListActivity to its
 * fields by resource id, going through findRequiredView so that a missing view fails at bind time,
 * and unbind sets the same three fields back to null.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.view.View;

import app.zalletix.shop.R;

public class MyOfflLineActivitiesListActivity$$ViewBinder<T extends MyOfflLineActivitiesListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type, and the quoted field name is
    // used in the error raised when a lookup or cast fails.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
