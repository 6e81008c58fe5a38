/*
 * Finds each required view of the service order detail screen in the given source and stores it in
 * the matching field of the activity, cast to that field's declared type. unbind later sets those
 * same fields back to null. bind must run before the activity reads any of these fields.
 * findRequiredView fails if a layout lacks one of the ids, and the quoted field description names
 * the missing field in the error. Both methods cover the same 34 fields, so keep them matched when
 * a field is added or removed.
 */
package app.zalletix.a15843.view.storeService.order;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * The type bound to ServiceOrderDetailActivity lets the binder write the activity's
 * package-private fields directly. That only works while those fields stay non-private and the
 * binder stays in the same package.
 */
public class ServiceOrderDetailActivity$$ViewBinder<T extends ServiceOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.result_icon_iv, "field 'mResultIconIv'");
        target.mResultIconIv = finder.castView(view, R.id.result_icon_iv, "field 'mResultIconIv'");
        view = finder.findRequiredView(source, R.id.status_tips_tv, "field 'mStatusTipsTv'");
        target.mStatusTipsTv = finder.castView(view, R.id.status_tips_tv, "field 'mStatusTipsTv'");
        view = finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'");
        target.mGoodsRv = finder.castView(view, R.id.goods_rv, "field 'mGoodsRv'");
        view = finder.findRequiredView(source, R.id.service_total_amount_tv, "field 'mServiceTotalAmountTv'");
        target.mServiceTotalAmountTv = finder.castView(view, R.id.service_total_amount_tv, "field 'mServiceTotalAmountTv'");
        view = finder.findRequiredView(source, R.id.wait_pay_amount_tv, "field 'mWaitPayAmountTv'");
        target.mWaitPayAmountTv = finder.castView(view, R.id.wait_pay_amount_tv, "field 'mWaitPayAmountTv'");
        view = finder.findRequiredView(source, R.id.buyer_msg_tv, "field 'mBuyerMsgTv'");
        target.mBuyerMsgTv = finder.castView(view, R.id.buyer_msg_tv, "field 'mBuyerMsgTv'");
        view = finder.findRequiredView(source, R.id.effect_date_title, "field 'mEffectDateTitle'");
        target.mEffectDateTitle = finder.castView(view, R.id.effect_date_title, "field 'mEffectDateTitle'");
        view = finder.findRequiredView(source, R.id.effect_date_tv, "field 'mEffectDateTv'");
        target.mEffectDateTv = finder.castView(view, R.id.effect_date_tv, "field 'mEffectDateTv'");
        view = finder.findRequiredView(source, R.id.service_code_rv, "field 'mServiceCodeRv'");
        target.mServiceCodeRv = finder.castView(view, R.id.service_code_rv, "field 'mServiceCodeRv'");
        view = finder.findRequiredView(source, R.id.pay_time_limit_tips_tv, "field 'mPayTimeLimitTipsTv'");
        target.mPayTimeLimitTipsTv = finder.castView(view, R.id.pay_time_limit_tips_tv, "field 'mPayTimeLimitTipsTv'");
        view = finder.findRequiredView(source, R.id.service_code_ll, "field 'mServiceCodeLl'");
        target.mServiceCodeLl = finder.castView(view, R.id.service_code_ll, "field 'mServiceCodeLl'");
        view = finder.findRequiredView(source, R.id.effect_date_rl, "field 'mEffectDateRl'");
        target.mEffectDateRl = finder.castView(view, R.id.effect_date_rl, "field 'mEffectDateRl'");
        view = finder.findRequiredView(source, R.id.order_no_tv, "field 'mOrderNoTv'");
        target.mOrderNoTv = finder.castView(view, R.id.order_no_tv, "field 'mOrderNoTv'");
        view = finder.findRequiredView(source, R.id.create_time_tv, "field 'mCreateTimeTv'");
        target.mCreateTimeTv = finder.castView(view, R.id.create_time_tv, "field 'mCreateTimeTv'");
        view = finder.findRequiredView(source, R.id.people_tv, "field 'mPeopleTv'");
        target.mPeopleTv = finder.castView(view, R.id.people_tv, "field 'mPeopleTv'");
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
        target.mPhoneTv = finder.castView(view, R.id.phone_tv, "field 'mPhoneTv'");
        view = finder.findRequiredView(source, R.id.btn_container_ll, "field 'mBtnContainerLl'");
        target.mBtnContainerLl = finder.castView(view, R.id.btn_container_ll, "field 'mBtnContainerLl'");
        view = finder.findRequiredView(source, R.id.wait_pay_total_amount_tv, "field 'mWaitPayTotalAmountTv'");
        target.mWaitPayTotalAmountTv = finder.castView(view, R.id.wait_pay_total_amount_tv, "field 'mWaitPayTotalAmountTv'");
        view = finder.findRequiredView(source, R.id.wait_pay_amount_rl, "field 'mWaitPayAmountRl'");
        target.mWaitPayAmountRl = finder.castView(view, R.id.wait_pay_amount_rl, "field 'mWaitPayAmountRl'");
        view = finder.findRequiredView(source, R.id.service_code_effect_code_tv, "field 'mServiceCodeEffectCodeTv'");
        target.mServiceCodeEffectCodeTv = finder.castView(view, R.id.service_code_effect_code_tv, "field 'mServiceCodeEffectCodeTv'");
        view = finder.findRequiredView(source, R.id.copy_order_no_btn, "field 'mCopyOrderNoBtn'");
        target.mCopyOrderNoBtn = finder.castView(view, R.id.copy_order_no_btn, "field 'mCopyOrderNoBtn'");
        view = finder.findRequiredView(source, R.id.contact_cl, "field 'contactCl'");
        target.contactCl = finder.castView(view, R.id.contact_cl, "field 'contactCl'");
        // vline is declared as a plain View in the activity, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.vline, "field 'vline'");
        target.vline = view;
        view = finder.findRequiredView(source, R.id.customer_service_tv, "field 'mCustomerServiceTv'");
        target.mCustomerServiceTv = finder.castView(view, R.id.customer_service_tv, "field 'mCustomerServiceTv'");
        view = finder.findRequiredView(source, R.id.phone_service_tv, "field 'mPhoneServiceTv'");
        target.mPhoneServiceTv = finder.castView(view, R.id.phone_service_tv, "field 'mPhoneServiceTv'");
        view = finder.findRequiredView(source, R.id.service_record_tv, "field 'mServiceRecordTv'");
        target.mServiceRecordTv = finder.castView(view, R.id.service_record_tv, "field 'mServiceRecordTv'");
        view = finder.findRequiredView(source, R.id.bottom_bar_rl, "field 'mBottomBarRl'");
        target.mBottomBarRl = finder.castView(view, R.id.bottom_bar_rl, "field 'mBottomBarRl'");
        view = finder.findRequiredView(source, R.id.wait_pay_amount_title_tv, "field 'mWaitPayAmountTitleTv'");
        target.mWaitPayAmountTitleTv = finder.castView(view, R.id.wait_pay_amount_title_tv, "field 'mWaitPayAmountTitleTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.rlyt_card_reduce, "field 'mCardReduceRlyt'");
        target.mCardReduceRlyt = finder.castView(view, R.id.rlyt_card_reduce, "field 'mCardReduceRlyt'");
        view = finder.findRequiredView(source, R.id.tv_card_reduce_money, "field 'mCardReduceMoneyTv'");
        target.mCardReduceMoneyTv = finder.castView(view, R.id.tv_card_reduce_money, "field 'mCardReduceMoneyTv'");
        view = finder.findRequiredView(source, R.id.service_name_rv, "field 'mServiceNameRv'");
        target.mServiceNameRv = finder.castView(view, R.id.service_name_rv, "field 'mServiceNameRv'");
        view = finder.findRequiredView(source, R.id.rl_real_pay, "field 'mRealPayRlyt'");
        target.mRealPayRlyt = finder.castView(view, R.id.rl_real_pay, "field 'mRealPayRlyt'");
        view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'mRealPayTv'");
        target.mRealPayTv = finder.castView(view, R.id.tv_real_pay, "field 'mRealPayTv'");
    }

    @Override
    public void unbind(T target) {
        target.mResultIconIv = null;
        target.mStatusTipsTv = null;
        target.mGoodsRv = null;
        target.mServiceTotalAmountTv = null;
        target.mWaitPayAmountTv = null;
        target.mBuyerMsgTv = null;
        target.mEffectDateTitle = null;
        target.mEffectDateTv = null;
        target.mServiceCodeRv = null;
        target.mPayTimeLimitTipsTv = null;
        target.mServiceCodeLl = null;
        target.mEffectDateRl = null;
        target.mOrderNoTv = null;
        target.mCreateTimeTv = null;
        target.mPeopleTv = null;
        target.mPhoneTv = null;
        target.mBtnContainerLl = null;
        target.mWaitPayTotalAmountTv = null;
        target.mWaitPayAmountRl = null;
        target.mServiceCodeEffectCodeTv = null;
        target.mCopyOrderNoBtn = null;
        target.contactCl = null;
        target.vline = null;
        target.mCustomerServiceTv = null;
        target.mPhoneServiceTv = null;
        target.mServiceRecordTv = null;
        target.mBottomBarRl = null;
        target.mWaitPayAmountTitleTv = null;
        target.mToolbar = null;
        target.mCardReduceRlyt = null;
        target.mCardReduceMoneyTv = null;
        target.mServiceNameRv = null;
        target.mRealPayRlyt = null;
        target.mRealPayTv = null;
    }
}
