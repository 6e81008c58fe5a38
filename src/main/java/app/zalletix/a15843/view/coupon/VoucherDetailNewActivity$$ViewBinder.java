/*
 * Binds the voucher detail activity's view fields to views in its inflated layout through
 * ButterKnife. bind finds each required view by resource id and casts it to the type of the field
 * it fills. unbind sets the same 28 fields back to null. The activity's setup, detail-binding and
 * click code read these fields, so a view must be bound here before that code can touch it.
 */
package app.zalletix.a15843.view.coupon;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * Generic over any subclass T of the activity; because it writes target's fields directly, every
 * bound field in the activity must stay non-private.
 */
public class VoucherDetailNewActivity$$ViewBinder<T extends VoucherDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds each found view only long enough to pass it from findRequiredView to castView; it is
    // reused for all 28 lookups.
    View view;
    // findRequiredView fails with the quoted description when the id is not present in source, so
    // every id listed here must exist in the layout. castView then casts to the field's declared
    // type (Toolbar here) and reports the same description on a type mismatch.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // Every binding is the same independent lookup-then-cast pair, so their order does not matter;
    // one failing pair stops binding of all later fields.
    view = finder.findRequiredView(source, R.id.limit_range_label, "field 'limitRangeLabel'");
    target.limitRangeLabel = finder.castView(view, R.id.limit_range_label, "field 'limitRangeLabel'");
    view = finder.findRequiredView(source, R.id.limit_range_rl, "field 'limitRangeRl'");
    target.limitRangeRl = finder.castView(view, R.id.limit_range_rl, "field 'limitRangeRl'");
    view = finder.findRequiredView(source, R.id.share_to_friends_rl, "field 'shareToFriendsRl'");
    target.shareToFriendsRl = finder.castView(view, R.id.share_to_friends_rl, "field 'shareToFriendsRl'");
    view = finder.findRequiredView(source, R.id.voucher_detail_root_ll, "field 'voucherDetailRootLl'");
    target.voucherDetailRootLl = finder.castView(view, R.id.voucher_detail_root_ll, "field 'voucherDetailRootLl'");
    view = finder.findRequiredView(source, R.id.voucher_explain, "field 'mVoucherExplain'");
    target.mVoucherExplain = finder.castView(view, R.id.voucher_explain, "field 'mVoucherExplain'");
    view = finder.findRequiredView(source, R.id.coupon_value, "field 'mCouponValueTv'");
    target.mCouponValueTv = finder.castView(view, R.id.coupon_value, "field 'mCouponValueTv'");
    view = finder.findRequiredView(source, R.id.head_image_iv, "field 'mHeadImageIv'");
    target.mHeadImageIv = finder.castView(view, R.id.head_image_iv, "field 'mHeadImageIv'");
    view = finder.findRequiredView(source, R.id.qr_code_iv, "field 'mQrCodeIv'");
    target.mQrCodeIv = finder.castView(view, R.id.qr_code_iv, "field 'mQrCodeIv'");
    view = finder.findRequiredView(source, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
    target.mUseCouponTerminalTipsTv = finder.castView(view, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
    view = finder.findRequiredView(source, R.id.coupon_code, "field 'mCouponCodeTv'");
    target.mCouponCodeTv = finder.castView(view, R.id.coupon_code, "field 'mCouponCodeTv'");
    view = finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTimeTv'");
    target.mLimitTimeTv = finder.castView(view, R.id.limit_time, "field 'mLimitTimeTv'");
    view = finder.findRequiredView(source, R.id.coupon_from, "field 'mCouponFromTv'");
    target.mCouponFromTv = finder.castView(view, R.id.coupon_from, "field 'mCouponFromTv'");
    view = finder.findRequiredView(source, R.id.limit_range, "field 'mLimitRangeTv'");
    target.mLimitRangeTv = finder.castView(view, R.id.limit_range, "field 'mLimitRangeTv'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.distance_tv, "field 'mDistanceTv'");
    // The description names the field (mRemarkTv), not the id it is bound from, so error messages
    // point at the Java field.
    view = finder.findRequiredView(source, R.id.ramark_tv, "field 'mRemarkTv'");
    target.mRemarkTv = finder.castView(view, R.id.ramark_tv, "field 'mRemarkTv'");
    view = finder.findRequiredView(source, R.id.ramark_label, "field 'mRemarkLabelTv'");
    target.mRemarkLabelTv = finder.castView(view, R.id.ramark_label, "field 'mRemarkLabelTv'");
    view = finder.findRequiredView(source, R.id.receive_info_rl, "field 'mReceiveInfoRl'");
    target.mReceiveInfoRl = finder.castView(view, R.id.receive_info_rl, "field 'mReceiveInfoRl'");
    view = finder.findRequiredView(source, R.id.receive_info, "field 'mReceiveInfoTv'");
    target.mReceiveInfoTv = finder.castView(view, R.id.receive_info, "field 'mReceiveInfoTv'");
    view = finder.findRequiredView(source, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
    target.mLimitRangeRightArrow = finder.castView(view, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
    view = finder.findRequiredView(source, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
    target.mReceiveInfoRightArrow = finder.castView(view, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
    // Id and field name differ here (voucher_detail_btn_ll into mCouponDetailBtnLl); renaming
    // either side means changing both the id argument and the description.
    view = finder.findRequiredView(source, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
    target.mCouponDetailBtnLl = finder.castView(view, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
    view = finder.findRequiredView(source, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
    target.mCanUserDepositTipsTv = finder.castView(view, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
    view = finder.findRequiredView(source, R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'");
    target.mCouponLimitTipsTv = finder.castView(view, R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'");
    // These last four pairs appear in a different order from the field declarations, which is
    // harmless. A new bound view needs a pair here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.limit_store_rl, "field 'limitStoreRl'");
    target.limitStoreRl = finder.castView(view, R.id.limit_store_rl, "field 'limitStoreRl'");
    view = finder.findRequiredView(source, R.id.tv_gift_coupon_share, "field 'tvGiftCouponShare'");
    target.tvGiftCouponShare = finder.castView(view, R.id.tv_gift_coupon_share, "field 'tvGiftCouponShare'");
    view = finder.findRequiredView(source, R.id.tv_gift_coupon_exchange, "field 'tvGiftCouponExchange'");
    target.tvGiftCouponExchange = finder.castView(view, R.id.tv_gift_coupon_exchange, "field 'tvGiftCouponExchange'");
    view = finder.findRequiredView(source, R.id.gift_coupon_rl, "field 'giftCouponRl'");
    target.giftCouponRl = finder.castView(view, R.id.gift_coupon_rl, "field 'giftCouponRl'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity stops referencing its views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    // Any field added to bind but left out of this list keeps its view reference after unbind.
    target.mToolbar = null;
    target.limitRangeLabel = null;
    target.limitRangeRl = null;
    target.shareToFriendsRl = null;
    target.voucherDetailRootLl = null;
    target.mVoucherExplain = null;
    target.mCouponValueTv = null;
    target.mHeadImageIv = null;
    target.mQrCodeIv = null;
    target.mUseCouponTerminalTipsTv = null;
    target.mCouponCodeTv = null;
    target.mLimitTimeTv = null;
    target.mCouponFromTv = null;
    target.mLimitRangeTv = null;
    target.mDistanceTv = null;
    target.mRemarkTv = null;
    target.mRemarkLabelTv = null;
    target.mReceiveInfoRl = null;
    target.mReceiveInfoTv = null;
    target.mLimitRangeRightArrow = null;
    target.mReceiveInfoRightArrow = null;
    target.mCouponDetailBtnLl = null;
    target.mCanUserDepositTipsTv = null;
    target.mCouponLimitTipsTv = null;
    target.limitStoreRl = null;
    target.tvGiftCouponShare = null;
    target.tvGiftCouponExchange = null;
    target.giftCouponRl = null;
  }
}
