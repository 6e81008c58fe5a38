/*
 * ButterKnife binder that looks up the sign-up form's four views by id, assigns them to the
 * activity's fields, and clears them again on unbind.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ActivitySignUpActivity$$ViewBinder<T extends ActivitySignUpActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from the
     * layout. castView converts the found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sign_up_tv, "field 'mSignUpTv'");
        target.mSignUpTv = finder.castView(view, R.id.sign_up_tv, "field 'mSignUpTv'");
        view = finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'");
        target.mNameEt = finder.castView(view, R.id.name_et, "field 'mNameEt'");
        view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
        target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mSignUpTv = null;
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mToolbar = null;
    }
}
