/*
 * Binds the four views the list screen needs onto the activity's fields by id, and clears them
 * again. bind has finder look each id up in source as a required view and cast it to the field's
 * type, passing a field description that appears in the error when the view is missing or of the
 * wrong type.
 */
package app.zalletix.view.storeService;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServerModelLookMoreActivity$$ViewBinder<T extends ServerModelLookMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind filled, so the activity no longer holds its views; any
        // field added to bind needs a matching line here.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.toolbarTitle = null;
        target.toolbar = null;
    }
}
