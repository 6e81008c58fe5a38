/*
 * Binds the refund screen's submit button, its three section views and its toolbar into the
 * activity's fields, and wires the submit button's click to onViewClicked. unbind clears the same
 * five fields, so the activity must not touch them after it runs.
 */
package app.zalletix.shop.view.storeService.refund;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceRefundApplyActivity$$ViewBinder<T extends ServiceRefundApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so the
        // layout and this field list must stay in step.
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        // The listener is attached before the local variable is reused for the next lookup; the
        // debouncing wrapper drops rapid repeat taps, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.code_main_view, "field 'codeMainView'");
        target.codeMainView = finder.castView(view, R.id.code_main_view, "field 'codeMainView'");
        view = finder.findRequiredView(source, R.id.method_main_view, "field 'methodMainView'");
        target.methodMainView = finder.castView(view, R.id.method_main_view, "field 'methodMainView'");
        view = finder.findRequiredView(source, R.id.reason_main_view, "field 'reasonMainView'");
        target.reasonMainView = finder.castView(view, R.id.reason_main_view, "field 'reasonMainView'");
        // The toolbar is bound too, because setupImmersionBar uses it from setupRefundViews.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in the activity's onDestroy, after the section views have
        // already been released.
        target.submitBtn = null;
        target.codeMainView = null;
        target.methodMainView = null;
        target.reasonMainView = null;
        target.toolbar = null;
    }
}
