/*
 * Binds QrCodeActivity's QR image view and makes clicks on the relativeLayout1 view call back
 * through a debouncing listener. unbind clears only qrCodeIv, because the click view is never
 * stored in a field.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv'");
    target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
    view = finder.findRequiredView(source, R.id.relativeLayout1, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.qrCodeIv = null;
  }
}
