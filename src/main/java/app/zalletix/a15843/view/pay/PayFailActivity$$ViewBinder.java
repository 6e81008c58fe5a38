/*
 * Binds PayFailActivity's five view fields and its two button clicks to views looked up in the
 * given source, and clears the fields again on unbind. bind looks each id up with findRequiredView
 * and casts the result to the field's type. back_btn and goto_refund_btn are not stored in fields.
 * Each only gets a debouncing listener that forwards to onViewClicked, so the activity tells them
 * apart by view id.
 */
package app.zalletix.a15843.view.pay;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup, and the description string only names the field or
        // method for ButterKnife's error message when an id is absent.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recharge_fail_ll, "field 'rechargeFailLl'");
        target.rechargeFailLl = finder.castView(view, R.id.recharge_fail_ll, "field 'rechargeFailLl'");
        view = finder.findRequiredView(source, R.id.remind_tv, "field 'remindTv'");
        target.remindTv = finder.castView(view, R.id.remind_tv, "field 'remindTv'");
        view = finder.findRequiredView(source, R.id.balance_pay_fail_ll, "field 'balancePayFailLl'");
        target.balancePayFailLl = finder.castView(view, R.id.balance_pay_fail_ll, "field 'balancePayFailLl'");
        // The back button has no field, so only a listener is attached; DebouncingOnClickListener
        // ignores a click that follows another too closely, which keeps a double tap from running
        // onViewClicked twice.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.goto_refund_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields are cleared; the click listeners set in bind stay on their views.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rechargeFailLl = null;
        target.remindTv = null;
        target.balancePayFailLl = null;
    }
}
