/*
 * Binds ExpressDeliveryView's address RecyclerView and sends taps on the add-address button to
 * onViewClick through ButterKnife.
 */
package app.zalletix.a15843.view.bargain.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExpressDeliveryView$$ViewBinder<T extends ExpressDeliveryView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The RecyclerView must exist under rcy_address in the inflated layout, or
        // findRequiredView fails.
        target.rcyAddress = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_address, "field 'rcyAddress'"), R.id.rcy_address, "field 'rcyAddress'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_address_add, "method 'onViewClick'");
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so one fast double tap does not open two add-address dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared. The click listener stays attached to the button.
        target.rcyAddress = null;
    }
}
