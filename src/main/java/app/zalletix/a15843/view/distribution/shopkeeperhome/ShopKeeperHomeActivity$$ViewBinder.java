/*
 * Wires the shop-keeper home layout into the activity's fields and sends taps to one handler, as a
 * ButterKnife view binder. bind looks up each required view by resource id in source through the
 * Finder, casts it to the field's declared type and assigns it on target. For clickable ids it
 * also installs a listener that passes the tapped view to target.clickBiz, which picks the action
 * from the view id. unbind later clears the same fields. bind must run after the layout exists in
 * source, and every id here must match a @Bind or @OnClick id on the activity.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets this binder serve the activity or a subclass; it writes fields directly on
 * target, so none of them can be private in the activity.
 */
public class ShopKeeperHomeActivity$$ViewBinder<T extends ShopKeeperHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; after each cast it still holds the view, so a
    // listener can be attached before the next lookup overwrites it.
    View view;
    // findRequiredView throws an exception that quotes the description string when the id is not
    // in the layout, so dropping any of these ids fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.shopkeeper_home_toolbar, "field 'mToolbar'");
    // castView converts the found View to the field's type; the description string only feeds the
    // error message if the view has an incompatible type.
    target.mToolbar = finder.castView(view, R.id.shopkeeper_home_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_toolbar_title_tv, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.shopkeeper_home_toolbar_title_tv, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_portrait_iv, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.shopkeeper_home_portrait_iv, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_keeper_name_tv, "field 'mTvKeeperName'");
    target.mTvKeeperName = finder.castView(view, R.id.shopkeeper_home_keeper_name_tv, "field 'mTvKeeperName'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_invite_code_tv, "field 'mTvInviteCode'");
    target.mTvInviteCode = finder.castView(view, R.id.shopkeeper_home_invite_code_tv, "field 'mTvInviteCode'");
    // This id fills a field and also carries a click handler, so its description names both, and
    // the listener goes on the same view object that was just cast.
    view = finder.findRequiredView(source, R.id.shopkeeper_home_invite_tv, "field 'mTvContactInvite' and method 'clickBiz'");
    target.mTvContactInvite = finder.castView(view, R.id.shopkeeper_home_invite_tv, "field 'mTvContactInvite'");
    // DebouncingOnClickListener drops a tap that arrives before the main thread has handled the
    // previous one, across all listeners of this kind, so a double tap opens one dialog or screen
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; every listener in this binder
        // calls the same clickBiz, which switches on p0's id.
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_sale_amount_this_month_tv, "field 'mTvSaleAmountThisMonth' and method 'clickBiz'");
    target.mTvSaleAmountThisMonth = finder.castView(view, R.id.shopkeeper_home_sale_amount_this_month_tv, "field 'mTvSaleAmountThisMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_accumulative_commission_tv, "field 'mTvAccumulateCommission'");
    target.mTvAccumulateCommission = finder.castView(view, R.id.shopkeeper_home_accumulative_commission_tv, "field 'mTvAccumulateCommission'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_waiting_settled_commission_tv, "field 'mTvWaitSetteledCommission'");
    target.mTvWaitSetteledCommission = finder.castView(view, R.id.shopkeeper_home_waiting_settled_commission_tv, "field 'mTvWaitSetteledCommission'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_enable_withdraw_commission_tv, "field 'mTvEnableWithDrawCommission'");
    target.mTvEnableWithDrawCommission = finder.castView(view, R.id.shopkeeper_home_enable_withdraw_commission_tv, "field 'mTvEnableWithDrawCommission'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_invite_reward_rl, "field 'mRlInviteReward'");
    target.mRlInviteReward = finder.castView(view, R.id.shopkeeper_home_invite_reward_rl, "field 'mRlInviteReward'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_single_award_root_cl, "field 'mClSingleAwardRoot'");
    target.mClSingleAwardRoot = finder.castView(view, R.id.shopkeeper_home_single_award_root_cl, "field 'mClSingleAwardRoot'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_single_award_bg_iv, "field 'mIvSingleBg'");
    target.mIvSingleBg = finder.castView(view, R.id.shopkeeper_home_single_award_bg_iv, "field 'mIvSingleBg'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_award_title_tv, "field 'mTvAwardTitle'");
    target.mTvAwardTitle = finder.castView(view, R.id.shopkeeper_home_award_title_tv, "field 'mTvAwardTitle'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_award_content_tv, "field 'mTvAwardContent'");
    target.mTvAwardContent = finder.castView(view, R.id.shopkeeper_home_award_content_tv, "field 'mTvAwardContent'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_2_award_root_ll, "field 'mLl2AwardRoot'");
    target.mLl2AwardRoot = finder.castView(view, R.id.shopkeeper_home_2_award_root_ll, "field 'mLl2AwardRoot'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_2_award_invite_keeper_title_tv, "field 'mTvInviteAwardTitle'");
    target.mTvInviteAwardTitle = finder.castView(view, R.id.shopkeeper_home_2_award_invite_keeper_title_tv, "field 'mTvInviteAwardTitle'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_2_award_invite_keeper_content_tv, "field 'mTvInviteAwardContent'");
    target.mTvInviteAwardContent = finder.castView(view, R.id.shopkeeper_home_2_award_invite_keeper_content_tv, "field 'mTvInviteAwardContent'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_2_award_open_vip_title_tv, "field 'mTvOpenVipAwardTitle'");
    target.mTvOpenVipAwardTitle = finder.castView(view, R.id.shopkeeper_home_2_award_open_vip_title_tv, "field 'mTvOpenVipAwardTitle'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_2_award_open_vip_content_tv, "field 'mTvOpenVipAwardContent'");
    target.mTvOpenVipAwardContent = finder.castView(view, R.id.shopkeeper_home_2_award_open_vip_content_tv, "field 'mTvOpenVipAwardContent'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_update_cv, "field 'mCardUpdateIntro'");
    target.mCardUpdateIntro = finder.castView(view, R.id.shopkeeper_home_update_cv, "field 'mCardUpdateIntro'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_promotion_condition_tip_tv, "field 'mTvPromotionConIntro'");
    target.mTvPromotionConIntro = finder.castView(view, R.id.shopkeeper_home_promotion_condition_tip_tv, "field 'mTvPromotionConIntro'");
    // The next-level card is both a field, whose visibility the activity toggles, and a click
    // target.
    view = finder.findRequiredView(source, R.id.shopkeeper_home_next_level_cv, "field 'mCardNextLevel' and method 'clickBiz'");
    target.mCardNextLevel = finder.castView(view, R.id.shopkeeper_home_next_level_cv, "field 'mCardNextLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    // RecyclerViews only receive their view here; the activity sets their layout managers and
    // adapters after binding.
    view = finder.findRequiredView(source, R.id.shopkeeper_home_promotion_intro_rv, "field 'mRvUpgradeIntro'");
    target.mRvUpgradeIntro = finder.castView(view, R.id.shopkeeper_home_promotion_intro_rv, "field 'mRvUpgradeIntro'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_keeper_compare_rv, "field 'mRvKeeperCmp'");
    target.mRvKeeperCmp = finder.castView(view, R.id.shopkeeper_home_keeper_compare_rv, "field 'mRvKeeperCmp'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_keeper_compare_tv, "field 'mTvKeeperCmp'");
    target.mTvKeeperCmp = finder.castView(view, R.id.shopkeeper_home_keeper_compare_tv, "field 'mTvKeeperCmp'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_privilege_rv, "field 'mRvPrivilege'");
    target.mRvPrivilege = finder.castView(view, R.id.shopkeeper_home_privilege_rv, "field 'mRvPrivilege'");
    // This container is the banner that the close icon hides in clickBiz.
    view = finder.findRequiredView(source, R.id.shopkeeper_home_bottom_download_dg_apk_rl, "field 'mRlBottomDownLoadDgApk'");
    target.mRlBottomDownLoadDgApk = finder.castView(view, R.id.shopkeeper_home_bottom_download_dg_apk_rl, "field 'mRlBottomDownLoadDgApk'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_bottom_tip_tv, "field 'mTvDownTip'");
    target.mTvDownTip = finder.castView(view, R.id.shopkeeper_home_bottom_tip_tv, "field 'mTvDownTip'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_bottom_dg_icon_iv, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.shopkeeper_home_bottom_dg_icon_iv, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_next_level_rl, "field 'mRlKeeperNextLevel'");
    target.mRlKeeperNextLevel = finder.castView(view, R.id.shopkeeper_home_next_level_rl, "field 'mRlKeeperNextLevel'");
    view = finder.findRequiredView(source, R.id.shopkeeper_home_keeper_compare_iv, "field 'mIvKeeperNextLevel'");
    target.mIvKeeperNextLevel = finder.castView(view, R.id.shopkeeper_home_keeper_compare_iv, "field 'mIvKeeperNextLevel'");
    // From here on the views are click targets only: each gets a listener but no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.shopkeeper_home_close_down_dg_apk_iv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_invite_code_copy_tv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_my_right_rl, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_bottom_download_tv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    // The three commission rows are clickable containers separate from the commission text views
    // bound above, so a tap anywhere in a row reaches clickBiz.
    view = finder.findRequiredView(source, R.id.shopkeeper_home_accumulative_commission_ll, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_enable_withdraw_commission_ll, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_waiting_settled_commission_ll, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_2_award_invite_keeper_root_rl, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopkeeper_home_2_award_open_vip_root_rl, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBiz(p0);
      }
    });
  }

  /**
   * unbind nulls exactly the fields bind assigned, in the same order, so the activity drops its
   * view references; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mIvPortrait = null;
    target.mTvKeeperName = null;
    target.mTvInviteCode = null;
    target.mTvContactInvite = null;
    target.mTvSaleAmountThisMonth = null;
    target.mTvAccumulateCommission = null;
    target.mTvWaitSetteledCommission = null;
    target.mTvEnableWithDrawCommission = null;
    target.mRlInviteReward = null;
    target.mClSingleAwardRoot = null;
    target.mIvSingleBg = null;
    target.mTvAwardTitle = null;
    target.mTvAwardContent = null;
    target.mLl2AwardRoot = null;
    target.mTvInviteAwardTitle = null;
    target.mTvInviteAwardContent = null;
    target.mTvOpenVipAwardTitle = null;
    target.mTvOpenVipAwardContent = null;
    target.mCardUpdateIntro = null;
    target.mTvPromotionConIntro = null;
    target.mCardNextLevel = null;
    target.mRvUpgradeIntro = null;
    target.mRvKeeperCmp = null;
    target.mTvKeeperCmp = null;
    target.mRvPrivilege = null;
    target.mRlBottomDownLoadDgApk = null;
    target.mTvDownTip = null;
    target.mIvLogo = null;
    target.mRlKeeperNextLevel = null;
    target.mIvKeeperNextLevel = null;
  }
}
