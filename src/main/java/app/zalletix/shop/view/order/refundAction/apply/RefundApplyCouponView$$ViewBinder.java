/*
 * Wires RefundApplyCouponView's three @Bind fields to its layout and routes taps on the coupon
 * label to onViewClicked. findRequiredView fails with the quoted description when an id is
 * missing, and unbind clears the three fields afterwards.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundApplyCouponView$$ViewBinder<T extends RefundApplyCouponView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selected_return_coupon_tv, "field 'selectedReturnCouponTv' and method 'onViewClicked'");
        target.selectedReturnCouponTv = finder.castView(view, R.id.selected_return_coupon_tv, "field 'selectedReturnCouponTv'");
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks does not flip
        // the toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The border is held as a plain View, so it needs no castView call.
        target.selectedReturnCouponBorderView = finder.findRequiredView(source, R.id.selected_return_coupon_border_view, "field 'selectedReturnCouponBorderView'");
        target.selectedReturnCouponRv = finder.castView((View) finder.findRequiredView(source, R.id.selected_return_coupon_rv, "field 'selectedReturnCouponRv'"), R.id.selected_return_coupon_rv, "field 'selectedReturnCouponRv'");
    }

    @Override
    public void unbind(T target) {
        target.selectedReturnCouponTv = null;
        target.selectedReturnCouponBorderView = null;
        target.selectedReturnCouponRv = null;
    }
}
