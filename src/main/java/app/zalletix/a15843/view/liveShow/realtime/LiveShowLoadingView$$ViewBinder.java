/*
 * Binds the background, message and progress views of a LiveShowLoadingView by resource id and
 * clears them on unbind. It is reached through the ButterKnife.bind and unbind calls in that view.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowLoadingView$$ViewBinder<T extends LiveShowLoadingView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a missing id in the loading layout fails binding with an
        // error naming the field.
        target.mBgIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.live_show_loading_bg_iv, "field 'mBgIv'"),
                R.id.live_show_loading_bg_iv, "field 'mBgIv'");
        target.mLoadingTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_show_loading_tv, "field 'mLoadingTv'"),
                R.id.live_show_loading_tv, "field 'mLoadingTv'");
        target.mProgressIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.layout_live_show_progress_iv, "field 'mProgressIv'"),
                R.id.layout_live_show_progress_iv, "field 'mProgressIv'");
    }

    @Override
    public void unbind(T target) {
        // After this, the view's show, hide and loadBackground must not be called until it is
        // bound again.
        target.mBgIv = null;
        target.mLoadingTv = null;
        target.mProgressIv = null;
    }
}
