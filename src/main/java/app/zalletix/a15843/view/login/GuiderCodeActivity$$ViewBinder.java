/*
 * Binds the six views of the invite-code screen into a GuiderCodeActivity, and unbinds them. bind
 * looks up each view by resource id in the source, casts it and stores it in the matching target
 * field. The toolbar's right image also gets a click listener that calls target.onViewClicked().
 * unbind nulls the same six fields.
 */
package app.zalletix.a15843.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuiderCodeActivity$$ViewBinder<T extends GuiderCodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method, because this one view
        // fills a field and also gets a listener.
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the scanner
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // These views are only bound to fields and get no listeners.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
        target.llytInput = finder.castView((View) finder.findRequiredView(source, R.id.llyt_input, "field 'llytInput'"), R.id.llyt_input, "field 'llytInput'");
        target.tvMsg = finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Called through ButterKnife.unbind from onDestroy, so the destroyed activity no longer
        // holds its views.
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.tvInfo = null;
        target.llytInput = null;
        target.tvMsg = null;
        target.toolbarTitle = null;
    }
}
