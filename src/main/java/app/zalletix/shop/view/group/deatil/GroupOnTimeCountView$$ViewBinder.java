/*
 * Binds the countdown's hour, minute, second and millisecond text views to the view's fields.
 * Binding fails if the inflated layout lacks any of them, and unbind clears all four fields.
 */
package app.zalletix.shop.view.group.deatil;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class GroupOnTimeCountView$$ViewBinder<T extends GroupOnTimeCountView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
        target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.tv_ms, "field 'tvMs'");
        target.tvMs = finder.castView(view, R.id.tv_ms, "field 'tvMs'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the view no longer holds the text views.
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvMs = null;
    }
}
