/*
 * Connects DynamicCollectionFragment's list and refresh-layout fields to its inflated layout: bind
 * finds each required view by id and casts it into its field, and unbind resets both to null.
 */
package app.zalletix.a15843.view.customer.collection;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class DynamicCollectionFragment$$ViewBinder<T extends DynamicCollectionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    /**
     * The fragment's list callbacks test mRefreshLayout for null after this runs and skip their UI
     * updates.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
