/*
 * Binds the select-address dialog's layout views to the dialog's fields and sends clicks from the
 * three delivery-type views and the close icon to the dialog's viewClick. bind fetches each
 * required view by id through the Finder, casts it to the field's type, and adds a
 * DebouncingOnClickListener where a click handler is declared. unbind clears the eight view fields
 * but leaves the click listeners on the views.
 */
package app.zalletix.a15843.view.bargain.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the dialog type so the same binder serves BarginSelectAddressDialog and any
 * subclass of it.
 */
public class BarginSelectAddressDialog$$ViewBinder<T extends BarginSelectAddressDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, and each cast result is stored on the
        // target before the next lookup replaces it.
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the
        // description text names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.expressDeliveryView, "field 'expressDeliveryView'");
        target.expressDeliveryView = (ExpressDeliveryView) finder.castView(view, R.id.expressDeliveryView, "field 'expressDeliveryView'");
        view = (View) finder.findRequiredView(source, R.id.tv_bargin_dialog_title, "field 'tvBarginDialogTitle'");
        target.tvBarginDialogTitle = (TextView) finder.castView(view, R.id.tv_bargin_dialog_title, "field 'tvBarginDialogTitle'");
        // This view fills a field and also gets a click handler, so the description names both.
        view = (View) finder.findRequiredView(source, R.id.express_view, "field 'expressView' and method 'viewClick'");
        target.expressView = (DeliveryTypeView) finder.castView(view, R.id.express_view, "field 'expressView'");
        // The debouncing listener drops a second click that arrives right after the first, so a
        // fast double tap does not run viewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.store_view, "field 'storeView' and method 'viewClick'");
        target.storeView = (DeliveryTypeView) finder.castView(view, R.id.store_view, "field 'storeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bargin_store_hint, "field 'tvBarginStoreHint'");
        target.tvBarginStoreHint = (TextView) finder.castView(view, R.id.tv_bargin_store_hint, "field 'tvBarginStoreHint'");
        view = (View) finder.findRequiredView(source, R.id.ll_bargin_dialog_delivery, "field 'llBarginDialogDelivery'");
        target.llBarginDialogDelivery = (LinearLayout) finder.castView(view, R.id.ll_bargin_dialog_delivery, "field 'llBarginDialogDelivery'");
        view = (View) finder.findRequiredView(source, R.id.storeDeliveryView, "field 'storeDeliveryView'");
        target.storeDeliveryView = (StoreDeliveryView) finder.castView(view, R.id.storeDeliveryView, "field 'storeDeliveryView'");
        view = (View) finder.findRequiredView(source, R.id.speed_view, "field 'speedView' and method 'viewClick'");
        target.speedView = (DeliveryTypeView) finder.castView(view, R.id.speed_view, "field 'speedView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // The close icon has no field, only a click handler, so it is looked up but never cast or
        // stored.
        view = (View) finder.findRequiredView(source, R.id.iv_address_close, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * Only fields are cleared here, so a dialog used after unbind sees null views.
     */
    @Override
    public void unbind(T target) {
        target.expressDeliveryView = null;
        target.tvBarginDialogTitle = null;
        target.expressView = null;
        target.storeView = null;
        target.tvBarginStoreHint = null;
        target.llBarginDialogDelivery = null;
        target.storeDeliveryView = null;
        target.speedView = null;
    }
}
