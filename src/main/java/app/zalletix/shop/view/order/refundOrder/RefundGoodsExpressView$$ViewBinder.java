/*
 * Connects the widget fields of RefundGoodsExpressView to views found by resource id under a
 * source, and routes taps on three views to its onViewClicked method. bind first assigns the ten
 * fields, then attaches one DebouncingOnClickListener to each clickable id. unbind nulls the
 * fields only.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsExpressView$$ViewBinder<T extends RefundGoodsExpressView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids stops binding at that id.
    view = finder.findRequiredView(source, R.id.express_name_tv, "field 'mExpressNameTv'");
    target.mExpressNameTv = finder.castView(view, R.id.express_name_tv, "field 'mExpressNameTv'");
    view = finder.findRequiredView(source, R.id.express_number_tv, "field 'mExpressNumberTv'");
    target.mExpressNumberTv = finder.castView(view, R.id.express_number_tv, "field 'mExpressNumberTv'");
    view = finder.findRequiredView(source, R.id.express_info_cl, "field 'mExpressInfoCl'");
    target.mExpressInfoCl = finder.castView(view, R.id.express_info_cl, "field 'mExpressInfoCl'");
    view = finder.findRequiredView(source, R.id.no_address_tv, "field 'mNoAddressTv'");
    target.mNoAddressTv = finder.castView(view, R.id.no_address_tv, "field 'mNoAddressTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
    target.mReceiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'mReceiverPhoneTv'");
    target.mReceiverPhoneTv = finder.castView(view, R.id.receiver_phone_tv, "field 'mReceiverPhoneTv'");
    view = finder.findRequiredView(source, R.id.receiver_address_tv, "field 'mReceiverAddressTv'");
    target.mReceiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'mReceiverAddressTv'");
    view = finder.findRequiredView(source, R.id.receiver_remark_tv, "field 'mReceiverRemarkTv'");
    target.mReceiverRemarkTv = finder.castView(view, R.id.receiver_remark_tv, "field 'mReceiverRemarkTv'");
    view = finder.findRequiredView(source, R.id.receiver_info_rl, "field 'mReceiverInfoRl'");
    target.mReceiverInfoRl = finder.castView(view, R.id.receiver_info_rl, "field 'mReceiverInfoRl'");
    view = finder.findRequiredView(source, R.id.write_logistics_ll, "field 'mWriteLogisticsLl'");
    target.mWriteLogisticsLl = finder.castView(view, R.id.write_logistics_ll, "field 'mWriteLogisticsLl'");
    // All three click ids share onViewClicked, which tells them apart by the clicked view's id.
    // The debouncing listener ignores repeat taps that arrive before the main thread re-enables
    // it.
    view = finder.findRequiredView(source, R.id.modify_express_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.write_logistics_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Listeners set on the three click views stay attached after unbind. Only the ten field
   * references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mExpressNameTv = null;
    target.mExpressNumberTv = null;
    target.mExpressInfoCl = null;
    target.mNoAddressTv = null;
    target.mReceiverNameTv = null;
    target.mReceiverPhoneTv = null;
    target.mReceiverAddressTv = null;
    target.mReceiverRemarkTv = null;
    target.mReceiverInfoRl = null;
    target.mWriteLogisticsLl = null;
  }
}
