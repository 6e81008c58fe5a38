/*
 * Sets the fragment's single VideoLayout field from the required view with id video_layout when
 * binding, and sets it to null on unbind.
 */
package app.zalletix.a15843.view.video;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ViVideoFragment$$ViewBinder<T extends ViVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mVideoLayout = (VideoLayout) finder.castView((View) finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'"), R.id.video_layout, "field 'mVideoLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mVideoLayout = null;
    }
}
