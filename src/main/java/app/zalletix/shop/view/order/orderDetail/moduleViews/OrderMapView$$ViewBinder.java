/*
 * Wires OrderMapView's info text and phone icon to their layout views and sends phone icon clicks
 * to onViewClicked; unbind clears both fields so the view no longer holds them.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderMapView$$ViewBinder<T extends OrderMapView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so every field listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
        target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
        view = finder.findRequiredView(source, R.id.phone_iv, "field 'phoneIv' and method 'onViewClicked'");
        target.phoneIv = finder.castView(view, R.id.phone_iv, "field 'phoneIv'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not open
        // several call dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.infoTv = null;
        target.phoneIv = null;
    }
}
