/*
 * Connects the delivery-time dialog's two RecyclerView fields and its close button to the inflated
 * views. bind looks up each id through the finder, which requires the view to be present, casts it
 * into the target's field, and attaches a debouncing click listener that calls onViewClicked on
 * the dialog. unbind clears the two fields and leaves the click listener on the close view.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DeliveryTimeSelectDialog$$ViewBinder<T extends DeliveryTimeSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.dayRv = finder.castView((View) finder.findRequiredView(source, R.id.day_rv, "field 'dayRv'"), R.id.day_rv, "field 'dayRv'");
    target.hourRv = finder.castView((View) finder.findRequiredView(source, R.id.hour_rv, "field 'hourRv'"), R.id.hour_rv, "field 'hourRv'");
    View view;
    // The close view is not kept in a field; it is only looked up to receive the listener.
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dayRv = null;
    target.hourRv = null;
  }
}
