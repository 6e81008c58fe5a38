/*
 * Binds the live list activity's views by id onto its fields, and routes clicks on the empty-state
 * switch view to its onClick method; unbind sets those fields back to null.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowListActivity$$ViewBinder<T extends app.zalletix.shop.view.liveShow.LiveShowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the inflated layout; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gtl_live_show, "field 'gtlLiveShow'");
    target.gtlLiveShow = finder.castView(view, R.id.gtl_live_show, "field 'gtlLiveShow'");
    view = finder.findRequiredView(source, R.id.view_pager_live_show, "field 'viewPagerLiveShow'");
    target.viewPagerLiveShow = finder.castView(view, R.id.view_pager_live_show, "field 'viewPagerLiveShow'");
    view = finder.findRequiredView(source, R.id.rl_live_show_empty, "field 'rlLiveShowEmpty'");
    target.rlLiveShowEmpty = finder.castView(view, R.id.rl_live_show_empty, "field 'rlLiveShowEmpty'");
    view = finder.findRequiredView(source, R.id.tv_live_show_empty_switch, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on its view.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.gtlLiveShow = null;
    target.viewPagerLiveShow = null;
    target.rlLiveShowEmpty = null;
  }
}
