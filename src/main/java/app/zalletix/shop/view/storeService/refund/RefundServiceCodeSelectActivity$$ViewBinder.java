/*
 * Assigns the toolbar, refresh layout, list and next button of the service code screen by id, and
 * clears all four on unbind.
 */
package app.zalletix.shop.view.storeService.refund;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class RefundServiceCodeSelectActivity$$ViewBinder<T extends RefundServiceCodeSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view until castView converts it to the field's type. A
        // missing or wrongly typed view fails with the field's name.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.next_btn, "field 'mNextBtn'");
        target.mNextBtn = finder.castView(view, R.id.next_btn, "field 'mNextBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mNextBtn = null;
    }
}
