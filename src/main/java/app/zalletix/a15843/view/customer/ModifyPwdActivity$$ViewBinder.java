/*
 * Binds the seven views of ModifyPwdActivity's layout to its fields by id, fails on any id the
 * layout lacks, and nulls the fields again in unbind. It sets no click listeners, because the
 * activity attaches its own in initForm, so bind must run before initForm uses the buttons.
 */
package app.zalletix.a15843.view.customer;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is cast to its field's declared widget type, so a layout view of another class
        // fails here with the field name in the message.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mNotifyTv = finder.castView(finder.findRequiredView(source, R.id.activity_modify_pwd_tv, "field 'mNotifyTv'"), R.id.activity_modify_pwd_tv, "field 'mNotifyTv'");
        target.mVerifyEt = finder.castView(finder.findRequiredView(source, R.id.activity_modify_pwd_verify_et, "field 'mVerifyEt'"), R.id.activity_modify_pwd_verify_et, "field 'mVerifyEt'");
        target.mVerifyBtn = finder.castView(finder.findRequiredView(source, R.id.activity_modify_pwd_verify_btn, "field 'mVerifyBtn'"), R.id.activity_modify_pwd_verify_btn, "field 'mVerifyBtn'");
        target.mNextPwdEt = finder.castView(finder.findRequiredView(source, R.id.activity_modify_pwd_next_et, "field 'mNextPwdEt'"), R.id.activity_modify_pwd_next_et, "field 'mNextPwdEt'");
        target.mPwdEyeIv = finder.castView(finder.findRequiredView(source, R.id.activity_modify_pwd_input_type_iv, "field 'mPwdEyeIv'"), R.id.activity_modify_pwd_input_type_iv, "field 'mPwdEyeIv'");
        target.mConfirmBtn = finder.castView(finder.findRequiredView(source, R.id.activity_modify_pwd_confirm_btn, "field 'mConfirmBtn'"), R.id.activity_modify_pwd_confirm_btn, "field 'mConfirmBtn'");
    }

    /**
     * Nulls the same seven fields that bind filled.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mNotifyTv = null;
        target.mVerifyEt = null;
        target.mVerifyBtn = null;
        target.mNextPwdEt = null;
        target.mPwdEyeIv = null;
        target.mConfirmBtn = null;

    }
}
