/*
 * Connects RefundAccountView's @Bind fields to the views in its inflated layout and releases them
 * again. bind looks up each of the eleven ids under source with findRequiredView, which fails with
 * the quoted field description if an id is absent, and casts the result to the field's declared
 * type. unbind clears the same eleven fields. ButterKnife.bind(this) in the view's constructor
 * drives bind, and the view's unbind method drives unbind.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * The generic bound lets this binder serve RefundAccountView and any subclass of it.
 */
public class RefundAccountView$$ViewBinder<T extends RefundAccountView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted string only names the field for the failure message. The id is passed again
        // to castView so that a type mismatch is reported against the same field.
        target.bankcardRbtn = finder.castView((View) finder.findRequiredView(source, R.id.bankcard_rbtn, "field 'bankcardRbtn'"), R.id.bankcard_rbtn, "field 'bankcardRbtn'");
        target.alipayRbtn = finder.castView((View) finder.findRequiredView(source, R.id.alipay_rbtn, "field 'alipayRbtn'"), R.id.alipay_rbtn, "field 'alipayRbtn'");
        target.refundModeGroup = finder.castView((View) finder.findRequiredView(source, R.id.refund_mode_group, "field 'refundModeGroup'"), R.id.refund_mode_group, "field 'refundModeGroup'");
        target.bankNameEt = finder.castView((View) finder.findRequiredView(source, R.id.bank_name_et, "field 'bankNameEt'"), R.id.bank_name_et, "field 'bankNameEt'");
        target.bankAccountEt = finder.castView((View) finder.findRequiredView(source, R.id.bank_account_et, "field 'bankAccountEt'"), R.id.bank_account_et, "field 'bankAccountEt'");
        // Field names and ids differ here (bankRealNameEt reads bank_account_name_et), so keep
        // this line in step with the @Bind annotation when renaming either.
        target.bankRealNameEt = finder.castView((View) finder.findRequiredView(source, R.id.bank_account_name_et, "field 'bankRealNameEt'"), R.id.bank_account_name_et, "field 'bankRealNameEt'");
        target.bankLl = finder.castView((View) finder.findRequiredView(source, R.id.refund_account_bank_ll, "field 'bankLl'"), R.id.refund_account_bank_ll, "field 'bankLl'");
        target.alipayAccountEt = finder.castView((View) finder.findRequiredView(source, R.id.alipay_account_et, "field 'alipayAccountEt'"), R.id.alipay_account_et, "field 'alipayAccountEt'");
        target.alipayNameEt = finder.castView((View) finder.findRequiredView(source, R.id.alipay_account_name_et, "field 'alipayNameEt'"), R.id.alipay_account_name_et, "field 'alipayNameEt'");
        target.alipayLl = finder.castView((View) finder.findRequiredView(source, R.id.refund_account_alipay_ll, "field 'alipayLl'"), R.id.refund_account_alipay_ll, "field 'alipayLl'");
        target.noticeMsgTv = finder.castView((View) finder.findRequiredView(source, R.id.refund_mode_tips_tv, "field 'noticeMsgTv'"), R.id.refund_mode_tips_tv, "field 'noticeMsgTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the view references so the target stops holding the inflated
        // hierarchy; any use of these fields after unbind throws NullPointerException.
        target.bankcardRbtn = null;
        target.alipayRbtn = null;
        target.refundModeGroup = null;
        target.bankNameEt = null;
        target.bankAccountEt = null;
        target.bankRealNameEt = null;
        target.bankLl = null;
        target.alipayAccountEt = null;
        target.alipayNameEt = null;
        target.alipayLl = null;
        target.noticeMsgTv = null;
    }
}
