/*
 * Wires a RefundMethodView to its child views. bind finds each required view by id in source,
 * casts it to the field's type and assigns it to target, and unbind sets those same fields back to
 * null. The bank row and the alipay row are stored and also get a click listener, which passes the
 * tapped view on to target.onViewClicked; that method tells the two rows apart by id. Views are
 * resolved in the order written, so a missing id or a view of the wrong type stops binding at that
 * view with an error built from its description string.
 */
package app.zalletix.shop.view.storeService.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundMethodView$$ViewBinder<T extends app.zalletix.shop.view.storeService.refund.RefundMethodView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // methodMainView is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.methodMainView = (View) finder.findRequiredView(source, R.id.method_main_view, "field 'methodMainView'");
    target.methodSummaryTv = finder.castView((View) finder.findRequiredView(source, R.id.method_summary_tv, "field 'methodSummaryTv'"), R.id.method_summary_tv, "field 'methodSummaryTv'");
    target.refundReturnMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.refund_return_money_tv, "field 'refundReturnMoneyTv'"), R.id.refund_return_money_tv, "field 'refundReturnMoneyTv'");
    View view;
    // The description names both the field and the method because this single lookup serves both
    // the field assignment and the click handler.
    view = (View) finder.findRequiredView(source, R.id.bank_method_llyt, "field 'bankMethodLlyt' and method 'onViewClicked'");
    // The same view object found above is cast for the field and then used for the listener, so
    // the field and the clickable row are always the same view.
    target.bankMethodLlyt = finder.castView(view, R.id.bank_method_llyt, "field 'bankMethodLlyt'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // The row itself arrives as clickedView, which lets the shared handler switch on its id.
        // The debouncing listener drops a second tap that lands before its reset runs.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the bank row. Both rows share one handler, which sets the account type to 0
    // for this row and to 1 for the bank row.
    view = (View) finder.findRequiredView(source, R.id.alipay_method_llyt, "field 'alipayMethodLlyt' and method 'onViewClicked'");
    target.alipayMethodLlyt = finder.castView(view, R.id.alipay_method_llyt, "field 'alipayMethodLlyt'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are bound for display and input only and get no listener. They are the
    // two check icons, the two account panels with their edit fields, and the original-route,
    // balance and manual refund sections.
    target.bankCheckIv = finder.castView((View) finder.findRequiredView(source, R.id.bank_check_iv, "field 'bankCheckIv'"), R.id.bank_check_iv, "field 'bankCheckIv'");
    target.alipayCheckIv = finder.castView((View) finder.findRequiredView(source, R.id.alipay_check_iv, "field 'alipayCheckIv'"), R.id.alipay_check_iv, "field 'alipayCheckIv'");
    target.bankInfoLlyt = finder.castView((View) finder.findRequiredView(source, R.id.bank_info_llyt, "field 'bankInfoLlyt'"), R.id.bank_info_llyt, "field 'bankInfoLlyt'");
    target.alipayInfoLlyt = finder.castView((View) finder.findRequiredView(source, R.id.alipay_info_llyt, "field 'alipayInfoLlyt'"), R.id.alipay_info_llyt, "field 'alipayInfoLlyt'");
    target.bankNameEt = finder.castView((View) finder.findRequiredView(source, R.id.bank_name_et, "field 'bankNameEt'"), R.id.bank_name_et, "field 'bankNameEt'");
    target.bankNumEt = finder.castView((View) finder.findRequiredView(source, R.id.bank_num_et, "field 'bankNumEt'"), R.id.bank_num_et, "field 'bankNumEt'");
    target.mineNameEt = finder.castView((View) finder.findRequiredView(source, R.id.mine_name_et, "field 'mineNameEt'"), R.id.mine_name_et, "field 'mineNameEt'");
    target.alipayAccountEt = finder.castView((View) finder.findRequiredView(source, R.id.alipay_account_et, "field 'alipayAccountEt'"), R.id.alipay_account_et, "field 'alipayAccountEt'");
    target.alipayBindNameEt = finder.castView((View) finder.findRequiredView(source, R.id.alipay_bind_name_et, "field 'alipayBindNameEt'"), R.id.alipay_bind_name_et, "field 'alipayBindNameEt'");
    target.refundOriginalMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.refund_original_money_tv, "field 'refundOriginalMoneyTv'"), R.id.refund_original_money_tv, "field 'refundOriginalMoneyTv'");
    target.originalPromptTv = finder.castView((View) finder.findRequiredView(source, R.id.original_prompt_tv, "field 'originalPromptTv'"), R.id.original_prompt_tv, "field 'originalPromptTv'");
    target.originalHintTv = finder.castView((View) finder.findRequiredView(source, R.id.original_hint_tv, "field 'originalHintTv'"), R.id.original_hint_tv, "field 'originalHintTv'");
    target.refundBalanceMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.refund_balance_money_tv, "field 'refundBalanceMoneyTv'"), R.id.refund_balance_money_tv, "field 'refundBalanceMoneyTv'");
    target.balanceHintTv = finder.castView((View) finder.findRequiredView(source, R.id.balance_hint_tv, "field 'balanceHintTv'"), R.id.balance_hint_tv, "field 'balanceHintTv'");
    target.balanceRlyt = finder.castView((View) finder.findRequiredView(source, R.id.balance_rlyt, "field 'balanceRlyt'"), R.id.balance_rlyt, "field 'balanceRlyt'");
    target.originalRlyt = finder.castView((View) finder.findRequiredView(source, R.id.original_rlyt, "field 'originalRlyt'"), R.id.original_rlyt, "field 'originalRlyt'");
    target.returnLlyt = finder.castView((View) finder.findRequiredView(source, R.id.return_llyt, "field 'returnLlyt'"), R.id.return_llyt, "field 'returnLlyt'");
  }

  @Override
  public void unbind(T target) {
    // Clears all 22 fields assigned in bind, but the listeners stay attached to the two method
    // rows. The target's getters and setData read these fields, so they cannot run after this.
    target.methodMainView = null;
    target.methodSummaryTv = null;
    target.refundReturnMoneyTv = null;
    target.bankMethodLlyt = null;
    target.alipayMethodLlyt = null;
    target.bankCheckIv = null;
    target.alipayCheckIv = null;
    target.bankInfoLlyt = null;
    target.alipayInfoLlyt = null;
    target.bankNameEt = null;
    target.bankNumEt = null;
    target.mineNameEt = null;
    target.alipayAccountEt = null;
    target.alipayBindNameEt = null;
    target.refundOriginalMoneyTv = null;
    target.originalPromptTv = null;
    target.originalHintTv = null;
    target.refundBalanceMoneyTv = null;
    target.balanceHintTv = null;
    target.balanceRlyt = null;
    target.originalRlyt = null;
    target.returnLlyt = null;
  }
}
