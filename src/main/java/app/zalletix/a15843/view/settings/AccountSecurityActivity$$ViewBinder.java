/*
 * Connects AccountSecurityActivity's toolbar, the password and account rows, and the masked-number
 * text view to views in the source. bind looks up each id as a required view and casts it to the
 * field's type. unbind clears the same four fields to null, so the activity keeps no view
 * references after unbinding.
 */
package app.zalletix.a15843.view.settings;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class AccountSecurityActivity$$ViewBinder<T extends app.zalletix.a15843.view.settings.AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
    target.mRlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
    view = finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
    target.mMySettingModifyAccount = finder.castView(view, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'mRlAccount'");
    target.mRlAccount = finder.castView(view, R.id.rl_account, "field 'mRlAccount'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRlModifyPwd = null;
    target.mMySettingModifyAccount = null;
    target.mRlAccount = null;
  }
}
