/*
 * Binds PayHeadView's amount and countdown TextViews to the views with matching ids in the source,
 * and sets both fields back to null on unbind. Each quoted field name describes a required view if
 * it is missing.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PayHeadView$$ViewBinder<T extends PayHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"), R.id.amount_tv, "field 'mAmountTv'");
    target.mPayCountdownTv = finder.castView((View) finder.findRequiredView(source, R.id.pay_countdown_tv, "field 'mPayCountdownTv'"), R.id.pay_countdown_tv, "field 'mPayCountdownTv'");
  }

  /**
   * Once unbound, setData and getCountdownTv see null fields until the next bind.
   */
  @Override public void unbind(T target) {
    target.mAmountTv = null;
    target.mPayCountdownTv = null;
  }
}
