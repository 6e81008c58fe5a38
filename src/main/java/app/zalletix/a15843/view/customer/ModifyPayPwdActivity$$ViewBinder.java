/*
 * Wires ModifyPayPwdActivity's views into its fields and sends clicks on the verify button, the
 * eye icon and the confirm button to one onViewClicked handler, which tells them apart by view id.
 * Every lookup is required, so bind fails on any id the inflated layout lacks. unbind nulls the
 * same fields.
 */
package app.zalletix.a15843.view.customer;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyPayPwdActivity$$ViewBinder<T extends ModifyPayPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.modifyPwdTv = finder.castView(finder.findRequiredView(source, R.id.modify_pwd_tv, "field 'modifyPwdTv'"), R.id.modify_pwd_tv, "field 'modifyPwdTv'");
        target.verifyCet = finder.castView(finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'"), R.id.verify_cet, "field 'verifyCet'");
        // One variable serves all three clickable views: each is kept as a plain View to attach
        // the listener, and is cast separately to the field's widget type.
        View view;
        view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
        target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
        // DebouncingOnClickListener filters out clicks that come in quick succession before it
        // passes the view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newPwdCet = finder.castView(finder.findRequiredView(source, R.id.new_pwd_cet, "field 'newPwdCet'"), R.id.new_pwd_cet, "field 'newPwdCet'");
        view = finder.findRequiredView(source, R.id.input_type_iv, "field 'inputTypeIv' and method 'onViewClicked'");
        target.inputTypeIv = finder.castView(view, R.id.input_type_iv, "field 'inputTypeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field that bind set, the three clickable views included; their click listeners
     * stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.modifyPwdTv = null;
        target.verifyCet = null;
        target.verifyBtn = null;
        target.newPwdCet = null;
        target.inputTypeIv = null;
        target.confirmBtn = null;

    }
}
