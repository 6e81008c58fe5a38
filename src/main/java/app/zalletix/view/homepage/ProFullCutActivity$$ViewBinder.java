/*
 * Finds the activity's views by id in the given source, stores them in its package-visible fields,
 * and routes clicks on two of them to its onViewClick. bind must run before the activity reads any
 * of these fields, since they stay null until then. Each findRequiredView call fails with an error
 * naming the field when the layout lacks that id. unbind clears every field that bind assigned.
 */
package app.zalletix.view.homepage;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProFullCutActivity$$ViewBinder<T extends ProFullCutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        View view;
        // One lookup serves both the field and the click listener, so the stored view is the same
        // one that receives clicks.
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // finished. onViewClick tells the two sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mTvRuleTop = finder.castView(finder.findRequiredView(source, R.id.tv_rule_top, "field 'mTvRuleTop'"), R.id.tv_rule_top, "field 'mTvRuleTop'");
        view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv' and method 'onViewClick'");
        target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.shopCartView = finder.castView(finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'"), R.id.shop_cart_view, "field 'shopCartView'");
    }

    /**
     * Only the seven bound fields are cleared. The listeners set in bind stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarRightIv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvRuleTop = null;
        target.mScrollTopIv = null;
        target.shopCartView = null;
    }
}
