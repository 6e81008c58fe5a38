/*
 * Connects the cancellation-detail screen's layout views to the activity's fields and sends taps
 * on three views to its single onViewClicked handler. bind looks up each view by id in the source,
 * casts it to the field's type and stores it in the target. unbind clears the same seven fields.
 * bind has to run before the activity reads any of these fields.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the activity so that bind can assign its package-visible view fields and call
 * onViewClicked directly.
 */
public class RefundCancelDetatilActivity$$ViewBinder<T extends RefundCancelDetatilActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, using the quoted description in its message, if the id is
        // absent from the layout. castView throws if the view is not of the field's type, so a
        // layout mismatch fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.refund_status_tv, "field 'refundStatusTv'");
        target.refundStatusTv = (TextView) finder.castView(view, R.id.refund_status_tv, "field 'refundStatusTv'");
        view = finder.findRequiredView(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
        target.cancelReasonTv = (TextView) finder.castView(view, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
        view = finder.findRequiredView(source, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
        target.cancelRemarkTv = (TextView) finder.castView(view, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
        view = finder.findRequiredView(source, R.id.cancel_apply_time_tv, "field 'cancelApplyTimeTv'");
        target.cancelApplyTimeTv = (TextView) finder.castView(view, R.id.cancel_apply_time_tv, "field 'cancelApplyTimeTv'");
        // cancel_tv is both stored in a field and given a click listener, so its description names
        // both uses.
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = (TextView) finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so one quick double tap cannot
        // open the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_or_cancel_ll, "field 'modifyOrCancelLl'");
        target.modifyOrCancelLl = (LinearLayout) finder.castView(view, R.id.modify_or_cancel_ll, "field 'modifyOrCancelLl'");
        // go_to_relativi_order_tv and modify_tv only get listeners and have no field, so unbind
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.go_to_relativi_order_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled. The click listeners stay attached to their views.
        target.toolbar = null;
        target.refundStatusTv = null;
        target.cancelReasonTv = null;
        target.cancelRemarkTv = null;
        target.cancelApplyTimeTv = null;
        target.cancelTv = null;
        target.modifyOrCancelLl = null;
    }
}
