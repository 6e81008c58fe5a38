/*
 * Binds the two views of a RefundOrderFragment by resource id. bind looks up each required view in
 * source and casts it to the field's type. unbind clears both fields.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundOrderFragment$$ViewBinder<T extends RefundOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    /**
     * unbind nulls exactly the fields bind set, so the fragment holds no references to views after
     * ButterKnife.unbind in onDestroyView.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
