/*
 * Wires KickOutDialog's views. bind looks up each required view by id in source and stores the
 * title, line and cancel views in the target's fields. It also attaches a debounced listener on
 * dialog_confirm_tv that calls onViewClicked. unbind clears the three fields.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KickOutDialog$$ViewBinder<T extends KickOutDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing, so the dialog_confirm layout must hold all
        // four ids.
        view = finder.findRequiredView(source, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
        target.dialogConfirmTitle = finder.castView(view, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = view;
        view = finder.findRequiredView(source, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
        target.dialogConfirmCancelTv = finder.castView(view, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
        // The confirm view is kept in no field, only its listener; unbind leaves that listener in
        // place.
        view = finder.findRequiredView(source, R.id.dialog_confirm_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.dialogConfirmTitle = null;
        target.tvLine = null;
        target.dialogConfirmCancelTv = null;
    }
}
