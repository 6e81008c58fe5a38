/*
 * Binds the close icon and calendar list of the day picker dialog into its fields and wires the
 * close icon's click to onViewClicked, which dismisses the dialog; unbind nulls both fields.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DayPickerDialog$$ViewBinder<T extends DayPickerDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
        // The debouncing listener ignores rapid repeat taps and calls the dialog's no-argument
        // onViewClicked without passing the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.calendar_rv, "field 'calendarRv'");
        target.calendarRv = finder.castView(view, R.id.calendar_rv, "field 'calendarRv'");
    }

    @Override
    public void unbind(T target) {
        target.closeIv = null;
        target.calendarRv = null;
    }
}
