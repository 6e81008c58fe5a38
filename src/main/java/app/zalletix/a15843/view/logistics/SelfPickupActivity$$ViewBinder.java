/*
 * Assigns the activity's toolbar and store list from its layout when ButterKnife binds the
 * activity, and nulls both fields on unbind. findRequiredView fails with the quoted field name if
 * either id is missing from the layout.
 */
package app.zalletix.a15843.view.logistics;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class SelfPickupActivity$$ViewBinder<T extends app.zalletix.a15843.view.logistics.SelfPickupActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mRecycleView = null;
    }
}
