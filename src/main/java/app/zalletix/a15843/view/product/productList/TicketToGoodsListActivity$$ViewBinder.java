/*
 * Binds the six views that the activity's @Bind fields declare, looking each one up by id in the
 * source and casting it to the field's type, and clears them again on unbind.
 */
package app.zalletix.a15843.view.product.productList;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class TicketToGoodsListActivity$$ViewBinder<T extends TicketToGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so every bound
   * view must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    target.secondTv = finder.castView(view, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    view = finder.findRequiredView(source, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    target.goodsTab = finder.castView(view, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv'");
    target.scrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
  }

  /**
   * Clears every bound field so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.secondTv = null;
    target.goodsTab = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.scrollTopIv = null;
  }
}
