/*
 * Binds the password-setting screen's views to the fields of DynamicSettingPasswordActivity and
 * releases them again. bind looks up each view by its resource id, casts it to the type of its
 * field and stores it on the target. Four of the views also get a click listener that forwards to
 * the activity's onViewClicked. unbind clears every field that bind set, so the activity keeps no
 * view references after it is torn down.
 */
package app.zalletix.a15843.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class DynamicSettingPasswordActivity$$ViewBinder<T extends DynamicSettingPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is given a description of the field and method it serves, which is
   * used in the failure message if the id is missing. The local view variable is reused for each
   * lookup, so every setOnClickListener call must directly follow the lookup of the view it
   * belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // DebouncingOnClickListener wraps the click so that rapid repeated taps are filtered before
    // doClick passes the view on to the activity's single onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.pwd_cet, "field 'pwdCet'");
    target.pwdCet = finder.castView(view, R.id.pwd_cet, "field 'pwdCet'");
    view = finder.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onViewClicked'");
    target.showPassword = finder.castView(view, R.id.show_password, "field 'showPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.blank_password, "field 'blankPassword' and method 'onViewClicked'");
    target.blankPassword = finder.castView(view, R.id.blank_password, "field 'blankPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets to null exactly the eight fields that bind assigns, so a later access to any of them
   * fails rather than reaching a view from a discarded layout.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightTv = null;
    target.toolbar = null;
    target.phoneTv = null;
    target.pwdCet = null;
    target.showPassword = null;
    target.blankPassword = null;
    target.confirmBtn = null;
  }
}
