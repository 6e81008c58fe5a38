/*
 * Binds PayFailureView's countdown and amount TextViews to the views with the same ids inside the
 * source, and sets both fields back to null on unbind. The quoted field name is used to describe a
 * required view that cannot be found.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PayFailureView$$ViewBinder<T extends PayFailureView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPayCountdownTv = finder.castView((View) finder.findRequiredView(source, R.id.pay_countdown_tv, "field 'mPayCountdownTv'"), R.id.pay_countdown_tv, "field 'mPayCountdownTv'");
    target.mAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"), R.id.amount_tv, "field 'mAmountTv'");
  }

  /**
   * After this, both fields are null, so setData or getCountdownTv callers must not touch them
   * until bound again.
   */
  @Override public void unbind(T target) {
    target.mPayCountdownTv = null;
    target.mAmountTv = null;
  }
}
