/*
 * Connects TakeAwayGoodsSearchActivity's annotated fields to views in its layout and routes clicks
 * on the back and cart buttons to its click method. bind must run after the layout is set, since
 * every lookup is required, and unbind clears the same eleven fields so the activity stops holding
 * the views.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productList.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class TakeAwayGoodsSearchActivity$$ViewBinder<T extends TakeAwayGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so a layout
    // change that drops one of these ids breaks at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'mTitleSearchCet'");
    // castView converts to the field's declared type; the description string only shows up in the
    // error message when the lookup or cast fails.
    target.mTitleSearchCet = finder.castView(view, R.id.title_search_cet, "field 'mTitleSearchCet'");
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'mTvCartProCount'");
    target.mTvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'mTvCartProCount'");
    view = finder.findRequiredView(source, R.id.title_ll, "field 'mTitleLl'");
    target.mTitleLl = finder.castView(view, R.id.title_ll, "field 'mTitleLl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'mHotTv'");
    target.mHotTv = finder.castView(view, R.id.hot_tv, "field 'mHotTv'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // mLine is a plain View, so it is assigned without a cast.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.search_tfl, "field 'mSearchTfl'");
    target.mSearchTfl = finder.castView(view, R.id.search_tfl, "field 'mSearchTfl'");
    view = finder.findRequiredView(source, R.id.history_tv, "field 'mHistoryTv'");
    target.mHistoryTv = finder.castView(view, R.id.history_tv, "field 'mHistoryTv'");
    view = finder.findRequiredView(source, R.id.history_rv, "field 'mHistoryRv'");
    target.mHistoryRv = finder.castView(view, R.id.history_rv, "field 'mHistoryRv'");
    view = finder.findRequiredView(source, R.id.search_nsv, "field 'mSearchNsv'");
    target.mSearchNsv = finder.castView(view, R.id.search_nsv, "field 'mSearchNsv'");
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_category, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.mTitleSearchCet = null;
    target.mTvCartProCount = null;
    target.mTitleLl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mHotTv = null;
    target.mLine = null;
    target.mSearchTfl = null;
    target.mHistoryTv = null;
    target.mHistoryRv = null;
    target.mSearchNsv = null;
  }
}
