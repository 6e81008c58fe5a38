/*
 * Connects BrandCollectionFragment's two annotated view fields to its inflated layout: bind looks
 * up each required view by id and casts it into its field, and unbind sets both fields back to
 * null.
 */
package app.zalletix.a15843.view.customer.collection;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BrandCollectionFragment$$ViewBinder<T extends BrandCollectionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    /**
     * The fragment's network callbacks check mRefreshLayout for null, and clearing it here is how
     * they detect a torn-down view and skip their UI work.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
