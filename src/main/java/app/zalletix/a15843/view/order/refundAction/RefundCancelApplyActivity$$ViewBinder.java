/*
 * Connects RefundCancelApplyActivity's six view fields to views in the given source, and routes
 * clicks on the reason row and the apply button to the activity's onViewClicked. unbind clears the
 * same fields.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundCancelApplyActivity$$ViewBinder<T extends RefundCancelApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refund_cause_tv, "field 'refundCauseTv'");
    target.refundCauseTv = finder.castView(view, R.id.refund_cause_tv, "field 'refundCauseTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.refund_cause_ll, "field 'refundCauseLl' and method 'onViewClicked'");
    target.refundCauseLl = finder.castView(view, R.id.refund_cause_ll, "field 'refundCauseLl'");
    // A debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_remark_et, "field 'refundRemarkEt'");
    target.refundRemarkEt = finder.castView(view, R.id.refund_remark_et, "field 'refundRemarkEt'");
    view = finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = finder.castView(view, R.id.apply_btn, "field 'applyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.refundCauseTv = null;
    target.arrowIv = null;
    target.refundCauseLl = null;
    target.refundRemarkEt = null;
    target.applyBtn = null;
  }
}
