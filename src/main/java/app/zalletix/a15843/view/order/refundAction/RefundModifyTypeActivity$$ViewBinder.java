/*
 * Binds the refund-method activity's toolbar, account view and confirm button to its fields.
 * Debounced clicks on that button go to the no-argument onViewClicked, and unbind clears the three
 * fields.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundModifyTypeActivity$$ViewBinder<T extends RefundModifyTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_view, "field 'accountView'");
    target.accountView = finder.castView(view, R.id.account_view, "field 'accountView'");
    view = finder.findRequiredView(source, R.id.confirm_change_mode_btn, "field 'confirmChangeModeBtn' and method 'onViewClicked'");
    target.confirmChangeModeBtn = finder.castView(view, R.id.confirm_change_mode_btn, "field 'confirmChangeModeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.accountView = null;
    target.confirmChangeModeBtn = null;
  }
}
