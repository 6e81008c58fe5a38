/*
 * Binds the fragment's RecyclerView field to the recycler_view id in the source, failing if it is
 * missing, and sets the field back to null on unbind.
 */
package app.zalletix.a15843.view.bargain;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BusinessBargainFragment$$ViewBinder<T extends BusinessBargainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
