/*
 * Connects StoreDeliveryView's annotated fields and click handler to the views inflated in its
 * layout. bind looks up each id and casts it into the matching field. It wraps clicks on the phone
 * icon, the change-store text and the store button in debouncing listeners that all call
 * onViewClick, which branches on the view id. unbind clears the eight fields again.
 */
package app.zalletix.a15843.view.bargain.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreDeliveryView$$ViewBinder<T extends StoreDeliveryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when an id is missing from the layout, so layout
    // ids and fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_store_hint, "field 'tvStoreHint'");
    target.tvStoreHint = finder.castView(view, R.id.tv_store_hint, "field 'tvStoreHint'");
    view = finder.findRequiredView(source, R.id.ll_store, "field 'llStore'");
    target.llStore = finder.castView(view, R.id.ll_store, "field 'llStore'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClick'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_store, "field 'tvChangeStore' and method 'onViewClick'");
    target.tvChangeStore = finder.castView(view, R.id.tv_change_store, "field 'tvChangeStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // The store button has no field; only its click is bound, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_store, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvStoreHint = null;
    target.llStore = null;
    target.etName = null;
    target.etPhone = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.ivPhone = null;
    target.tvChangeStore = null;
  }
}
