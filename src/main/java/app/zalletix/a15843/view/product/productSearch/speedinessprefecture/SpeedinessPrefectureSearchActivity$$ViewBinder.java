/*
 * Binds the search activity's views by resource id and wires its click handling, in the shape of
 * ButterKnife's ViewBinder. bind looks up each required view in source, casts it into the matching
 * field of target, and gives the three sort tabs, the back button and the cart area a
 * DebouncingOnClickListener that forwards to target.clickBiz. unbind nulls the fields so the
 * activity stops holding the views; the listeners stay on the views themselves.
 */
package app.zalletix.a15843.view.product.productSearch.speedinessprefecture;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the activity type so this code can write its package-private fields and call
 * clickBiz directly.
 */
public class SpeedinessPrefectureSearchActivity$$ViewBinder<T extends SpeedinessPrefectureSearchActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * 控件及点击事件绑定
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted description when the id is absent, so every id
		// used here must exist in the inflated layout.
		target.mLlTopSearch = finder.castView((View) finder.findRequiredView(source, R.id.speediness_search_top_search_ll, "field 'mLlTopSearch'"), R.id.speediness_search_top_search_ll, "field 'mLlTopSearch'");
		target.mClearEditText = finder.castView((View) finder.findRequiredView(source, R.id.speediness_search_search_cet, "field 'mClearEditText'"), R.id.speediness_search_search_cet, "field 'mClearEditText'");
		target.mLlSearchTab = finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_search_tab_ll, "field 'mLlSearchTab'"), R.id.speediness_prefecture_search_tab_ll, "field 'mLlSearchTab'");
		// One local is reused for each view that is both stored in a field and given a click
		// listener.
		View view;
		view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_search_default_sort_tv, "field 'mTvSortByDefault' and method 'clickBiz'");
		target.mTvSortByDefault = finder.castView(view, R.id.speediness_prefecture_search_default_sort_tv, "field 'mTvSortByDefault'");
		// ButterKnife's debouncing listener drops clicks that arrive before the previous one has
		// been posted through, so a fast double tap calls clickBiz once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBiz(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_search_sale_sort_tv, "field 'mTvSortBySale' and method 'clickBiz'");
		target.mTvSortBySale = finder.castView(view, R.id.speediness_prefecture_search_sale_sort_tv, "field 'mTvSortBySale'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBiz(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_search_price_sort_tv, "field 'mTvSortByPrice' and method 'clickBiz'");
		target.mTvSortByPrice = finder.castView(view, R.id.speediness_prefecture_search_price_sort_tv, "field 'mTvSortByPrice'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBiz(view);
			}
		});
		target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.speediness_search_srl, "field 'mRefreshLayout'"), R.id.speediness_search_srl, "field 'mRefreshLayout'");
		target.mRvGoods = finder.castView((View) finder.findRequiredView(source, R.id.speediness_search_goods_rv, "field 'mRvGoods'"), R.id.speediness_search_goods_rv, "field 'mRvGoods'");
		target.mRvHistory = finder.castView((View) finder.findRequiredView(source, R.id.speediness_search_history_rv, "field 'mRvHistory'"), R.id.speediness_search_history_rv, "field 'mRvHistory'");
		target.mTvShopcartNum = finder.castView((View) finder.findRequiredView(source, R.id.speediness_search_shopcart_num_tv, "field 'mTvShopcartNum'"), R.id.speediness_search_shopcart_num_tv, "field 'mTvShopcartNum'");
		// The back button and cart area get only a listener and have no field, so unbind has
		// nothing to clear for them.
		view = (View) finder.findRequiredView(source, R.id.speediness_search_ibtn_back, "method 'clickBiz'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBiz(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.speediness_search_shopcart_rl, "method 'clickBiz'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBiz(view);
			}
		});
	}

	/**
	 * Clears the same ten fields that bind sets; the click listeners are not removed.
	 */
	@Override
	public void unbind(T target) {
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
