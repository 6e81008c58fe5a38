/*
 * Wires the PayBalanceView layout into a PayBalanceView instance. bind looks up each required view
 * under the given source, casts it to the field's widget type and stores it on the target. It also
 * attaches debounced click listeners that all route to the target's single onViewClicked(View)
 * handler, and unbind later clears the same view fields. bind must run after the layout has been
 * inflated into the source, because every lookup is required and a missing id fails at bind time
 * instead of yielding null.
 */
package app.zalletix.shop.view.pay.common.moduleViews;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayBalanceView$$ViewBinder<T extends PayBalanceView> implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind(this) in the view's constructor, where target and source are
     * the same view, so ids are searched within its inflated layout. The description strings name
     * the field or method and appear in the error raised when an id is absent or has the wrong
     * widget type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 充值提示
        target.mCanUseDepositTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.canUseDepositTips_tv, "field 'mCanUseDepositTipsTv'"), R.id.canUseDepositTips_tv, "field 'mCanUseDepositTipsTv'");
        // Divider fields are plain View, so this lookup needs no cast.
        target.mCanUseDepositTipsDivideV = (View) finder.findRequiredView(source, R.id.canUseDepositTips_divide_v, "field 'mCanUseDepositTipsDivideV'");
        // The left selector is both a field and a click source, so the found view is kept in a
        // local and reused for the cast and for setOnClickListener.
        View mLeftSelectView = (View) finder.findRequiredView(source, R.id.balance_left_select_iv, "field 'mBalanceLeftSelectIv' and method 'onViewClicked'");
        target.mBalanceLeftSelectIv = (ImageView) finder.castView(mLeftSelectView, R.id.balance_left_select_iv, "field 'mBalanceLeftSelectIv'");
        // The debouncing listener drops extra clicks that arrive while one is still being handled,
        // so a fast double tap toggles the selection only once.
        mLeftSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through, and the handler switches on its id to pick
                // the action.
                target.onViewClicked(view);
            }
        });
        target.mBalanceTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_title_tv, "field 'mBalanceTitleTv'"), R.id.balance_title_tv, "field 'mBalanceTitleTv'");
        target.mBalanceAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_amount_tv, "field 'mBalanceAmountTv'"), R.id.balance_amount_tv, "field 'mBalanceAmountTv'");
        target.mBalancePayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_pay_tv, "field 'mBalancePayTv'"), R.id.balance_pay_tv, "field 'mBalancePayTv'");
        // Right selector: same pattern as the left one, and the handler tells the two apart only
        // by id.
        View mRightSelectView = (View) finder.findRequiredView(source, R.id.balance_right_select_iv, "field 'mBalanceRightSelectIv' and method 'onViewClicked'");
        target.mBalanceRightSelectIv = (ImageView) finder.castView(mRightSelectView, R.id.balance_right_select_iv, "field 'mBalanceRightSelectIv'");
        mRightSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mBalanceCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.balance_cl, "field 'mBalanceCl'"), R.id.balance_cl, "field 'mBalanceCl'");
        target.mVerifyCodeRemarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.verify_code_remark_tv, "field 'mVerifyCodeRemarkTv'"), R.id.verify_code_remark_tv, "field 'mVerifyCodeRemarkTv'");
        target.mVerifyCodeEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'"), R.id.verify_code_et, "field 'mVerifyCodeEt'");
        // The send-code button gets this debouncing on top of the view's own throttle check before
        // a code is requested.
        View mSendBtn = (View) finder.findRequiredView(source, R.id.send_verify_code_btn, "field 'mSendVerifyCodeBtn' and method 'onViewClicked'");
        target.mSendVerifyCodeBtn = (Button) finder.castView(mSendBtn, R.id.send_verify_code_btn, "field 'mSendVerifyCodeBtn'");
        mSendBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The link to password verification is kept as a field because the view shows or hides it
        // per pay method.
        View mSwitchToPwdView = (View) finder.findRequiredView(source, R.id.switch_to_pwd_tv, "field 'mSwitchToPwdTv' and method 'onViewClicked'");
        target.mSwitchToPwdTv = (TextView) finder.castView(mSwitchToPwdView, R.id.switch_to_pwd_tv, "field 'mSwitchToPwdTv'");
        mSwitchToPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Containers of the SMS code and password inputs; the view toggles their visibility, which
        // decides which input it validates.
        target.mVerifyCodeCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.verify_code_cl, "field 'mVerifyCodeCl'"), R.id.verify_code_cl, "field 'mVerifyCodeCl'");
        target.mVerifyPwdEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.verify_pwd_et, "field 'mVerifyPwdEt'"), R.id.verify_pwd_et, "field 'mVerifyPwdEt'");
        target.mVerifyPwdCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.verify_pwd_cl, "field 'mVerifyPwdCl'"), R.id.verify_pwd_cl, "field 'mVerifyPwdCl'");
        target.mBalanceVerificationLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.balance_verification_ll, "field 'mBalanceVerificationLl'"), R.id.balance_verification_ll, "field 'mBalanceVerificationLl'");
        target.mOpenShopUnableBalanceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.open_shop_unable_balance_tv, "field 'mOpenShopUnableBalanceTv'"), R.id.open_shop_unable_balance_tv, "field 'mOpenShopUnableBalanceTv'");
        // Top divider, made visible by the view when the balance option is disabled.
        target.mTopDivideV = (View) finder.findRequiredView(source, R.id.top_divide_v, "field 'mTopDivideV'");
        // R.id.switch_to_code_tv 使用短信验证
        ((View) finder.findRequiredView(source, R.id.switch_to_code_tv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // R.id.forget_pwd_tv 忘记支付密码
        ((View) finder.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears every view field set in bind; the click listeners stay on the views, and the two
     * views bound only for clicks have no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.mCanUseDepositTipsTv = null;
        target.mCanUseDepositTipsDivideV = null;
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
        target.mOpenShopUnableBalanceTv = null;
        target.mTopDivideV = null;
    }
}
