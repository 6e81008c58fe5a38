/*
 * Connects the fields and click handler of PaySuccessGroupView to the views in its inflated
 * layout, and clears those fields again on unbind. bind looks up each view by id, casts it into
 * the matching field on the target, and for four ids also sets a listener that forwards the click
 * to target.onViewClicked. The go-to-detail view gets a listener but no field, so unbind nulls
 * eleven fields and leaves all listeners attached to their views.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.view.View;

import app.zalletix.shop.R;

/**
 * Instantiated by ButterKnife for PaySuccessGroupView; the description strings passed to each
 * lookup name the field or method in the error raised when a required view is missing from the
 * layout.
 */
public class PaySuccessGroupView$$ViewBinder<T extends app.zalletix.a15843.view.pay.paysuccess.PaySuccessGroupView> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, so each listener must be set before the
    // next findRequiredView call reassigns it.
    view = finder.findRequiredView(source, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText' and method 'onViewClicked'");
    target.tvExcessPaymentText = finder.castView(view, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText'");
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not open
    // two screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Plain display fields get a lookup and a cast but no listener.
    view = finder.findRequiredView(source, R.id.pay_succeed_grouponTimeTip_tv, "field 'grouponTimeTipTv'");
    target.grouponTimeTipTv = finder.castView(view, R.id.pay_succeed_grouponTimeTip_tv, "field 'grouponTimeTipTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
    target.tvPaySucceed = finder.castView(view, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
    view = finder.findRequiredView(source, R.id.pay_succeed_need_peopleNum_tv, "field 'groupStatusTipsTv'");
    target.groupStatusTipsTv = finder.castView(view, R.id.pay_succeed_need_peopleNum_tv, "field 'groupStatusTipsTv'");
    view = finder.findRequiredView(source, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
    target.orderIdTv = finder.castView(view, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.tv_money_pay_succeed, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.tv_money_pay_succeed, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
    target.exchangePoint = finder.castView(view, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
    view = finder.findRequiredView(source, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
    target.tvPaySucceedHint = finder.castView(view, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
    // The invite button both fills a field and forwards its clicks; onViewClicked tells it apart
    // from the other sources by view id.
    view = finder.findRequiredView(source, R.id.btn_invite_pay_succeed, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = finder.castView(view, R.id.btn_invite_pay_succeed, "field 'inviteBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_shopping_pay_succeed, "field 'shoppingBtn' and method 'onViewClicked'");
    target.shoppingBtn = finder.castView(view, R.id.btn_go_shopping_pay_succeed, "field 'shoppingBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupons_pay_succeed, "field 'couponsTv'");
    target.couponsTv = finder.castView(view, R.id.tv_coupons_pay_succeed, "field 'couponsTv'");
    // This id is bound only for its click, since the target class declares no field for it.
    view = finder.findRequiredView(source, R.id.pay_succeed_go_detail_tv, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.tvExcessPaymentText = null;
    target.grouponTimeTipTv = null;
    target.tvPaySucceed = null;
    target.groupStatusTipsTv = null;
    target.orderIdTv = null;
    target.paymentTv = null;
    target.exchangePoint = null;
    target.tvPaySucceedHint = null;
    target.inviteBtn = null;
    target.shoppingBtn = null;
    target.couponsTv = null;
  }
}
