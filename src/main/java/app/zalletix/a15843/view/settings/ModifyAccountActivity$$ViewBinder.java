/*
 * Connects ModifyAccountActivity's toolbar, hint text, number and code inputs, send-code and
 * confirm buttons, and the country row with its code and name labels to views in the source. bind
 * finds each of the nine ids as a required view and casts it to the field's type, so a layout
 * without one of them fails at bind time instead of later.
 */
package app.zalletix.a15843.view.settings;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ModifyAccountActivity$$ViewBinder<T extends app.zalletix.a15843.view.settings.ModifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name passed with each lookup goes into the error message when that view is
    // missing.
    view = finder.findRequiredView(source, R.id.activity_modify_account_tv, "field 'mModifyAccountTv'");
    target.mModifyAccountTv = finder.castView(view, R.id.activity_modify_account_tv, "field 'mModifyAccountTv'");
    view = finder.findRequiredView(source, R.id.activity_old_account_et, "field 'mOldAccountEt'");
    target.mOldAccountEt = finder.castView(view, R.id.activity_old_account_et, "field 'mOldAccountEt'");
    view = finder.findRequiredView(source, R.id.activity_modify_account_verify_btn, "field 'mModifyAccountVerifyBtn'");
    target.mModifyAccountVerifyBtn = finder.castView(view, R.id.activity_modify_account_verify_btn, "field 'mModifyAccountVerifyBtn'");
    view = finder.findRequiredView(source, R.id.activity_modify_account_verify_et, "field 'mModifyAccountVerifyEt'");
    target.mModifyAccountVerifyEt = finder.castView(view, R.id.activity_modify_account_verify_et, "field 'mModifyAccountVerifyEt'");
    view = finder.findRequiredView(source, R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
    target.modifyAccountConfirmBtn = finder.castView(view, R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'mCountryNameTv'");
    target.mCountryNameTv = finder.castView(view, R.id.country_name_tv, "field 'mCountryNameTv'");
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'mCountryCodeTv'");
    target.mCountryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'mCountryCodeTv'");
    view = finder.findRequiredView(source, R.id.choice_county_rl, "field 'mChoiceCountyRl'");
    target.mChoiceCountyRl = finder.castView(view, R.id.choice_county_rl, "field 'mChoiceCountyRl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all nine fields lets the activity drop its view references once it is unbound.
    target.mModifyAccountTv = null;
    target.mOldAccountEt = null;
    target.mModifyAccountVerifyBtn = null;
    target.mModifyAccountVerifyEt = null;
    target.modifyAccountConfirmBtn = null;
    target.mToolbar = null;
    target.mCountryNameTv = null;
    target.mCountryCodeTv = null;
    target.mChoiceCountyRl = null;
  }
}
