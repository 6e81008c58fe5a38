/*
 * Connects CommentReplyActivity's four view fields to views in its layout. bind looks up each view
 * by id in source and casts it to the field's type, and unbind clears the fields again. bind has
 * to run after the layout exists.
 */
package app.zalletix.shop.view.comment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentReplyActivity$$ViewBinder<T extends CommentReplyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name when an id is missing, so all four views
     * must be present in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.comment_reply_recy, "field 'mRecycleView'");
        target.mRecycleView = (RecyclerView) finder.castView(view, R.id.comment_reply_recy, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mRecycleView = null;
        target.mRefreshLayout = null;
    }
}
