/*
 * Binds ServicePayHeadView's amount and countdown text views by id through ButterKnife. bind fails
 * if either view is missing, and unbind nulls both fields again.
 */
package app.zalletix.shop.view.pay.servicePay.moduleViews;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ServicePayHeadView$$ViewBinder<T extends ServicePayHeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAmountTv = finder.castView(finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"), R.id.amount_tv, "field 'mAmountTv'");
    target.mPayCountdownTv = finder.castView(finder.findRequiredView(source, R.id.pay_countdown_tv, "field 'mPayCountdownTv'"), R.id.pay_countdown_tv, "field 'mPayCountdownTv'");
  }

  @Override
  public void unbind(T target) {
    target.mAmountTv = null;
    target.mPayCountdownTv = null;
  }
}
