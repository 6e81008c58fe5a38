/*
 * Looks up the list's RecyclerView and SmartRefreshLayout in the inflated view and stores them in
 * the fragment's fields, failing with the quoted field name when an id is absent. unbind nulls
 * both fields so the fragment keeps no references to the destroyed views.
 */
package app.zalletix.a15843.view.order.orderList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersOnlineChildFragment$$ViewBinder<T extends OrdersOnlineChildFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
