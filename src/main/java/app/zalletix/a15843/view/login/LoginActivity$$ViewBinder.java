/*
 * Binds the login screen's views into a LoginActivity instance. bind looks up each view by
 * resource id through the ButterKnife finder and stores it in the matching package-visible field.
 * For each clickable view it also installs a debouncing listener that forwards the click to
 * target.onViewClicked, which then dispatches on the view id. unbind clears the same fields so the
 * activity no longer holds view references; LoginActivity triggers it through ButterKnife.unbind
 * at the end of onDestroy.
 */
package app.zalletix.a15843.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted description is what
   * that failure reports. Any mismatch between the layout and these ids therefore stops binding at
   * the first missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tourist_tv, "field 'touristTv' and method 'onViewClicked'");
    target.touristTv = finder.castView(view, R.id.tourist_tv, "field 'touristTv'");
    // The debouncing listener ignores further clicks on bound views until the main thread has
    // handled the first one. A burst of taps reaches onViewClicked once, on top of the
    // RepeatClickGuard checks that LoginActivity makes itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // touristLineTv is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.tourist_line_view, "field 'touristLineTv'");
    target.touristLineTv = view;
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.policy_tv, "field 'policyTv' and method 'onViewClicked'");
    target.policyTv = finder.castView(view, R.id.policy_tv, "field 'policyTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_login_tv, "field 'dynamicLoginTv' and method 'onViewClicked'");
    target.dynamicLoginTv = finder.castView(view, R.id.dynamic_login_tv, "field 'dynamicLoginTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.choice_county_rl, "field 'choiceCountyRl' and method 'onViewClicked'");
    target.choiceCountyRl = finder.castView(view, R.id.choice_county_rl, "field 'choiceCountyRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
    target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
    view = finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'");
    target.verificationCodeCet = finder.castView(view, R.id.verification_code_cet, "field 'verificationCodeCet'");
    // verificationTv gets both a field and a listener. The activity disables it while a code is
    // being sent and counted down, and re-enables it later through the field.
    view = finder.findRequiredView(source, R.id.verification_tv, "field 'verificationTv' and method 'onViewClicked'");
    target.verificationTv = finder.castView(view, R.id.verification_tv, "field 'verificationTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // loginRoot is stored uncast because the activity only toggles its visibility when the soft
    // keyboard shows or hides.
    view = finder.findRequiredView(source, R.id.login_root, "field 'loginRoot'");
    target.loginRoot = view;
    // register_tv only gets a click listener and has no field, which is why unbind does not clear
    // it.
    view = finder.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to the views. After this, any
   * use of these fields in the activity finds null.
   */
  @Override public void unbind(T target) {
    target.touristTv = null;
    target.touristLineTv = null;
    target.protocolTv = null;
    target.policyTv = null;
    target.dynamicLoginTv = null;
    target.loginBtn = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.choiceCountyRl = null;
    target.phoneCet = null;
    target.verificationCodeCet = null;
    target.verificationTv = null;
    target.loginRoot = null;
  }
}
