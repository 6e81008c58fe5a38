/*
 * Binds the search screen's views by resource id onto the activity's package-private fields, and
 * wires the back button to onViewClicked. The views must exist in the inflated layout before bind
 * runs. unbind later clears the same four fields.
 */
package app.zalletix.a15843.view.im;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IMGoodsSearchActivity$$ViewBinder<T extends IMGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_cet, "field 'mSearchCet'");
    target.mSearchCet = finder.castView(view, R.id.search_cet, "field 'mSearchCet'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.top_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The back button gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSearchCet = null;
    target.mTopLl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
