/*
 * Binds the six views of HomeGuiderInviteDialog by resource id in bind() and clears the same six
 * fields in unbind(). Each findRequiredView call carries the field's description, so a layout that
 * lacks one of the ids fails during bind with a message naming that field instead of leaving the
 * field null. castView then converts the found view to the field's declared type. The target's
 * fields are package-private, so this binder must stay in the same package.
 */
package app.zalletix.a15843.view.distribution;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class HomeGuiderInviteDialog$$ViewBinder<T extends HomeGuiderInviteDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called in the dialog's constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle1 = finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'mTvTitleHint'");
    target.mTvTitleHint = finder.castView(view, R.id.tv_title_hint, "field 'mTvTitleHint'");
    view = finder.findRequiredView(source, R.id.iv_invite_bg, "field 'mIvInviteBg'");
    target.mIvInviteBg = finder.castView(view, R.id.iv_invite_bg, "field 'mIvInviteBg'");
    view = finder.findRequiredView(source, R.id.close_iv, "field 'mCloseIv'");
    target.mCloseIv = finder.castView(view, R.id.close_iv, "field 'mCloseIv'");
    view = finder.findRequiredView(source, R.id.tv_go_invite, "field 'mTvGoInvite'");
    target.mTvGoInvite = finder.castView(view, R.id.tv_go_invite, "field 'mTvGoInvite'");
  }

  /**
   * Drops every view reference bound above, so the dialog no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTvTitleHint = null;
    target.mIvInviteBg = null;
    target.mCloseIv = null;
    target.mTvGoInvite = null;
  }
}
