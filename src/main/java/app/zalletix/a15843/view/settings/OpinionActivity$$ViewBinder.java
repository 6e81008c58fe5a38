/*
 * Copies three views from the inflated source into OpinionActivity's fields and later clears them.
 * bind finds each id with findRequiredView, which fails with the quoted field description if the
 * view is missing, then casts the view to the field's declared type; unbind sets the same three
 * fields back to null.
 */
package app.zalletix.a15843.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_opinion_content, "field 'content'");
    target.content = finder.castView(view, R.id.et_opinion_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.content = null;
    target.btSubmit = null;
  }
}
