/*
 * Attaches the fragment's RecyclerView field to the view with id mapview_search_bottom_tab_frag_rv
 * on bind and clears the field on unbind; findRequiredView fails if that view is missing.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BottomTabItemFragment$$ViewBinder<T extends BottomTabItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview_search_bottom_tab_frag_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mapview_search_bottom_tab_frag_rv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
