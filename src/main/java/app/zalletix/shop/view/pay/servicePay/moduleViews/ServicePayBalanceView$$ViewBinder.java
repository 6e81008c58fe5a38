/*
 * Binds ServicePayBalanceView to its inflated layout through ButterKnife. bind looks up each view
 * by id, casts it into the matching field on the target, and sends clicks on six of those views to
 * the target's one onViewClicked handler, which switches on the clicked id. unbind clears the
 * fields again. The description strings passed to each lookup name the field or method that the
 * view belongs to, and ButterKnife puts them in its error message when a view is missing.
 */
package app.zalletix.shop.view.pay.servicePay.moduleViews;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServicePayBalanceView$$ViewBinder<T extends ServicePayBalanceView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once for each bind of the target. The target's layout must already be inflated, because
   * every lookup below is required rather than optional.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the source has no view with this id. The same View reference is
    // both stored in the field and given the click listener, so the field and the click source are
    // one object.
    view = finder.findRequiredView(source, R.id.balance_left_select_iv, "field 'mBalanceLeftSelectIv' and method 'onViewClicked'");
    target.mBalanceLeftSelectIv = finder.castView(view, R.id.balance_left_select_iv, "field 'mBalanceLeftSelectIv'");
    // Each listener forwards to onViewClicked. ButterKnife's DebouncingOnClickListener suppresses
    // rapid repeat clicks before doClick runs, which matters for the selection toggles and the
    // send-code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one expression. castView fails if the
    // view's class does not fit the field's declared type.
    target.mBalanceTitleTv = finder.castView(finder.findRequiredView(source, R.id.balance_title_tv, "field 'mBalanceTitleTv'"), R.id.balance_title_tv, "field 'mBalanceTitleTv'");
    target.mBalanceAmountTv = finder.castView(finder.findRequiredView(source, R.id.balance_amount_tv, "field 'mBalanceAmountTv'"), R.id.balance_amount_tv, "field 'mBalanceAmountTv'");
    target.mBalancePayTv = finder.castView(finder.findRequiredView(source, R.id.balance_pay_tv, "field 'mBalancePayTv'"), R.id.balance_pay_tv, "field 'mBalancePayTv'");
    view = finder.findRequiredView(source, R.id.balance_right_select_iv, "field 'mBalanceRightSelectIv' and method 'onViewClicked'");
    target.mBalanceRightSelectIv = finder.castView(view, R.id.balance_right_select_iv, "field 'mBalanceRightSelectIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBalanceCl = finder.castView(finder.findRequiredView(source, R.id.balance_cl, "field 'mBalanceCl'"), R.id.balance_cl, "field 'mBalanceCl'");
    target.mVerifyCodeRemarkTv = finder.castView(finder.findRequiredView(source, R.id.verify_code_remark_tv, "field 'mVerifyCodeRemarkTv'"), R.id.verify_code_remark_tv, "field 'mVerifyCodeRemarkTv'");
    target.mVerifyCodeEt = finder.castView(finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'"), R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.send_verify_code_btn, "field 'mSendVerifyCodeBtn' and method 'onViewClicked'");
    target.mSendVerifyCodeBtn = finder.castView(view, R.id.send_verify_code_btn, "field 'mSendVerifyCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_to_pwd_tv, "field 'mSwitchToPwdTv' and method 'onViewClicked'");
    target.mSwitchToPwdTv = finder.castView(view, R.id.switch_to_pwd_tv, "field 'mSwitchToPwdTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVerifyCodeCl = finder.castView(finder.findRequiredView(source, R.id.verify_code_cl, "field 'mVerifyCodeCl'"), R.id.verify_code_cl, "field 'mVerifyCodeCl'");
    target.mVerifyPwdEt = finder.castView(finder.findRequiredView(source, R.id.verify_pwd_et, "field 'mVerifyPwdEt'"), R.id.verify_pwd_et, "field 'mVerifyPwdEt'");
    target.mVerifyPwdCl = finder.castView(finder.findRequiredView(source, R.id.verify_pwd_cl, "field 'mVerifyPwdCl'"), R.id.verify_pwd_cl, "field 'mVerifyPwdCl'");
    target.mBalanceVerificationLl = finder.castView(finder.findRequiredView(source, R.id.balance_verification_ll, "field 'mBalanceVerificationLl'"), R.id.balance_verification_ll, "field 'mBalanceVerificationLl'");
    // mTopDivideV is declared as a plain View, so it is assigned without a cast.
    target.mTopDivideV = finder.findRequiredView(source, R.id.top_divide_v, "field 'mTopDivideV'");
    // switch_to_code_tv and forget_pwd_tv have click handlers but no fields, so they are looked up
    // only to attach the listener, and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.switch_to_code_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls the 15 bound fields so the target stops holding view references. The click listeners set
   * in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mBalanceLeftSelectIv = null;
    target.mBalanceTitleTv = null;
    target.mBalanceAmountTv = null;
    target.mBalancePayTv = null;
    target.mBalanceRightSelectIv = null;
    target.mBalanceCl = null;
    target.mVerifyCodeRemarkTv = null;
    target.mVerifyCodeEt = null;
    target.mSendVerifyCodeBtn = null;
    target.mSwitchToPwdTv = null;
    target.mVerifyCodeCl = null;
    target.mVerifyPwdEt = null;
    target.mVerifyPwdCl = null;
    target.mBalanceVerificationLl = null;
    target.mTopDivideV = null;
  }
}
