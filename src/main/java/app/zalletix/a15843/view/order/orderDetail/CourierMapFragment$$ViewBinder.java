/*
 * Binds CourierMapFragment's map view and refresh icon to their required layout views. It sends
 * refresh-icon clicks to onViewClicked through ButterKnife's debouncing listener, and sets both
 * fields back to null on unbind.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CourierMapFragment$$ViewBinder<T extends CourierMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.refresh_iv, "field 'mRefreshIv' and method 'onViewClicked'");
    target.mRefreshIv = finder.castView(view, R.id.refresh_iv, "field 'mRefreshIv'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mRefreshIv = null;
  }
}
