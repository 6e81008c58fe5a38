/*
 * Wires SystemMsgActivity's view fields and click handlers to its inflated layout, following
 * ButterKnife's ViewBinder contract. bind runs first: it looks up each required view by id, casts
 * it to the field's type and assigns it. It then attaches debounced click listeners to three
 * views, all forwarding to the same target.onClick, which has to tell them apart by view id.
 * unbind later clears the nine fields so the activity drops its view references.
 */
package app.zalletix.a15843.view.message;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import app.zalletix.shop.view.customView.SlideRecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded to SystemMsgActivity so the binder can write the activity's view fields directly,
 * which means those fields cannot be private.
 */
public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, and castView fails when the view's class does not match the field's declared
        // type.
        target.tvMessageSystemCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_system_count, "field 'tvMessageSystemCount'"), R.id.tv_message_system_count, "field 'tvMessageSystemCount'");
        target.unreadMessageCenter = finder.castView((View) finder.findRequiredView(source, R.id.unread_message_center, "field 'unreadMessageCenter'"), R.id.unread_message_center, "field 'unreadMessageCenter'");
        target.rlMessageService = finder.castView((View) finder.findRequiredView(source, R.id.rl_message_service, "field 'rlMessageService'"), R.id.rl_message_service, "field 'rlMessageService'");
        target.tvMessageCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_comment_count, "field 'tvMessageCommentCount'"), R.id.tv_message_comment_count, "field 'tvMessageCommentCount'");
        target.llMenu = finder.castView((View) finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'"), R.id.ll_menu, "field 'llMenu'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mainEx = finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'"), R.id.main_ex, "field 'mainEx'");
        target.mainLayout = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
        // One local is reused for the three click targets; these views are not kept as fields on
        // the activity.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_message_service, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_message_comment, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_message_system, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvMessageSystemCount = null;
        target.unreadMessageCenter = null;
        target.rlMessageService = null;
        target.tvMessageCommentCount = null;
        target.llMenu = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.mainEx = null;
        target.mainLayout = null;
    }
}
