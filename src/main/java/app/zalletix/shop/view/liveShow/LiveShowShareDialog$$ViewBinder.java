/*
 * Binds LiveShowShareDialog's views. The WeChat row becomes both a field and a click source, the
 * download row is a field only, and the poster row and close icon are looked up only to receive
 * clicks. Each listener forwards the tapped view to onViewClicked, which switches on its id.
 * unbind nulls the two fields.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowShareDialog$$ViewBinder<T extends LiveShowShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type throws here, naming the field or method it was
        // meant for.
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_wechat_dialog, "field 'mLlShortVideoWechatDialog' and method 'onViewClicked'");
        target.mLlShortVideoWechatDialog = (LinearLayout) finder.castView(view, R.id.ll_short_video_wechat_dialog, "field 'mLlShortVideoWechatDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The download row gets no click handler; the dialog only hides it.
        target.mLlShortVideoDownloadDialog = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_short_video_download_dialog, "field 'mLlShortVideoDownloadDialog'"), R.id.ll_short_video_download_dialog, "field 'mLlShortVideoDownloadDialog'");
        // These two views have no fields, so unbind leaves them untouched.
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_poster_dialog, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_short_video_download_dialog_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLlShortVideoWechatDialog = null;
        target.mLlShortVideoDownloadDialog = null;
    }
}
