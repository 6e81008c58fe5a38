/*
 * Looks up the five views of an OrderCustomView in its inflated source and stores them in the
 * target's package-visible fields. It also routes clicks on the three LinearLayout entries to
 * target.onViewClicked, which tells them apart by view id. bind must run after the layout is
 * inflated, because findRequiredView throws when an id is absent. unbind nulls the same five
 * fields.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderCustomView$$ViewBinder<T extends OrderCustomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click listener. The description names both uses
        // so a missing-view error can say which one failed.
        view = finder.findRequiredView(source, R.id.custom_cleanrance_ll, "field 'customCleanranceLl' and method 'onViewClicked'");
        target.customCleanranceLl = finder.castView(view, R.id.custom_cleanrance_ll, "field 'customCleanranceLl'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. A double tap therefore does not open two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The label and the border image are only stored. They get no listener, so tapping them
        // does nothing on their own.
        target.contactServiceTv = finder.castView((View) finder.findRequiredView(source, R.id.contact_service_tv, "field 'contactServiceTv'"), R.id.contact_service_tv, "field 'contactServiceTv'");
        view = finder.findRequiredView(source, R.id.contact_service_ll, "field 'contactServiceLl' and method 'onViewClicked'");
        target.contactServiceLl = finder.castView(view, R.id.contact_service_ll, "field 'contactServiceLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.customServiceBorderView = finder.castView((View) finder.findRequiredView(source, R.id.custom_service_border_view, "field 'customServiceBorderView'"), R.id.custom_service_border_view, "field 'customServiceBorderView'");
        view = finder.findRequiredView(source, R.id.contact_phone_ll, "field 'contactPhoneLl' and method 'onViewClicked'");
        target.contactPhoneLl = finder.castView(view, R.id.contact_phone_ll, "field 'contactPhoneLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every bound reference so the target no longer keeps the detached views alive.
        // After this, any use of these fields before a new bind is a null dereference.
        target.customCleanranceLl = null;
        target.contactServiceTv = null;
        target.contactServiceLl = null;
        target.customServiceBorderView = null;
        target.contactPhoneLl = null;
    }
}
