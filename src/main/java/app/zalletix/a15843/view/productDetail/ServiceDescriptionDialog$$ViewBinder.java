/*
 * Binds ServiceDescriptionDialog's RecyclerView field and wires dialog_done_tv, which has no
 * field, to target.onViewClick through a debouncing listener. Both ids must be present in source
 * or bind throws. unbind clears rcvDialogPromotion, the only field that bind assigns.
 */
package app.zalletix.a15843.view.productDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceDescriptionDialog$$ViewBinder<T extends ServiceDescriptionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rcvDialogPromotion = finder.castView(finder.findRequiredView(source, R.id.rcv_dialog_promotion, "field 'rcvDialogPromotion'"), R.id.rcv_dialog_promotion, "field 'rcvDialogPromotion'");
    ((View) finder.findRequiredView(source, R.id.dialog_done_tv, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rcvDialogPromotion = null;
  }
}
