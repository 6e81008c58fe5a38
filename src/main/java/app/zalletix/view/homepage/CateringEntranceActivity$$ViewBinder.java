/*
 * Binds the activity's toolbar and not-yet-open text view by looking each one up as a required
 * view in the given source and assigning it to the target's fields.
 */
package app.zalletix.view.homepage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class CateringEntranceActivity$$ViewBinder<T extends CateringEntranceActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(
        (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar,
        "field 'toolbar'");
    target.unopenTv = finder.castView(
        (View) finder.findRequiredView(source, R.id.unopen_tv, "field 'unopenTv'"),
        R.id.unopen_tv, "field 'unopenTv'");
  }

  /**
   * Nulls both fields so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.unopenTv = null;
  }
}
