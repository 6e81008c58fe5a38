/*
 * Binds the duration TextView of a ProDetailVideoPlayUI from the inflated layout by id as a
 * required view, and unbind clears it to null.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ProDetailVideoPlayUI$$ViewBinder<T extends ProDetailVideoPlayUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.timeTv = finder.castView((View) finder
                .findRequiredView(source, R.id.iv_video_time, "field 'timeTv'"),
                R.id.iv_video_time, "field 'timeTv'");
    }

    @Override
    public void unbind(T target) {
        target.timeTv = null;
    }
}
