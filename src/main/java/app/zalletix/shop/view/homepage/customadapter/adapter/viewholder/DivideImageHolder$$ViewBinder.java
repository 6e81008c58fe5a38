/*
 * Fills DivideImageHolder's recyclerView field with the view whose id is recy inside the source,
 * throwing through findRequiredView when that view is absent, and clears the field again on
 * unbind.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class DivideImageHolder$$ViewBinder<T extends DivideImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recy, "field 'recyclerView'"), R.id.recy, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
