/*
 * Wires PayThirdpartyView to its layout. It casts five required views into the target's fields. It
 * routes clicks on the select icon and on the title to the same onViewClicked method. On unbind it
 * sets all five fields back to null.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayThirdpartyView$$ViewBinder<T extends PayThirdpartyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a click listener, so the description names the
    // field and the method.
    view = (View) finder.findRequiredView(source, R.id.thirdparty_pay_select_iv, "field 'mThirdpartyPaySelectIv' and method 'onViewClicked'");
    target.mThirdpartyPaySelectIv = finder.castView(view, R.id.thirdparty_pay_select_iv, "field 'mThirdpartyPaySelectIv'");
    // The debouncing listener passes only the first of a fast run of clicks on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The title reuses the same handler, so tapping the text behaves the same as tapping the icon.
    view = (View) finder.findRequiredView(source, R.id.thirdparty_pay_title_tv, "field 'mThirdpartyPayTitleTv' and method 'onViewClicked'");
    target.mThirdpartyPayTitleTv = finder.castView(view, R.id.thirdparty_pay_title_tv, "field 'mThirdpartyPayTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The amount, container and list views get no listener and are only cast and stored.
    target.mThirdpartyPayAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.thirdparty_pay_amount_tv, "field 'mThirdpartyPayAmountTv'"), R.id.thirdparty_pay_amount_tv, "field 'mThirdpartyPayAmountTv'");
    target.mThirdpartyPayRl = finder.castView((View) finder.findRequiredView(source, R.id.thirdparty_pay_rl, "field 'mThirdpartyPayRl'"), R.id.thirdparty_pay_rl, "field 'mThirdpartyPayRl'");
    target.mThirdpartyRv = finder.castView((View) finder.findRequiredView(source, R.id.thirdparty_rv, "field 'mThirdpartyRv'"), R.id.thirdparty_rv, "field 'mThirdpartyRv'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mThirdpartyPaySelectIv = null;
    target.mThirdpartyPayTitleTv = null;
    target.mThirdpartyPayAmountTv = null;
    target.mThirdpartyPayRl = null;
    target.mThirdpartyRv = null;
  }
}
