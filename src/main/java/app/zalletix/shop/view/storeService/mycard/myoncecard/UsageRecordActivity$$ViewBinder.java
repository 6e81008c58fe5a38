/*
 * Binds the usage-record screen's toolbar, list and refresh layout to the activity's fields by
 * resource id, and clears them on unbind. findRequiredView fails with a message naming the field
 * if the layout lacks that id.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UsageRecordActivity$$ViewBinder<T extends UsageRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields drops the activity's references to the views once they are unbound.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
