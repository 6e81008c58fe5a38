/*
 * Binds UpgradeGiftActivity's toolbar, its right-hand icon, the gift RecyclerView and the
 * SmartRefreshLayout to their layout ids, and nulls the same four fields on unbind. Each lookup is
 * required, so a layout missing any of these ids fails the bind rather than leaving a null field
 * for initActivity to hit.
 */
package app.zalletix.a15843.view.customer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UpgradeGiftActivity$$ViewBinder<T extends UpgradeGiftActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mToolbarRightIv = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv'"), R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the old views once they are unbound.
        target.mToolbarRightIv = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
