/*
 * Connects the comment screen's fields to its layout for ButterKnife. bind looks up each view by
 * id in the given source, casts it to the field's type and stores it on the target. For the emoji
 * button and the send text it also installs a click listener that forwards to the target's
 * onViewClick. unbind sets all ten fields back to null, so bind must run before the fields are
 * read and unbind only once they are no longer needed.
 */
package app.zalletix.shop.view.comment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;

/**
 * The type bound limits T to the comment activity, so every assignment can write that activity's
 * package-private view fields directly.
 */
public class NewDynamicAllCommentActivity$$ViewBinder<T extends NewDynamicAllCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in the error that findRequiredView reports when
        // the id is absent from the layout. A removed or renamed id therefore fails at bind time
        // instead of showing up later as a null field.
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rcvDynamic = finder.castView((View) finder.findRequiredView(source, R.id.rcv_dynamic, "field 'rcvDynamic'"), R.id.rcv_dynamic, "field 'rcvDynamic'");
        target.srlDynamic = finder.castView((View) finder.findRequiredView(source, R.id.srl_dynamic, "field 'srlDynamic'"), R.id.srl_dynamic, "field 'srlDynamic'");
        View view;
        // This view is kept in a local because it is both stored in emojiIv and given a listener,
        // and the description mentions both uses.
        view = (View) finder.findRequiredView(source, R.id.emoji_iv, "field 'emojiIv' and method 'onViewClick'");
        target.emojiIv = finder.castView(view, R.id.emoji_iv, "field 'emojiIv'");
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.send_comment_tv, "field 'sendCommentTv' and method 'onViewClick'");
        target.sendCommentTv = finder.castView(view, R.id.send_comment_tv, "field 'sendCommentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.emojiFl = finder.castView((View) finder.findRequiredView(source, R.id.emoji_fl, "field 'emojiFl'"), R.id.emoji_fl, "field 'emojiFl'");
        target.dynamicPublishCommentLl = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'"), R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
        target.activityProductDetailLl = finder.castView((View) finder.findRequiredView(source, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'"), R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
        target.dynamicCommentContentEt = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'"), R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the views be collected after the activity is gone; the
        // activity's onDestroy triggers this through ButterKnife.unbind.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcvDynamic = null;
        target.srlDynamic = null;
        target.emojiIv = null;
        target.sendCommentTv = null;
        target.emojiFl = null;
        target.dynamicPublishCommentLl = null;
        target.activityProductDetailLl = null;
        target.dynamicCommentContentEt = null;
    }
}
