/*
 * Connects the three view fields of IntegralApplyStoreActivity to the views with matching ids and
 * clears them again. bind looks up each id in the given source as a required view and casts it to
 * the field's type. unbind nulls the same fields so the activity stops holding those views.
 */
package app.zalletix.shop.view.found;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class IntegralApplyStoreActivity$$ViewBinder<T extends IntegralApplyStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbar'"), R.id.toolbar_layout, "field 'mToolbar'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
