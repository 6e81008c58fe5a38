/*
 * Binds the title text, short date text and container layout of a calendar date tab into
 * DateTabView's fields, and unbind sets the same three back to null. No click listeners are
 * attached here, so the tab's look changes only when code calls setSelected.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class DateTabView$$ViewBinder<T extends DateTabView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its description if view_date_tab lacks the id; DateTabView's
        // constructor inflates that layout just before binding.
        view = finder.findRequiredView(source, R.id.date_title_tv, "field 'dateTitleTv'");
        target.dateTitleTv = finder.castView(view, R.id.date_title_tv, "field 'dateTitleTv'");
        view = finder.findRequiredView(source, R.id.short_date_tv, "field 'shortDateTv'");
        target.shortDateTv = finder.castView(view, R.id.short_date_tv, "field 'shortDateTv'");
        view = finder.findRequiredView(source, R.id.date_llyt, "field 'dateLlyt'");
        target.dateLlyt = finder.castView(view, R.id.date_llyt, "field 'dateLlyt'");
    }

    @Override
    public void unbind(T target) {
        target.dateTitleTv = null;
        target.shortDateTv = null;
        target.dateLlyt = null;
    }
}
