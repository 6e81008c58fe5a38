/*
 * Connects RefundOrderDetailActivity's view fields to the inflated layout and later releases them.
 * bind looks up each id in the source, casts the view to the field's declared type and assigns it
 * to the target. Four of the views also get a debouncing click listener that forwards to the
 * target's single onViewClicked. unbind clears the same fourteen fields, and the activity reaches
 * it through ButterKnife.unbind in onDestroy.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundOrderDetailActivity$$ViewBinder<T extends RefundOrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail with an error naming the field instead of leaving the field null; castView then fits
     * the view to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument is only a description, used in the error text when the view is
        // absent.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
        target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
        view = finder.findRequiredView(source, R.id.tv_refund_remark, "field 'tvRefundRemark'");
        target.tvRefundRemark = finder.castView(view, R.id.tv_refund_remark, "field 'tvRefundRemark'");
        view = finder.findRequiredView(source, R.id.refund_info_v, "field 'refundInfoView'");
        target.refundInfoView = finder.castView(view, R.id.refund_info_v, "field 'refundInfoView'");
        view = finder.findRequiredView(source, R.id.refund_type_v, "field 'refundTypeView'");
        target.refundTypeView = finder.castView(view, R.id.refund_type_v, "field 'refundTypeView'");
        // For views that also carry a click handler, the description names both the field and
        // onViewClicked, so the error points at either use.
        view = finder.findRequiredView(source, R.id.tv_refund_record, "field 'tvRefundRecord' and method 'onViewClicked'");
        target.tvRefundRecord = finder.castView(view, R.id.tv_refund_record, "field 'tvRefundRecord'");
        // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on an
        // earlier one; the activity's own ClickGuard adds a second check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_record_border_view, "field 'refundRecordBorderView'");
        // Border views are plain View fields, so the found view is assigned without a cast.
        target.refundRecordBorderView = view;
        view = finder.findRequiredView(source, R.id.acitivty_refund_order_detail_order_tv, "field 'orderTv' and method 'onViewClicked'");
        target.orderTv = finder.castView(view, R.id.acitivty_refund_order_detail_order_tv, "field 'orderTv'");
        // Same forwarding as above; onViewClicked tells the four clickable views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.order_border_view, "field 'orderBorderView'");
        target.orderBorderView = view;
        view = finder.findRequiredView(source, R.id.refund_action_border_view, "field 'refundActionBorderView'");
        target.refundActionBorderView = view;
        view = finder.findRequiredView(source, R.id.activity_refund_order_detail_modify_tv, "field 'modifyTv' and method 'onViewClicked'");
        target.modifyTv = finder.castView(view, R.id.activity_refund_order_detail_modify_tv, "field 'modifyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_refund_order_detail_cancel_tv, "field 'cancelApplyTv' and method 'onViewClicked'");
        target.cancelApplyTv = finder.castView(view, R.id.activity_refund_order_detail_cancel_tv, "field 'cancelApplyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_refund_order_detail_action_ll, "field 'actionLl'");
        target.actionLl = finder.castView(view, R.id.activity_refund_order_detail_action_ll, "field 'actionLl'");
    }

    /**
     * Nulls every field that bind set, border views included, so the activity keeps no references
     * to its views; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbarTitle = null;
        target.tvRefundStatus = null;
        target.tvRefundRemark = null;
        target.refundInfoView = null;
        target.refundTypeView = null;
        target.tvRefundRecord = null;
        target.refundRecordBorderView = null;
        target.orderTv = null;
        target.orderBorderView = null;
        target.refundActionBorderView = null;
        target.modifyTv = null;
        target.cancelApplyTv = null;
        target.actionLl = null;
    }
}
