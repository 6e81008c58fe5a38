/*
 * Connects OrdersListActivity's two tab labels and toolbar to views from its layout and sends tab
 * clicks to the activity. bind looks up each required view by id and casts it into the target's
 * field. For both tabs it also attaches a listener that calls onViewClicked. unbind clears the
 * same three fields so the activity no longer holds the views.
 */
package app.zalletix.a15843.view.order.orderList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrdersListActivity$$ViewBinder<T extends OrdersListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_tab_tv, "field 'leftTabTv' and method 'onViewClicked'");
    target.leftTabTv = finder.castView(view, R.id.left_tab_tv, "field 'leftTabTv'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not run selectTab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tab_tv, "field 'rightTabTv' and method 'onViewClicked'");
    target.rightTabTv = finder.castView(view, R.id.right_tab_tv, "field 'rightTabTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.leftTabTv = null;
    target.rightTabTv = null;
    target.toolbar = null;
  }
}
