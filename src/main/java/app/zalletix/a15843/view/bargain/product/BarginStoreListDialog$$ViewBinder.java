/*
 * Binds the store-list dialog's RecyclerView and refresh layout to its fields and sends close-icon
 * clicks, debounced, to onViewClick; unbind clears the two fields and leaves the listener in
 * place.
 */
package app.zalletix.a15843.view.bargain.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class BarginStoreListDialog$$ViewBinder<T extends BarginStoreListDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
        target.rcyStore = (RecyclerView) finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
        view = (View) finder.findRequiredView(source, R.id.srl_store, "field 'srlStore'");
        target.srlStore = (WelreVioSwipeRefreshLayout) finder.castView(view, R.id.srl_store, "field 'srlStore'");
        // The close icon has only a click handler, so it is looked up but never cast or stored.
        view = (View) finder.findRequiredView(source, R.id.iv_address_close, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rcyStore = null;
        target.srlStore = null;
    }
}
