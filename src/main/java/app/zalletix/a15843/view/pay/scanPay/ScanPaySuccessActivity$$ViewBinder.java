/*
 * Binds ScanPaySuccessActivity's title, toolbar and payment amount views by id and sends clicks on
 * tv_ok to onViewClicked through a debouncing listener. Each required view is found through the
 * finder and cast into its field. unbind nulls those three fields and leaves the tv_ok listener in
 * place, since that view is not kept in any field.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScanPaySuccessActivity$$ViewBinder<T extends ScanPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTvPayment'");
    target.mTvPayment = finder.castView(view, R.id.tv_payment, "field 'mTvPayment'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTvPayment = null;
  }
}
