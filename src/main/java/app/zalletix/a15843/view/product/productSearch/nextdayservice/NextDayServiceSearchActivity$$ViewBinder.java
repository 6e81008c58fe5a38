/*
 * Links the search activity's annotated fields to views in its layout and routes clicks to its
 * clickBiz method. bind looks up each view by id, casts it into the matching field, and installs a
 * DebouncingOnClickListener on five views: the three sort tabs, the back button and the
 * shopping-cart area. Each listener forwards the clicked view to clickBiz, where the view id
 * decides the action. unbind sets the ten view fields back to null; the click listeners stay on
 * the views.
 */
package app.zalletix.a15843.view.product.productSearch.nextdayservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class NextDayServiceSearchActivity$$ViewBinder<T extends NextDayServiceSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from the layout, so
    // each id here must exist there. The string only names the field or method for that message.
    view = finder.findRequiredView(source, R.id.next_day_search_top_search_ll, "field 'mLlTopSearch'");
    target.mLlTopSearch = finder.castView(view, R.id.next_day_search_top_search_ll, "field 'mLlTopSearch'");
    view = finder.findRequiredView(source, R.id.next_day_search_search_cet, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.next_day_search_search_cet, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.next_day_prefecture_search_tab_ll, "field 'mLlSearchTab'");
    target.mLlSearchTab = finder.castView(view, R.id.next_day_prefecture_search_tab_ll, "field 'mLlSearchTab'");
    // One lookup serves both the field and the click handler for each sort tab. The debouncing
    // listener filters rapid repeat clicks before doClick runs.
    view = finder.findRequiredView(source, R.id.next_day_prefecture_search_default_sort_tv, "field 'mTvSortByDefault' and method 'clickBiz'");
    target.mTvSortByDefault = finder.castView(view, R.id.next_day_prefecture_search_default_sort_tv, "field 'mTvSortByDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_day_prefecture_search_sale_sort_tv, "field 'mTvSortBySale' and method 'clickBiz'");
    target.mTvSortBySale = finder.castView(view, R.id.next_day_prefecture_search_sale_sort_tv, "field 'mTvSortBySale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_day_prefecture_search_price_sort_tv, "field 'mTvSortByPrice' and method 'clickBiz'");
    target.mTvSortByPrice = finder.castView(view, R.id.next_day_prefecture_search_price_sort_tv, "field 'mTvSortByPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_day_search_srl, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.next_day_search_srl, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.next_day_search_goods_rv, "field 'mRvGoods'");
    target.mRvGoods = finder.castView(view, R.id.next_day_search_goods_rv, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.next_day_search_history_rv, "field 'mRvHistory'");
    target.mRvHistory = finder.castView(view, R.id.next_day_search_history_rv, "field 'mRvHistory'");
    view = finder.findRequiredView(source, R.id.next_day_search_shopcart_num_tv, "field 'mTvShopcartNum'");
    target.mTvShopcartNum = finder.castView(view, R.id.next_day_search_shopcart_num_tv, "field 'mTvShopcartNum'");
    // The back button and the cart area have no field; they are looked up only so the clickBiz
    // listener can be attached.
    view = finder.findRequiredView(source, R.id.next_day_search_ibtn_back, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_day_search_shopcart_rl, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, so any code reading them after unbind gets null.
    target.mLlTopSearch = null;
    target.mClearEditText = null;
    target.mLlSearchTab = null;
    target.mTvSortByDefault = null;
    target.mTvSortBySale = null;
    target.mTvSortByPrice = null;
    target.mRefreshLayout = null;
    target.mRvGoods = null;
    target.mRvHistory = null;
    target.mTvShopcartNum = null;
  }
}
