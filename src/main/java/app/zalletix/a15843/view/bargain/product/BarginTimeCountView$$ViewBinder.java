/*
 * Wires the four countdown TextViews of a BarginTimeCountView to their layout ids through
 * ButterKnife's Finder, and clears them again on unbind.
 */
package app.zalletix.a15843.view.bargain.product;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BarginTimeCountView$$ViewBinder<T extends BarginTimeCountView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each of the four ids must exist in the inflated layout, since findRequiredView fails
        // otherwise; the quoted field name is the one its failure message reports.
        target.tvHour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'"), R.id.tv_hour, "field 'tvHour'");
        target.tvMinute = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'"), R.id.tv_minute, "field 'tvMinute'");
        target.tvSecond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'"), R.id.tv_second, "field 'tvSecond'");
        target.tvMs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ms, "field 'tvMs'"), R.id.tv_ms, "field 'tvMs'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the view references are gone, so the target must not touch these fields
        // until bound again.
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvMs = null;
    }
}
