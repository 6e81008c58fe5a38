/*
 * Binds RefundApplyIntegralView's single text field to integral_return_tv in the inflated layout
 * and clears it on unbind. The id must be present, or bind fails.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class RefundApplyIntegralView$$ViewBinder<T extends RefundApplyIntegralView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_return_tv, "field 'integralReturnTv'");
    target.integralReturnTv = finder.castView(view, R.id.integral_return_tv, "field 'integralReturnTv'");
  }

  @Override public void unbind(T target) {
    target.integralReturnTv = null;
  }
}
