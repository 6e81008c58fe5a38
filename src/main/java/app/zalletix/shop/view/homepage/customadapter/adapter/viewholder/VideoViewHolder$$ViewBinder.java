/*
 * Connects VideoViewHolder's annotated fields to the views of its layout. bind looks up each id in
 * the source view, casts the view to the field's type and assigns it, and unbind sets all nine of
 * those fields back to null. The holder's fields are package-private, so this class, which is in
 * the same package, can write them directly.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.video.VideoLayout;

import butterknife.ButterKnife;

public class VideoViewHolder$$ViewBinder<T extends VideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRlHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.module_head_rl,
                "field 'mRlHead'"), R.id.module_head_rl,
                "field 'mRlHead'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.module_title_tv, "field 'mTvTitle'"), R.id.module_title_tv,
                "field 'mTvTitle'");
        target.mIvIcon = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.module_icon_iv, "field 'mIvIcon'"), R.id.module_icon_iv,
                "field 'mIvIcon'");
        target.mVlMain = (VideoLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.video_modular_video_layout, "field 'mVlMain'"), R.id.video_modular_video_layout,
                "field 'mVlMain'");
        target.mIvMoreArrow = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.jiantou, "field 'mIvMoreArrow'"), R.id.jiantou,
                "field 'mIvMoreArrow'");
        target.mFlVideoContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.video_container_fl, "field 'mFlVideoContainer'"), R.id.video_container_fl,
                "field 'mFlVideoContainer'");
        target.mTvErrorTip = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_io_error, "field 'mTvErrorTip'"), R.id.tv_io_error,
                "field 'mTvErrorTip'");
        target.mIvCoverStopAndPlay = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.cover_stop_play, "field 'mIvCoverStopAndPlay'"), R.id.cover_stop_play,
                "field 'mIvCoverStopAndPlay'");
        target.mIvCover = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.cover_image, "field 'mIvCover'"), R.id.cover_image,
                "field 'mIvCover'");
    }

    /**
     * After this runs, the holder's pauseVideo, resumeVideo, stopVideo and releaseVideo find
     * mVlMain null and do nothing.
     */
    @Override
    public void unbind(T target) {
        target.mRlHead = null;
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mVlMain = null;
        target.mIvMoreArrow = null;
        target.mFlVideoContainer = null;
        target.mTvErrorTip = null;
        target.mIvCoverStopAndPlay = null;
        target.mIvCover = null;
    }
}
