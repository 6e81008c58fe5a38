/*
 * Connects an AddressDialog to its layout: bind finds the selector, title and back-button views by
 * id in the source, casts them into the dialog's fields, and makes a back-button tap call
 * viewClick; unbind clears those fields again.
 */
package app.zalletix.a15843.view.productDetail.widget;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddressDialog$$ViewBinder<T extends AddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address, "field 'addressSelector'");
    target.addressSelector = finder.castView(view, R.id.address, "field 'addressSelector'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibt_back' and method 'viewClick'");
    target.ibt_back = finder.castView(view, R.id.ibt_back, "field 'ibt_back'");
    // A debouncing listener, so rapid repeat taps on the back button are collapsed before they
    // reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.addressSelector = null;
    target.tv_title = null;
    target.ibt_back = null;
  }
}
