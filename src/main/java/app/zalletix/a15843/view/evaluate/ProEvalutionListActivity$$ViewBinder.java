/*
 * Binds the toolbar, recycler view and refresh layout of the product evaluation list through
 * required id lookups, and sets those fields back to null on unbind.
 */
package app.zalletix.a15843.view.evaluate;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ProEvalutionListActivity$$ViewBinder<T extends app.zalletix.a15843.view.evaluate.ProEvalutionListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes the required lookup fail, with the quoted field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
