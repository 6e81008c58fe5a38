/*
 * Looks up each view that the refund detail screen declares with @Bind in the inflated layout and
 * stores it in the matching package-visible field of the target activity. It also wires the
 * screen's three clickable text views to the activity's single onViewClicked handler. bind must
 * run before the activity reads any of those fields. unbind nulls the same eighteen fields, so the
 * two methods must list the same set of fields whenever a bound view is added or removed.
 */
package app.zalletix.a15843.view.storeService.order;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound on T lets the same binder fill the fields of RefundServiceDetailActivity or of
 * any subclass of it.
 */
public class RefundServiceDetailActivity$$ViewBinder<T extends RefundServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView fails with an error naming the
    // quoted field when the id is absent from source, so a layout change that drops an id breaks
    // binding at once rather than leaving a null field behind.
    View view;
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    // castView converts the found view to the declared field type; the quoted description is what
    // appears in the error if the view turns out to be of another type.
    target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
    view = finder.findRequiredView(source, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    target.tvRefundRemark = finder.castView(view, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    target.mTvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_des_tv, "field 'mBackRemarkDesTv'");
    target.mBackRemarkDesTv = finder.castView(view, R.id.activity_refund_order_detail_remark_des_tv, "field 'mBackRemarkDesTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_tv, "field 'mBackRemarkTv'");
    target.mBackRemarkTv = finder.castView(view, R.id.activity_refund_order_detail_remark_tv, "field 'mBackRemarkTv'");
    view = finder.findRequiredView(source, R.id.tv_refund_apply_time, "field 'mTvRefundApplyTime'");
    target.mTvRefundApplyTime = finder.castView(view, R.id.tv_refund_apply_time, "field 'mTvRefundApplyTime'");
    // The description names both the field and the handler because this one view feeds both of
    // them.
    view = finder.findRequiredView(source, R.id.acitivty_refund_order_detail_order_tv, "field 'mOrderTv' and method 'onViewClicked'");
    target.mOrderTv = finder.castView(view, R.id.acitivty_refund_order_detail_order_tv, "field 'mOrderTv'");
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a quick
    // double tap is handled once. The clicked view is passed through so that onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Border and divider views are stored as plain View fields, so they are assigned directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.order_border_view, "field 'mOrderBorderView'");
    target.mOrderBorderView = view;
    view = finder.findRequiredView(source, R.id.refund_action_border_view, "field 'mRefundActionBorderView'");
    target.mRefundActionBorderView = view;
    // The modify and cancel buttons get the same debounced handler as the order entry;
    // onViewClicked tells the three apart by id.
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_modify_tv, "field 'activityRefundOrderDetailModifyTv' and method 'onViewClicked'");
    target.activityRefundOrderDetailModifyTv = finder.castView(view, R.id.activity_refund_order_detail_modify_tv, "field 'activityRefundOrderDetailModifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_cancel_tv, "field 'activityRefundOrderDetailCancelTv' and method 'onViewClicked'");
    target.activityRefundOrderDetailCancelTv = finder.castView(view, R.id.activity_refund_order_detail_cancel_tv, "field 'activityRefundOrderDetailCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_action_ll, "field 'mActivityRefundOrderDetailActionLl'");
    target.mActivityRefundOrderDetailActionLl = finder.castView(view, R.id.activity_refund_order_detail_action_ll, "field 'mActivityRefundOrderDetailActionLl'");
    view = finder.findRequiredView(source, R.id.service_after_sale_ry, "field 'mServiceAfterSaleRy'");
    target.mServiceAfterSaleRy = finder.castView(view, R.id.service_after_sale_ry, "field 'mServiceAfterSaleRy'");
    view = finder.findRequiredView(source, R.id.activity_refund_type, "field 'mActivityRefundType'");
    target.mActivityRefundType = finder.castView(view, R.id.activity_refund_type, "field 'mActivityRefundType'");
    view = finder.findRequiredView(source, R.id.activity_refund_type_underline, "field 'mActivityRefundTypeUnderline'");
    target.mActivityRefundTypeUnderline = view;
    view = finder.findRequiredView(source, R.id.service_after_sale_ry_underline, "field 'mServiceAfterSaleRyUnderline'");
    target.mServiceAfterSaleRyUnderline = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the view tree. Any code that runs
    // after this and touches one of these fields gets null.
    target.tvRefundStatus = null;
    target.tvRefundRemark = null;
    target.mTvRefundMoney = null;
    target.mTvRefundReason = null;
    target.mBackRemarkDesTv = null;
    target.mBackRemarkTv = null;
    target.mTvRefundApplyTime = null;
    target.mOrderTv = null;
    target.mOrderBorderView = null;
    target.mRefundActionBorderView = null;
    target.activityRefundOrderDetailModifyTv = null;
    target.activityRefundOrderDetailCancelTv = null;
    target.mActivityRefundOrderDetailActionLl = null;
    target.mServiceAfterSaleRy = null;
    target.mActivityRefundType = null;
    target.mActivityRefundTypeUnderline = null;
    target.mServiceAfterSaleRyUnderline = null;
    target.mToolbar = null;
  }
}
