/*
 * Copies the thirteen views that OnlineRechargeFragment uses from its inflated layout into the
 * fragment's fields, and clears them again on unbind. bind resolves each id against source through
 * the Finder and casts the view to the declared field type. unbind sets every field back to null.
 * The fragment must be bound before any of these fields are read.
 */
package app.zalletix.a15843.view.customer;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class OnlineRechargeFragment$$ViewBinder<T extends OnlineRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused: each lookup result is cast and stored before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // its error message reports the quoted field name. A layout missing any of these ids therefore
    // fails at bind time rather than with a later NullPointerException.
    view = finder.findRequiredView(source, R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    // castView checks the found view against the field's type, so a view of the wrong class under
    // this id fails here and the message names the same field.
    target.mRechargeAmountEt = finder.castView(view, R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    view = finder.findRequiredView(source, R.id.third_party_pay_elv, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.third_party_pay_elv, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    view = finder.findRequiredView(source, R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'");
    target.mGetAmountTipsTv = finder.castView(view, R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'");
    view = finder.findRequiredView(source, R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    target.mGetAmountTipsLl = finder.castView(view, R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    view = finder.findRequiredView(source, R.id.recharge_result_ll, "field 'mRechargeResultLl'");
    target.mRechargeResultLl = finder.castView(view, R.id.recharge_result_ll, "field 'mRechargeResultLl'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    view = finder.findRequiredView(source, R.id.see_right_tv, "field 'mSeeRightTv'");
    target.mSeeRightTv = finder.castView(view, R.id.see_right_tv, "field 'mSeeRightTv'");
    view = finder.findRequiredView(source, R.id.reward_info_ll, "field 'mRewardInfoLl'");
    target.mRewardInfoLl = finder.castView(view, R.id.reward_info_ll, "field 'mRewardInfoLl'");
    view = finder.findRequiredView(source, R.id.amount_cl, "field 'mAmountCl'");
    target.mAmountCl = finder.castView(view, R.id.amount_cl, "field 'mAmountCl'");
    view = finder.findRequiredView(source, R.id.level_cl, "field 'mLevelCl'");
    target.mLevelCl = finder.castView(view, R.id.level_cl, "field 'mLevelCl'");
    view = finder.findRequiredView(source, R.id.customs_hint_tv, "field 'mCustomsHintTv'");
    target.mCustomsHintTv = finder.castView(view, R.id.customs_hint_tv, "field 'mCustomsHintTv'");
    view = finder.findRequiredView(source, R.id.recharge_account_tv, "field 'mRechargeAccountTv'");
    target.mRechargeAccountTv = finder.castView(view, R.id.recharge_account_tv, "field 'mRechargeAccountTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to its view tree, so the fields stay
    // null until the next bind. These thirteen assignments must stay in step with the ones in
    // bind.
    target.mRechargeAmountEt = null;
    target.mRecycleview = null;
    target.mPayBtn = null;
    target.mGetAmountTipsTv = null;
    target.mGetAmountTipsLl = null;
    target.mRechargeResultLl = null;
    target.mRightTv = null;
    target.mSeeRightTv = null;
    target.mRewardInfoLl = null;
    target.mAmountCl = null;
    target.mLevelCl = null;
    target.mCustomsHintTv = null;
    target.mRechargeAccountTv = null;
  }
}
