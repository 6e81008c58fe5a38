/*
 * Connects each view field of the invite-guider screen to its view in the layout, and disconnects
 * them again. bind looks up each id through the ButterKnife Finder, which fails if a required view
 * is missing, then casts it to the field's declared type. unbind clears the same thirteen fields
 * so the activity no longer holds its views once it is torn down.
 */
package app.zalletix.a15843.view.distribution.inviteguider;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;

/**
 * ButterKnife looks up this binder for InviteGuiderActivity and its subclasses, which is why the
 * fields it writes cannot be private in the activity.
 */
public class InviteGuiderActivity$$ViewBinder<T extends InviteGuiderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each value is only held long enough to be cast
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView infers the target type from the field it is assigned to, so a layout view of
    // another class fails here rather than later.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mIvTip'");
    target.mIvTip = finder.castView(view, R.id.toolbar_right_iv, "field 'mIvTip'");
    view = finder.findRequiredView(source, R.id.invite_guider_rolling_view, "field 'mRollingCarouselView'");
    target.mRollingCarouselView = finder.castView(view, R.id.invite_guider_rolling_view, "field 'mRollingCarouselView'");
    view = finder.findRequiredView(source, R.id.invite_guider_to_be_tv, "field 'mTvTobe'");
    target.mTvTobe = finder.castView(view, R.id.invite_guider_to_be_tv, "field 'mTvTobe'");
    view = finder.findRequiredView(source, R.id.invite_guider_invite_intro_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.invite_guider_invite_intro_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.invite_guider_process_tip_2_tv, "field 'mTvProcessMidTips'");
    target.mTvProcessMidTips = finder.castView(view, R.id.invite_guider_process_tip_2_tv, "field 'mTvProcessMidTips'");
    view = finder.findRequiredView(source, R.id.invite_guider_process_tip_3_tv, "field 'mTvProcessTips'");
    target.mTvProcessTips = finder.castView(view, R.id.invite_guider_process_tip_3_tv, "field 'mTvProcessTips'");
    view = finder.findRequiredView(source, R.id.invite_guider_invite_tip_tv, "field 'mTvSubTitle'");
    target.mTvSubTitle = finder.castView(view, R.id.invite_guider_invite_tip_tv, "field 'mTvSubTitle'");
    // This id is bound as a ConstraintLayout because the activity shows and hides this whole card
    // as one unit.
    view = finder.findRequiredView(source, R.id.invite_guider_card_cl, "field 'mClLifeProfit'");
    target.mClLifeProfit = finder.castView(view, R.id.invite_guider_card_cl, "field 'mClLifeProfit'");
    view = finder.findRequiredView(source, R.id.invite_guider_invite_title_tv, "field 'mTvInviteTitle'");
    target.mTvInviteTitle = finder.castView(view, R.id.invite_guider_invite_title_tv, "field 'mTvInviteTitle'");
    view = finder.findRequiredView(source, R.id.invite_guider_invite_subtitle_tv, "field 'mTvInviteSubTitle'");
    target.mTvInviteSubTitle = finder.castView(view, R.id.invite_guider_invite_subtitle_tv, "field 'mTvInviteSubTitle'");
    view = finder.findRequiredView(source, R.id.invite_guider_invite_tv, "field 'mTvInviteGuider'");
    target.mTvInviteGuider = finder.castView(view, R.id.invite_guider_invite_tv, "field 'mTvInviteGuider'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mIvTip = null;
    target.mRollingCarouselView = null;
    target.mTvTobe = null;
    target.mTvTitle = null;
    target.mTvProcessMidTips = null;
    target.mTvProcessTips = null;
    target.mTvSubTitle = null;
    target.mClLifeProfit = null;
    target.mTvInviteTitle = null;
    target.mTvInviteSubTitle = null;
    target.mTvInviteGuider = null;
  }
}
