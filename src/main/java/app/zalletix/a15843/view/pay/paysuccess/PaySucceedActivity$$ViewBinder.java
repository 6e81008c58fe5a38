/*
 * Binds the four views of the payment result screen to the activity's fields by resource id, and
 * fails if any of them is missing from the layout. Unbind clears those fields again, so the
 * activity keeps no view references after it is torn down.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PaySucceedActivity$$ViewBinder<T extends PaySucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view is looked up first and then cast to the field's declared type. The
    // description string names the field in the error raised when the id is absent or the type
    // does not match.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.mContentLl = finder.castView(view, R.id.content_ll, "field 'mContentLl'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here. Bind attached no listeners, so there is nothing
    // else to undo.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTvHint = null;
    target.mContentLl = null;
  }
}
