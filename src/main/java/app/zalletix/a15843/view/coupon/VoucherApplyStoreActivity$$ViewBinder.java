/*
 * Wires VoucherApplyStoreActivity's toolbar, RecyclerView and refresh layout fields to their views
 * by id for ButterKnife. findRequiredView fails with the field name in its message when a view is
 * absent from the layout. unbind clears the same three fields so the activity keeps no view
 * references afterwards.
 */
package app.zalletix.a15843.view.coupon;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoucherApplyStoreActivity$$ViewBinder<T extends VoucherApplyStoreActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
		target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
		target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mToolbar = null;
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
	}
}
