/*
 * Fills BarginProDeliveryModeUI's three view fields from its inflated layout by resource ID, and
 * clears them again on unbind. bind must run before the view reads them. findRequiredView fails
 * when an ID is missing from the layout, and after unbind the fields are null.
 */
package app.zalletix.a15843.view.bargain.product;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BarginProDeliveryModeUI$$ViewBinder<T extends BarginProDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.deliveryModeContentTv = finder.castView((View) finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'"), R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    target.deliveryModeLl = finder.castView((View) finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl'"), R.id.delivery_mode_ll, "field 'deliveryModeLl'");
    target.quickDeliveryEntryRl = finder.castView((View) finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'"), R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
  }

  @Override public void unbind(T target) {
    target.deliveryModeContentTv = null;
    target.deliveryModeLl = null;
    target.quickDeliveryEntryRl = null;
  }
}
