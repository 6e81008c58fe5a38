/*
 * Connects PaySuccessPerCardView's four fields to its layout and forwards clicks on the
 * continue-shopping and card-check buttons to target.onViewClicked. Each view is a required lookup
 * cast into its field. The card-check button gets a listener but no field, so unbind nulls four
 * fields and leaves both listeners in place.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.view.View;

import app.zalletix.shop.R;

public class PaySuccessPerCardView$$ViewBinder<T extends app.zalletix.a15843.view.pay.paysuccess.PaySuccessPerCardView> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_pay_succeed, "field 'tvCardPaySucceed'");
    target.tvCardPaySucceed = finder.castView(view, R.id.tv_card_pay_succeed, "field 'tvCardPaySucceed'");
    view = finder.findRequiredView(source, R.id.validity_date_tv, "field 'validityDateTv'");
    target.validityDateTv = finder.castView(view, R.id.validity_date_tv, "field 'validityDateTv'");
    view = finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'");
    target.promptTv = finder.castView(view, R.id.prompt_tv, "field 'promptTv'");
    // The continue button fills a field and also forwards its clicks through a debouncing listener
    // that drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.continue_shopping_btn, "field 'continueShoppingBtn' and method 'onViewClicked'");
    target.continueShoppingBtn = finder.castView(view, R.id.continue_shopping_btn, "field 'continueShoppingBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // This id is bound only for its click, since the target declares no field for it.
    view = finder.findRequiredView(source, R.id.card_check_btn, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fields only; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvCardPaySucceed = null;
    target.validityDateTv = null;
    target.promptTv = null;
    target.continueShoppingBtn = null;
  }
}
