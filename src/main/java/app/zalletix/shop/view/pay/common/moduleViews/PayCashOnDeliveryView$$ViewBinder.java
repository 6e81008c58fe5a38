/*
 * Binds PayCashOnDeliveryView's selector image and tips text, and routes debounced taps on the
 * selector to the view's no-argument onViewClicked. unbind clears both fields. Lookups are
 * required, so the layout must already be inflated.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayCashOnDeliveryView$$ViewBinder<T extends PayCashOnDeliveryView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.cash_on_delivery_select_iv, "field 'mCashOnDeliverySelectIv' and method 'onViewClicked'");
        target.mCashOnDeliverySelectIv = (ImageView) finder.castView(view, R.id.cash_on_delivery_select_iv, "field 'mCashOnDeliverySelectIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is dropped, since the handler takes no arguments and only this
                // selector is wired to it.
                target.onViewClicked();
            }
        });
        target.mCashOnDeliveryTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cash_on_delivery_tips_tv, "field 'mCashOnDeliveryTipsTv'"), R.id.cash_on_delivery_tips_tv, "field 'mCashOnDeliveryTipsTv'");
    }

    @Override
    public void unbind(T target) {
        target.mCashOnDeliverySelectIv = null;
        target.mCashOnDeliveryTipsTv = null;
    }
}
