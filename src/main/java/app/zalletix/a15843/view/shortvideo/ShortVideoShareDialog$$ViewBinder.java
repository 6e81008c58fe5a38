/*
 * Wires the four clickable views of the share dialog layout to ShortVideoShareDialog.onClick,
 * which then dispatches on the view id. Each view is looked up as required, so a layout without
 * one of these ids fails at bind time with a message naming onClick, instead of silently losing
 * the click.
 */
package app.zalletix.a15843.view.shortvideo;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoShareDialog$$ViewBinder<T extends app.zalletix.a15843.view.shortvideo.ShortVideoShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each listener is a DebouncingOnClickListener, so a rapid second tap on any of these
        // views is dropped before it reaches onClick.
        view = finder.findRequiredView(source, R.id.ll_short_video_wechat_dialog, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.ll_short_video_poster_dialog, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.ll_short_video_download_dialog, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.iv_short_video_download_dialog_close, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onClick(p0);
              }
            });
    }

    /**
     * Nothing is cleared on unbind because bind assigns no fields on the target; the listeners
     * live on the views themselves.
     */
    @Override
    public void unbind(T target) {
    }
}
