/*
 * Copies each view of the message detail layout into the matching package-visible field of
 * MyMsgDetailActivity, and clears those fields again. bind looks up every view by resource id on
 * the given source, checks its type and assigns it, while unbind nulls the same thirteen fields.
 * Each field assigned here needs a matching @Bind field in the activity, so adding or renaming a
 * bound view means changing both places.
 */
package app.zalletix.a15843.view.message;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * The type bound on T lets one binder serve MyMsgDetailActivity or any subclass, since it writes
 * only fields declared in MyMsgDetailActivity.
 */
public class MyMsgDetailActivity$$ViewBinder<T extends MyMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, and castView does the same when the view has another type, so a layout missing
        // any of these ids stops binding at that line.
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'"), R.id.textTitle, "field 'textTitle'");
        target.textDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textDate, "field 'textDate'"), R.id.textDate, "field 'textDate'");
        target.textSource = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textSource, "field 'textSource'"), R.id.textSource, "field 'textSource'");
        target.textContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textContent, "field 'textContent'"), R.id.textContent, "field 'textContent'");
        target.feedBackContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_my_msg_detail_feed_back_content_tv, "field 'feedBackContentTv'"), R.id.activity_my_msg_detail_feed_back_content_tv, "field 'feedBackContentTv'");
        target.feedBackTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.feed_back_time_tv, "field 'feedBackTimeTv'"), R.id.feed_back_time_tv, "field 'feedBackTimeTv'");
        target.feedBackContentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_my_msg_detail_feed_back_content_ll, "field 'feedBackContentLl'"), R.id.activity_my_msg_detail_feed_back_content_ll, "field 'feedBackContentLl'");

        // textMsgContent, tvCheck and llytMyMsgDetailContent form the clickable content section
        // that the detail callback shows for message types 2, 3, 9 and 10.
        target.textMsgContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mymsgdetailcontent, "field 'textMsgContent'"), R.id.tv_mymsgdetailcontent, "field 'textMsgContent'");
        target.tvCheck = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'"), R.id.tv_check, "field 'tvCheck'");
        target.llytMyMsgDetailContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_my_msg_detail_content, "field 'llytMyMsgDetailContent'"), R.id.llyt_my_msg_detail_content, "field 'llytMyMsgDetailContent'");
        target.layoutLoginInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_login_info, "field 'layoutLoginInfo'"), R.id.layout_login_info, "field 'layoutLoginInfo'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its views once it is unbound, so
        // code that runs after unbind finds these fields null.
        target.toolbarTitle = null;
        target.mToolbar = null;
        target.textTitle = null;
        target.textDate = null;
        target.textSource = null;
        target.textContent = null;
        target.feedBackContentTv = null;
        target.feedBackTimeTv = null;
        target.feedBackContentLl = null;
        target.textMsgContent = null;
        target.tvCheck = null;
        target.llytMyMsgDetailContent = null;
        target.layoutLoginInfo = null;
    }
}
