/*
 * Connects the invite-code screen's widget fields to their views and disconnects them again. bind
 * looks up each of ten view ids in the given source and casts the result into the matching field
 * of the target. unbind sets the same ten fields back to null, so the activity holds no views
 * afterwards.
 */
package app.zalletix.a15843.view.distribution.invitecode;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.customView.VerificationCodeView;

import butterknife.ButterKnife;

/**
 * Typed on T so each cast can be assigned straight into the activity's package-visible widget
 * fields.
 */
public class WriteInviteCodeActivity$$ViewBinder<T extends WriteInviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a holder for each lookup before its cast. The string passed with each id names the
    // field, for ButterKnife's error message when a required view is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.invitation_code_explain_iv, "field 'mInvitationCodeExplainIv'");
    target.mInvitationCodeExplainIv = finder.castView(view, R.id.invitation_code_explain_iv, "field 'mInvitationCodeExplainIv'");
    view = finder.findRequiredView(source, R.id.icv, "field 'mCodeView'");
    target.mCodeView = finder.castView(view, R.id.icv, "field 'mCodeView'");
    view = finder.findRequiredView(source, R.id.bind_inviter, "field 'mBindInviter'");
    target.mBindInviter = finder.castView(view, R.id.bind_inviter, "field 'mBindInviter'");
    view = finder.findRequiredView(source, R.id.recommend_ll, "field 'mRecommendLl'");
    target.mRecommendLl = finder.castView(view, R.id.recommend_ll, "field 'mRecommendLl'");
    view = finder.findRequiredView(source, R.id.wechat_num_tv, "field 'mWechatNumTv'");
    target.mWechatNumTv = finder.castView(view, R.id.wechat_num_tv, "field 'mWechatNumTv'");
    view = finder.findRequiredView(source, R.id.copy_wechat_num_tv, "field 'mCopyWechatNumTv'");
    target.mCopyWechatNumTv = finder.castView(view, R.id.copy_wechat_num_tv, "field 'mCopyWechatNumTv'");
    view = finder.findRequiredView(source, R.id.wechat_ll, "field 'mWechatLl'");
    target.mWechatLl = finder.castView(view, R.id.wechat_ll, "field 'mWechatLl'");
    view = finder.findRequiredView(source, R.id.no_inviter, "field 'mNoInviter'");
    target.mNoInviter = finder.castView(view, R.id.no_inviter, "field 'mNoInviter'");
    view = finder.findRequiredView(source, R.id.tv_wechat_num_hint, "field 'mWechatNumHintTv'");
    target.mWechatNumHintTv = finder.castView(view, R.id.tv_wechat_num_hint, "field 'mWechatNumHintTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added to bind needs a matching line
    // here.
    target.mToolbar = null;
    target.mInvitationCodeExplainIv = null;
    target.mCodeView = null;
    target.mBindInviter = null;
    target.mRecommendLl = null;
    target.mWechatNumTv = null;
    target.mCopyWechatNumTv = null;
    target.mWechatLl = null;
    target.mNoInviter = null;
    target.mWechatNumHintTv = null;
  }
}
