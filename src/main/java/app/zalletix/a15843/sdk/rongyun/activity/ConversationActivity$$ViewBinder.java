/*
 * Connects the chat screen's fields to its layout: bind looks up each of six views by resource id
 * in the given source and casts it into the matching field of the target activity, while unbind
 * clears those same fields. findRequiredView gets a field description to report when a view is
 * missing, so every one of these ids must exist in the inflated layout.
 */
package app.zalletix.a15843.sdk.rongyun.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rong_chat_target_name_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.rong_chat_target_name_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rong_chat_distance_tv, "field 'mTvPresenceStatus'");
    target.mTvPresenceStatus = finder.castView(view, R.id.rong_chat_distance_tv, "field 'mTvPresenceStatus'");
    view = finder.findRequiredView(source, R.id.rong_chat_phone_iv, "field 'mIvPhone'");
    target.mIvPhone = finder.castView(view, R.id.rong_chat_phone_iv, "field 'mIvPhone'");
    view = finder.findRequiredView(source, R.id.rong_chat_msg_tip_fl, "field 'mFlMsg'");
    target.mFlMsg = finder.castView(view, R.id.rong_chat_msg_tip_fl, "field 'mFlMsg'");
    view = finder.findRequiredView(source, R.id.rong_chat_message_count_tv, "field 'mTvMsgCount'");
    target.mTvMsgCount = finder.castView(view, R.id.rong_chat_message_count_tv, "field 'mTvMsgCount'");
  }

  /**
   * Nulls every field that bind set, so the activity drops its view references; the fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvPresenceStatus = null;
    target.mIvPhone = null;
    target.mFlMsg = null;
    target.mTvMsgCount = null;
  }
}
