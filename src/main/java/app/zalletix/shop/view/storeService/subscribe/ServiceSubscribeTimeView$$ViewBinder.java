/*
 * Connects the time view's bound fields to the views in its inflated layout by id, and routes
 * clicks on the date-more view to onViewClicked through ButterKnife's debouncing listener. bind
 * runs once after inflation; unbind clears every field it set so the view no longer references its
 * children.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeTimeView$$ViewBinder<T extends ServiceSubscribeTimeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    target.dateMoreDivide = finder.findRequiredView(source, R.id.date_more_divide, "field 'dateMoreDivide'");
    view = finder.findRequiredView(source, R.id.date_more_tv, "field 'dateMoreTv' and method 'onViewClicked'");
    target.dateMoreTv = finder.castView(view, R.id.date_more_tv, "field 'dateMoreTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before onViewClicked
    // is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.time_rv, "field 'timeRv'");
    target.timeRv = finder.castView(view, R.id.time_rv, "field 'timeRv'");
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields bind assigned.
    target.slidingTabs = null;
    target.dateMoreDivide = null;
    target.dateMoreTv = null;
    target.timeRv = null;
    target.nodataTv = null;
  }
}
