/*
 * Attaches PaySuccessExchangeView's tips text field to its layout and sends clicks from both
 * buttons to the shared onViewClicked handler, which switches on the view id. Only the tips field
 * is stored, so unbind has just that one reference to clear.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessExchangeView$$ViewBinder<T extends PaySuccessExchangeView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'mTipsTv'"), R.id.tips_tv, "field 'mTipsTv'");
    View view;
    // The buttons are fetched only to attach a debounced listener; no field keeps them.
    view = finder.findRequiredView(source, R.id.btn_OrderDetail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ShowOtherProduct, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTipsTv = null;
  }
}
