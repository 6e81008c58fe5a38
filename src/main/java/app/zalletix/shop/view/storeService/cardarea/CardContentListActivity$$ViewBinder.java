/*
 * Binds the toolbar title, toolbar, list and refresh layout of the card content screen to the
 * activity's fields by id on bind. Each lookup goes through findRequiredView, so a layout that
 * lacks any of these ids fails at bind time with the quoted field name in the message.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardContentListActivity$$ViewBinder<T extends CardContentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'"), R.id.main_ex, "field 'mRecy'");
        target.mainLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
    }

    /**
     * Sets all four fields back to null, so the activity keeps no references to a released view
     * hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.toolbar = null;
        target.mRecy = null;
        target.mainLayout = null;
    }
}
