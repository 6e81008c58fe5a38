/*
 * Connects OrderInfoView to its layout. bind finds eight required child views by id and stores
 * them in the target's fields. It also gives the invoice-detail text and the copy-order-number
 * view debounced listeners, and both call target.onViewClicked. The copy view gets a listener but
 * no field, so unbind, which nulls the eight fields, leaves it alone.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderInfoView$$ViewBinder<T extends OrderInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the nine ids used here is missing from source, findRequiredView fails with the
   * quoted description; castView narrows each found view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.send_time_tv, "field 'sendTimeTv'");
    target.sendTimeTv = finder.castView(view, R.id.send_time_tv, "field 'sendTimeTv'");
    view = finder.findRequiredView(source, R.id.store_tv, "field 'storeTv'");
    target.storeTv = finder.castView(view, R.id.store_tv, "field 'storeTv'");
    view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
    target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
    view = finder.findRequiredView(source, R.id.receive_time_tv, "field 'receiveTimeTv'");
    target.receiveTimeTv = finder.castView(view, R.id.receive_time_tv, "field 'receiveTimeTv'");
    view = finder.findRequiredView(source, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
    target.invoiceInfoTv = finder.castView(view, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
    view = finder.findRequiredView(source, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv' and method 'onViewClicked'");
    target.invoiceInfoDetailTv = finder.castView(view, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the click; setting the listener also makes the view clickable.
    view = finder.findRequiredView(source, R.id.copy_orderno_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.numTv = null;
    target.timeTv = null;
    target.sendTimeTv = null;
    target.storeTv = null;
    target.fromTv = null;
    target.receiveTimeTv = null;
    target.invoiceInfoTv = null;
    target.invoiceInfoDetailTv = null;
  }
}
