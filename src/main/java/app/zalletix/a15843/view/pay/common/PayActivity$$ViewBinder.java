/*
 * Connects PayActivity's view fields to the views in its layout, and disconnects them again. bind
 * finds each required view by id, casts it to the field's type and stores it on the target. The
 * pay button also gets a debouncing click listener that calls onViewClicked. unbind clears the
 * same eight fields, so the activity stops holding its views.
 */
package app.zalletix.a15843.view.pay.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.pay.common.moduleViews.PayCashOnDeliveryView;
import app.zalletix.shop.view.pay.common.moduleViews.PayFailureView;
import app.zalletix.shop.view.pay.common.moduleViews.PayHeadView;
import app.zalletix.shop.view.pay.common.moduleViews.PayThirdpartyView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is missing from the
        // source, so every one of these views must exist in the layout before bind runs.
        View view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.base_ll, "field 'mBaseLl'");
        target.mBaseLl = (LinearLayout) finder.castView(view, R.id.base_ll, "field 'mBaseLl'");
        view = (View) finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
        target.mHeadView = (PayHeadView) finder.castView(view, R.id.head_view, "field 'mHeadView'");
        view = (View) finder.findRequiredView(source, R.id.failure_view, "field 'mFailureView'");
        target.mFailureView = (PayFailureView) finder.castView(view, R.id.failure_view, "field 'mFailureView'");
        view = (View) finder.findRequiredView(source, R.id.cash_on_delivery_view, "field 'mCashOnDeliveryView'");
        target.mCashOnDeliveryView = (PayCashOnDeliveryView) finder.castView(view, R.id.cash_on_delivery_view, "field 'mCashOnDeliveryView'");
        view = (View) finder.findRequiredView(source, R.id.thirdparty_view, "field 'mThirdpartyView'");
        target.mThirdpartyView = (PayThirdpartyView) finder.castView(view, R.id.thirdparty_view, "field 'mThirdpartyView'");
        // The description names both the field and the click method because this one view carries
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onViewClicked'");
        target.mPayTv = (TextView) finder.castView(view, R.id.pay_tv, "field 'mPayTv'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a rapid double tap reaches onViewClicked once; onViewClicked adds its own ClickGuard
        // check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind is not removed.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mBaseLl = null;
        target.mHeadView = null;
        target.mFailureView = null;
        target.mCashOnDeliveryView = null;
        target.mThirdpartyView = null;
        target.mPayTv = null;
    }
}
