/*
 * Binds a LiveShowPreviewDetailTitleView to the views of its inflated layout. bind looks up each
 * required view by id, casts it into the matching field of the target, and sends taps on the play
 * icon and the share text to the target's onClick. unbind only sets every bound field back to
 * null, so the target drops its view references after teardown.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.video.VideoLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.view.imageview.SquareImageView;

/**
 * T is bounded to the preview title view, so the binder can write its package-private fields and
 * call its onClick directly.
 */
public class LiveShowPreviewDetailTitleView$$ViewBinder<T extends LiveShowPreviewDetailTitleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent, and
        // castView throws when the view has a different type. A layout change therefore fails here
        // rather than as a later null.
        target.ivLiveShowPreview = (SquareImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_show_preview, "field 'ivLiveShowPreview'"), R.id.iv_live_show_preview, "field 'ivLiveShowPreview'");
        target.vlLiveShowPreview = (VideoLayout) finder.castView((View) finder.findRequiredView(source, R.id.vl_live_show_preview, "field 'vlLiveShowPreview'"), R.id.vl_live_show_preview, "field 'vlLiveShowPreview'");
        target.tvLiveShowPreviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_show_preview_title, "field 'tvLiveShowPreviewTitle'"), R.id.tv_live_show_preview_title, "field 'tvLiveShowPreviewTitle'");
        target.llLiveShowPreviewTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_show_preview_title, "field 'llLiveShowPreviewTitle'"), R.id.ll_live_show_preview_title, "field 'llLiveShowPreviewTitle'");
        target.ivLiveShowPreviewUser = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_show_preview_user, "field 'ivLiveShowPreviewUser'"), R.id.iv_live_show_preview_user, "field 'ivLiveShowPreviewUser'");
        target.tvLiveShowPreviewName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_show_preview_name, "field 'tvLiveShowPreviewName'"), R.id.tv_live_show_preview_name, "field 'tvLiveShowPreviewName'");
        target.llLiveShowUser = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_show_user, "field 'llLiveShowUser'"), R.id.ll_live_show_user, "field 'llLiveShowUser'");
        target.tvLiveShowPreviewDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_show_preview_describe, "field 'tvLiveShowPreviewDescribe'"), R.id.tv_live_show_preview_describe, "field 'tvLiveShowPreviewDescribe'");
        View view;
        // The play icon is both a field and a click source, so one lookup serves both the cast and
        // the listener.
        view = (View) finder.findRequiredView(source, R.id.iv_live_show_preview_play, "field 'ivLiveShowPreviewPlay' and method 'onClick'");
        target.ivLiveShowPreviewPlay = (ImageView) finder.castView(view, R.id.iv_live_show_preview_play, "field 'ivLiveShowPreviewPlay'");
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous
        // one is handled. It forwards the tapped view, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The share text has no field and is looked up only to attach the click handler, which is
        // why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_live_show_preview_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the nine fields are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.ivLiveShowPreview = null;
        target.vlLiveShowPreview = null;
        target.tvLiveShowPreviewTitle = null;
        target.llLiveShowPreviewTitle = null;
        target.ivLiveShowPreviewUser = null;
        target.tvLiveShowPreviewName = null;
        target.llLiveShowUser = null;
        target.tvLiveShowPreviewDescribe = null;
        target.ivLiveShowPreviewPlay = null;
    }
}
