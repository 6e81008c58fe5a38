/*
 * Binds the activity's toolbar, list and right toolbar icon to its fields and routes clicks on
 * that icon to onViewClicked. A missing view id fails when binding. unbind clears the three
 * fields.
 */
package app.zalletix.shop.view.group.deatil;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupOnDetailNewActivity$$ViewBinder<T extends GroupOnDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.main_rv, "field 'mainRv'");
        target.mainRv = finder.castView(view, R.id.main_rv, "field 'mainRv'");
        // The same lookup serves both the field and the click handler, so the error text names
        // both.
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of taps starts
        // only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the target from holding views after unbinding.
        target.toolbar = null;
        target.mainRv = null;
        target.toolbarRightIv = null;
    }
}
