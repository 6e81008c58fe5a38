/*
 * Connects PaySuccessOpenShopView's four fields to its layout and forwards clicks on the home and
 * order-notice views to target.onViewClicked. Each id is looked up as a required view and cast
 * into its field. unbind nulls the fields but leaves the two listeners attached.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.view.View;

import app.zalletix.shop.R;

public class PaySuccessOpenShopView$$ViewBinder<T extends app.zalletix.a15843.view.pay.paysuccess.PaySuccessOpenShopView> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.congratulations_tv, "field 'congratulationsTv'");
    target.congratulationsTv = finder.castView(view, R.id.congratulations_tv, "field 'congratulationsTv'");
    view = finder.findRequiredView(source, R.id.bg_iv, "field 'bgIv'");
    target.bgIv = finder.castView(view, R.id.bg_iv, "field 'bgIv'");
    view = finder.findRequiredView(source, R.id.go_homepage_tv, "field 'goHomepageTv' and method 'onViewClicked'");
    target.goHomepageTv = finder.castView(view, R.id.go_homepage_tv, "field 'goHomepageTv'");
    // The debouncing listener drops rapid repeat taps, so the destination screen is not opened
    // twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The order-notice text is both a field and a click source, and the handler tells it apart
    // from the home link by view id.
    view = finder.findRequiredView(source, R.id.order_notice_tv, "field 'orderNoticeTv' and method 'onViewClicked'");
    target.orderNoticeTv = finder.castView(view, R.id.order_notice_tv, "field 'orderNoticeTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls only the fields; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.congratulationsTv = null;
    target.bgIv = null;
    target.goHomepageTv = null;
    target.orderNoticeTv = null;
  }
}
