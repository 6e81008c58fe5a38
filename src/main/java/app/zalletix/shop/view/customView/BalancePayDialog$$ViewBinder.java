/*
 * Connects the BalancePayDialog layout to the dialog's fields and click handler. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. For the five clickable views it also installs a listener that forwards to
 * target.onClick, and unbind clears every field that bind set. bind must run after the dialog's
 * content view is set, because every lookup is required and fails if the view is absent.
 */
package app.zalletix.shop.view.customView;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BalancePayDialog$$ViewBinder<T extends app.zalletix.shop.view.customView.BalancePayDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string passed to findRequiredView and castView only feeds the error
   * ButterKnife throws when an id is missing from the layout or the view has the wrong type, so
   * the first missing view aborts the bind and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a double tap on close reaches onClick once; all five listeners share
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_pay_use_password_tv, "field 'balancePayUsePasswordTv' and method 'onClick'");
    target.balancePayUsePasswordTv = finder.castView(view, R.id.balance_pay_use_password_tv, "field 'balancePayUsePasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_pay_verfiycode_tv, "field 'balancePayVerfiycodeTv' and method 'onClick'");
    target.balancePayVerfiycodeTv = finder.castView(view, R.id.balance_pay_verfiycode_tv, "field 'balancePayVerfiycodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are found and cast in one expression, since no listener needs
    // the view afterwards.
    target.balancePayTitleRl = finder.castView(finder.findRequiredView(source, R.id.balance_pay_title_rl, "field 'balancePayTitleRl'"), R.id.balance_pay_title_rl, "field 'balancePayTitleRl'");
    target.balancePaymentTv = finder.castView(finder.findRequiredView(source, R.id.balance_payment_tv, "field 'balancePaymentTv'"), R.id.balance_payment_tv, "field 'balancePaymentTv'");
    target.activityModifyPwdVerifyEt = finder.castView(finder.findRequiredView(source, R.id.activity_modify_pwd_verify_et, "field 'activityModifyPwdVerifyEt'"), R.id.activity_modify_pwd_verify_et, "field 'activityModifyPwdVerifyEt'");
    target.balancePayVerfiycodeLl = finder.castView(finder.findRequiredView(source, R.id.balance_pay_verfiycode_ll, "field 'balancePayVerfiycodeLl'"), R.id.balance_pay_verfiycode_ll, "field 'balancePayVerfiycodeLl'");
    target.balancePayVerfiycodeTipTv = finder.castView(finder.findRequiredView(source, R.id.balance_pay_verfiycode_tip_tv, "field 'balancePayVerfiycodeTipTv'"), R.id.balance_pay_verfiycode_tip_tv, "field 'balancePayVerfiycodeTipTv'");
    // This listener on btnPay lasts only until the dialog's setPayClickListener replaces it,
    // because a view holds one click listener at a time.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // balancePayVerfiycodeRl and, further down, balancePayUsePasswordRl are the two panels that
    // the dialog's onClick switches between.
    target.balancePayVerfiycodeRl = finder.castView(finder.findRequiredView(source, R.id.balance_pay_verfiycode_rl, "field 'balancePayVerfiycodeRl'"), R.id.balance_pay_verfiycode_rl, "field 'balancePayVerfiycodeRl'");
    target.balancePayPasswordView = finder.castView(finder.findRequiredView(source, R.id.balance_pay_password_view, "field 'balancePayPasswordView'"), R.id.balance_pay_password_view, "field 'balancePayPasswordView'");
    view = finder.findRequiredView(source, R.id.balance_pay_forget_password_tv, "field 'balancePayForgetPasswordTv' and method 'onClick'");
    target.balancePayForgetPasswordTv = finder.castView(view, R.id.balance_pay_forget_password_tv, "field 'balancePayForgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.balancePayUsePasswordRl = finder.castView(finder.findRequiredView(source, R.id.balance_pay_use_password_rl, "field 'balancePayUsePasswordRl'"), R.id.balance_pay_use_password_rl, "field 'balancePayUsePasswordRl'");
  }

  /**
   * Nulls the same thirteen fields bind set; dialog code that touches them after this throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.closeIv = null;
    target.balancePayUsePasswordTv = null;
    target.balancePayVerfiycodeTv = null;
    target.balancePayTitleRl = null;
    target.balancePaymentTv = null;
    target.activityModifyPwdVerifyEt = null;
    target.balancePayVerfiycodeLl = null;
    target.balancePayVerfiycodeTipTv = null;
    target.btnPay = null;
    target.balancePayVerfiycodeRl = null;
    target.balancePayPasswordView = null;
    target.balancePayForgetPasswordTv = null;
    target.balancePayUsePasswordRl = null;
  }
}
