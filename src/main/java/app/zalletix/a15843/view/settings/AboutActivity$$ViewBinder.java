/*
 * Connects AboutActivity's toolbar and web view fields to views found in the given source. bind
 * looks up each id as a required view and casts it to the field's type, and unbind sets the same
 * two fields back to null.
 */
package app.zalletix.a15843.view.settings;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends app.zalletix.a15843.view.settings.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.wv_about_me, "field 'mWvAboutMe'");
    target.mWvAboutMe = finder.castView(view, R.id.wv_about_me, "field 'mWvAboutMe'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mWvAboutMe = null;
  }
}
