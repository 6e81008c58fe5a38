/*
 * Binds the dine-in result panel's two text views by id and sends clicks on its two buttons to the
 * panel's onViewClicked. Unbind clears only the text fields.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessCateringView$$ViewBinder<T extends PaySuccessCateringView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_catering_pay_succeed, "field 'tvCateringPaySucceed'");
    target.tvCateringPaySucceed = finder.castView(view, R.id.tv_catering_pay_succeed, "field 'tvCateringPaySucceed'");
    view = finder.findRequiredView(source, R.id.tv_catering_code, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.tv_catering_code, "field 'numberTv'");
    // The buttons are not kept in fields. Each gets a DebouncingOnClickListener, which drops rapid
    // repeat clicks and passes the clicked view on, so the target can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_catering_shopping, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_catering_check_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The buttons keep their click listeners after unbind; only the two field references are
    // released.
    target.tvCateringPaySucceed = null;
    target.numberTv = null;
  }
}
