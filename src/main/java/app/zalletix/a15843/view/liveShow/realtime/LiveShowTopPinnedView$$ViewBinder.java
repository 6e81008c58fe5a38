/*
 * Wires the top bar's close and share icons to onViewClicked, each through a
 * DebouncingOnClickListener so rapid repeat taps are dropped. The binder stores no fields, so
 * unbind has nothing to clear.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowTopPinnedView$$ViewBinder<T extends LiveShowTopPinnedView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both clicks go to the same handler, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
