/*
 * Binds the enroll list screen's toolbar, recycler view and refresh layout by id into the
 * activity's fields, and each lookup fails with its quoted description if the layout lacks that
 * id. unbind nulls the same three fields, after which the activity must not touch them until it is
 * bound again.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineActivityEnrollListActivity$$ViewBinder<T extends OfflineActivityEnrollListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.enroll_recy, "field 'mRecyclerView'"), R.id.enroll_recy, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
