/*
 * Binds the seven text fields of the refund-money info view and clears them again on unbind; it
 * sets no click listeners.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * The generic bound lets one binder serve RefundInfoView and any subclass of it.
 */
public class RefundInfoView$$ViewBinder<T extends RefundInfoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id is a required lookup, so a layout missing any of these ids or holding a
        // different view type fails during bind with a message naming the field.
        target.tvRefundMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'"), R.id.tv_refund_money, "field 'tvRefundMoney'");
        target.tvRefundIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_integral, "field 'tvRefundIntegral'"), R.id.tv_refund_integral, "field 'tvRefundIntegral'");
        target.tvRefundReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'"), R.id.tv_refund_reason, "field 'tvRefundReason'");
        target.backRemarkDesTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_des_tv, "field 'backRemarkDesTv'"), R.id.activity_refund_order_detail_remark_des_tv, "field 'backRemarkDesTv'");
        target.backRemarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_tv, "field 'backRemarkTv'"), R.id.activity_refund_order_detail_remark_tv, "field 'backRemarkTv'");
        target.tvRefundApplyTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'"), R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'");
        target.integralReturnTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integral_return_tv, "field 'integralReturnTv'"), R.id.integral_return_tv, "field 'integralReturnTv'");
    }

    /**
     * Sets the same seven fields to null; RefundInfoView.unbindViews reaches this through
     * ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        target.tvRefundMoney = null;
        target.tvRefundIntegral = null;
        target.tvRefundReason = null;
        target.backRemarkDesTv = null;
        target.backRemarkTv = null;
        target.tvRefundApplyTime = null;
        target.integralReturnTv = null;
    }
}
