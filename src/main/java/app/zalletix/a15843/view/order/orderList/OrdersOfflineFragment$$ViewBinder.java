/*
 * Fills OrdersOfflineFragment's list and refresh layout fields from the fragment's view. bind
 * finds each required view by id and casts it into its field. unbind sets both fields back to null
 * so the fragment drops its view references.
 */
package app.zalletix.a15843.view.order.orderList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersOfflineFragment$$ViewBinder<T extends OrdersOfflineFragment> implements ButterKnife.ViewBinder<T> {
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
