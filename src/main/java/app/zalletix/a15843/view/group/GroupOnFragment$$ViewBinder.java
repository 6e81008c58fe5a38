/*
 * Finds the layout's recycler_view into GroupOnFragment.mRecyclerView at bind time, failing if the
 * view is absent, and sets the field back to null on unbind.
 */
package app.zalletix.a15843.view.group;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class GroupOnFragment$$ViewBinder<T extends GroupOnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
