/*
 * Connects PaySuccessCommonView's text fields to the views in its inflated layout and sends clicks
 * from four of those views to the single onViewClicked handler, which tells them apart by view id.
 * bind looks up each id under the source, casts it to the field's type and stores it on the
 * target. unbind clears the ten stored references, so the target no longer holds its views. bind
 * has to run before setData reads any of these fields.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessCommonView$$ViewBinder<T extends PaySuccessCommonView> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field; the quoted strings only name the field or method in that failure's message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field assignment and the click listener, which is why the local
    // view is reused here instead of calling the finder twice.
    view = finder.findRequiredView(source, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText' and method 'onViewClicked'");
    target.tvExcessPaymentText = finder.castView(view, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the refund link
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaySucceed = finder.castView(finder.findRequiredView(source, R.id.tv_pay_succeed, "field 'tvPaySucceed'"), R.id.tv_pay_succeed, "field 'tvPaySucceed'");
    target.orderIdTv = finder.castView(finder.findRequiredView(source, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'"), R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
    target.paymentTv = finder.castView(finder.findRequiredView(source, R.id.tv_money_pay_succeed, "field 'paymentTv'"), R.id.tv_money_pay_succeed, "field 'paymentTv'");
    target.exchangePoint = finder.castView(finder.findRequiredView(source, R.id.tv_points_pay_succeed, "field 'exchangePoint'"), R.id.tv_points_pay_succeed, "field 'exchangePoint'");
    target.tvPaySucceedHint = finder.castView(finder.findRequiredView(source, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'"), R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tv_mind_pay_succeed, "field 'tipsTv'"), R.id.tv_mind_pay_succeed, "field 'tipsTv'");
    target.storeCodeTv = finder.castView(finder.findRequiredView(source, R.id.pay_succeed_store_code_tv, "field 'storeCodeTv'"), R.id.pay_succeed_store_code_tv, "field 'storeCodeTv'");
    // The store code check link is both kept as a field, so setData can show or hide it, and given
    // a click listener.
    view = finder.findRequiredView(source, R.id.pay_succeed_store_code_check_tv, "field 'checkStoreCodeTv' and method 'onViewClicked'");
    target.checkStoreCodeTv = finder.castView(view, R.id.pay_succeed_store_code_check_tv, "field 'checkStoreCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponsTv = finder.castView(finder.findRequiredView(source, R.id.tv_coupons_pay_succeed, "field 'couponsTv'"), R.id.tv_coupons_pay_succeed, "field 'couponsTv'");
    // The two buttons have no field; they are looked up only to attach the click listener, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_order_pay_succeed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shopping_pay_succeed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvExcessPaymentText = null;
    target.tvPaySucceed = null;
    target.orderIdTv = null;
    target.paymentTv = null;
    target.exchangePoint = null;
    target.tvPaySucceedHint = null;
    target.tipsTv = null;
    target.storeCodeTv = null;
    target.checkStoreCodeTv = null;
    target.couponsTv = null;
  }
}
