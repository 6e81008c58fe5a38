/*
 * Wires the splash activity's ad image and countdown label from the inflated layout into the
 * activity's fields, and routes their clicks to its ad handlers. unbind clears both fields so the
 * views are not held after teardown.
 */
package app.zalletix.a15843.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppIndexingWelcomeActivity$$ViewBinder<T extends AppIndexingWelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error ButterKnife raises if the layout lacks
        // this id, so renaming the field or handler means updating it here too.
        view = finder.findRequiredView(source, R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
        target.welcomeAdIv = finder.castView(view, R.id.welcome_ad_iv, "field 'welcomeAdIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
        target.adCountDownTv = finder.castView(view, R.id.ad_count_down_tv, "field 'adCountDownTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipAdClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.welcomeAdIv = null;
        target.adCountDownTv = null;
    }
}
