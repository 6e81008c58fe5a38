/*
 * Looks up each view the activity uses from the source by id, casts it and stores it in the
 * matching target field. The toolbar icon and the scroll-to-top icon also get click listeners that
 * forward to target.onViewClick. unbind clears those fields again so the activity stops holding
 * the views. findRequiredView throws when an id is not found, and the description string names the
 * field in that error.
 */
package app.zalletix.view.homepage;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NYuanOptionalActivity$$ViewBinder<T extends NYuanOptionalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so a double tap starts only one share or scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_rule_top, "field 'mTvRuleTop'");
    target.mTvRuleTop = finder.castView(view, R.id.tv_rule_top, "field 'mTvRuleTop'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv' and method 'onViewClick'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
    target.shopCartView = finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views, and they still refer to
    // target.
    target.mToolbar = null;
    target.toolbarRightIv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvRuleTop = null;
    target.mScrollTopIv = null;
    target.shopCartView = null;
  }
}
