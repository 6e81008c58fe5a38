/*
 * Connects the fragment's list and refresh-layout fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package app.zalletix.shop.view.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralParadiseFragment$$ViewBinder<T extends IntegralParadiseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without the id makes binding fail with an error naming
   * the field. The cast then follows the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
