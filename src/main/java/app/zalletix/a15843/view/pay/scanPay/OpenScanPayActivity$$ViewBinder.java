/*
 * Binds OpenScanPayActivity's toolbar, title, back and number input views by id and wires the back
 * button. In bind, each required view is found through the finder and cast into its target field.
 * The back view also gets a debouncing click listener that forwards to target.back. In unbind, the
 * same four fields are set back to null.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OpenScanPayActivity$$ViewBinder<T extends OpenScanPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.nav_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.nav_title, "field 'titleTv'");
    // One lookup of the back view serves both the backTv field and the back click, which is why
    // its description names both.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'backTv' and method 'back'");
    target.backTv = finder.castView(view, R.id.nav_back, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.number_input_view, "field 'numberInputView'");
    target.numberInputView = finder.castView(view, R.id.number_input_view, "field 'numberInputView'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the back view itself.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.titleTv = null;
    target.backTv = null;
    target.numberInputView = null;
  }
}
