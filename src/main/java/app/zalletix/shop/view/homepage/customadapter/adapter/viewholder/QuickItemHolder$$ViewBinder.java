/*
 * Binds the single RecyclerView field of a QuickItemHolder from its source view, failing when the
 * id is absent, and nulls that field on unbind.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class QuickItemHolder$$ViewBinder<T extends QuickItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    }

    @Override
    public void unbind(T target) {
        target.recy = null;
    }
}
