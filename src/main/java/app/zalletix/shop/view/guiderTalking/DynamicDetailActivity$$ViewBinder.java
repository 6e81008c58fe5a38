/*
 * Connects the detail screen's layout views to its fields. bind looks up each required view by
 * resource id in the source, casts it to the field's type and assigns it on the target. unbind
 * sets the same ten fields back to null. The activity reaches unbind through ButterKnife.unbind in
 * its onDestroy.
 */
package app.zalletix.shop.view.guiderTalking;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the inflated layout, so all ten ids must be
   * present. The string argument is the field description that ButterKnife puts into that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
    target.rcvDynamicDetail = finder.castView(view, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
    view = finder.findRequiredView(source, R.id.emoji_iv, "");
    target.emojiIv = finder.castView(view, R.id.emoji_iv, "");
    view = finder.findRequiredView(source, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    target.dynamicCommentContentEt = finder.castView(view, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    view = finder.findRequiredView(source, R.id.send_comment_tv, "field 'sendCommentTv'");
    target.sendCommentTv = finder.castView(view, R.id.send_comment_tv, "field 'sendCommentTv'");
    view = finder.findRequiredView(source, R.id.emoji_fl, "");
    target.emojiFl = finder.castView(view, R.id.emoji_fl, "");
    view = finder.findRequiredView(source, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    target.dynamicPublishCommentLl = finder.castView(view, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    target.activityProductDetailLl = finder.castView(view, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
  }

  /**
   * Clears exactly the fields that bind assigned, so a destroyed activity keeps no references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvDynamicDetail = null;
    target.emojiIv = null;
    target.dynamicCommentContentEt = null;
    target.sendCommentTv = null;
    target.emojiFl = null;
    target.dynamicPublishCommentLl = null;
    target.activityProductDetailLl = null;
  }
}
