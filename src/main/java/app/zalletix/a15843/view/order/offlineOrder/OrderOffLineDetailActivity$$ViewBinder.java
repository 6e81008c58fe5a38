/*
 * Connects OrderOffLineDetailActivity's toolbar and base_ll fields to the layout views, failing
 * with the quoted field name if either id is missing. unbind sets both fields back to null.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class OrderOffLineDetailActivity$$ViewBinder<T extends OrderOffLineDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.base_ll, "field 'baseLl'");
        target.baseLl = finder.castView(view, R.id.base_ll, "field 'baseLl'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.baseLl = null;
    }
}
