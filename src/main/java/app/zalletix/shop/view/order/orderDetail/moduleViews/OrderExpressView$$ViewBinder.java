/*
 * Wires an OrderExpressView to the views of its inflated layout and releases them again. bind
 * looks up each of twenty-five views by resource id in the given source and casts it to the type
 * of its field. It stores each one in the matching non-private field of the target. Five of them
 * get a debounced click listener that forwards to the target's single onViewClicked handler.
 * unbind clears the same twenty-five fields. bind must run after the layout has been inflated into
 * the source, because every lookup is required.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the binder accept OrderExpressView or any subclass, so the field
 * assignments and the onViewClicked calls compile against the target's own members.
 */
public class OrderExpressView$$ViewBinder<T extends OrderExpressView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order. If an id is missing from source, findRequiredView throws and
   * uses the quoted description to name the field, so the fields after it stay unset. Each view
   * that is found is cast to its field's type by castView before it is assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click handler receives the clicked view as a
    // parameter instead of reading this variable, so reassigning it later does not change what a
    // handler reports.
    View view;
    view = (View) finder.findRequiredView(source, R.id.off_line_store_name_tv, "field 'offLineStoreNameTv'");
    target.offLineStoreNameTv = finder.castView(view, R.id.off_line_store_name_tv, "field 'offLineStoreNameTv'");
    view = (View) finder.findRequiredView(source, R.id.off_line_address_tv, "field 'offLineAddressTv'");
    target.offLineAddressTv = finder.castView(view, R.id.off_line_address_tv, "field 'offLineAddressTv'");
    // The description names both a field and a method because this view also gets a click handler
    // below. The same wording marks the other four clickable ids.
    view = (View) finder.findRequiredView(source, R.id.off_line_store_phone_tv, "field 'offLineStorePhoneTv' and method 'onViewClicked'");
    target.offLineStorePhoneTv = finder.castView(view, R.id.off_line_store_phone_tv, "field 'offLineStorePhoneTv'");
    // The debouncing listener drops a repeat click that lands before the previous one has
    // finished, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same method, and the target tells them apart by the id of
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.off_line_address_location_iv, "field 'offLineAddressLocationIv' and method 'onViewClicked'");
    target.offLineAddressLocationIv = finder.castView(view, R.id.off_line_address_location_iv, "field 'offLineAddressLocationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This field is declared as a plain View, so the found view is stored directly without a
    // castView step.
    view = (View) finder.findRequiredView(source, R.id.off_line_border_view, "field 'offLineBorderView'");
    target.offLineBorderView = view;
    view = (View) finder.findRequiredView(source, R.id.off_line_address_ll, "field 'offLineAddressLl'");
    target.offLineAddressLl = finder.castView(view, R.id.off_line_address_ll, "field 'offLineAddressLl'");
    view = (View) finder.findRequiredView(source, R.id.cancel_title_tv, "field 'cancelTitleTv'");
    target.cancelTitleTv = finder.castView(view, R.id.cancel_title_tv, "field 'cancelTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.cancel_schedule_tv, "field 'cancelScheduleTv'");
    target.cancelScheduleTv = finder.castView(view, R.id.cancel_schedule_tv, "field 'cancelScheduleTv'");
    view = (View) finder.findRequiredView(source, R.id.cancel_ll, "field 'cancelLl' and method 'onViewClicked'");
    target.cancelLl = finder.castView(view, R.id.cancel_ll, "field 'cancelLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.after_sale_title_tv, "field 'afterSaleTitleTv'");
    target.afterSaleTitleTv = finder.castView(view, R.id.after_sale_title_tv, "field 'afterSaleTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.after_sale_rl, "field 'afterSaleRl' and method 'onViewClicked'");
    target.afterSaleRl = finder.castView(view, R.id.after_sale_rl, "field 'afterSaleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mix_pay_failed_tv, "field 'mixPayFailedTv'");
    target.mixPayFailedTv = finder.castView(view, R.id.mix_pay_failed_tv, "field 'mixPayFailedTv'");
    view = (View) finder.findRequiredView(source, R.id.mix_pay_failed_ll, "field 'mixPayFailedLl'");
    target.mixPayFailedLl = finder.castView(view, R.id.mix_pay_failed_ll, "field 'mixPayFailedLl'");
    view = (View) finder.findRequiredView(source, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
    target.logisticsArrowIv = finder.castView(view, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
    view = (View) finder.findRequiredView(source, R.id.logistics_iv, "field 'logisticsIv'");
    target.logisticsIv = finder.castView(view, R.id.logistics_iv, "field 'logisticsIv'");
    view = (View) finder.findRequiredView(source, R.id.express_from_tv, "field 'expressFromTv'");
    target.expressFromTv = finder.castView(view, R.id.express_from_tv, "field 'expressFromTv'");
    view = (View) finder.findRequiredView(source, R.id.express_num_tv, "field 'expressNumTv'");
    target.expressNumTv = finder.castView(view, R.id.express_num_tv, "field 'expressNumTv'");
    view = (View) finder.findRequiredView(source, R.id.multi_logic_tv, "field 'multiLogicTv'");
    target.multiLogicTv = finder.castView(view, R.id.multi_logic_tv, "field 'multiLogicTv'");
    view = (View) finder.findRequiredView(source, R.id.logistics_rl, "field 'logisticsRl' and method 'onViewClicked'");
    target.logisticsRl = finder.castView(view, R.id.logistics_rl, "field 'logisticsRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.receiver_iv, "field 'receiverIv'");
    target.receiverIv = finder.castView(view, R.id.receiver_iv, "field 'receiverIv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_tv, "field 'receiverTv'");
    target.receiverTv = finder.castView(view, R.id.receiver_tv, "field 'receiverTv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
    target.receiverPhoneTv = finder.castView(view, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_ll, "field 'receiverLl'");
    target.receiverLl = finder.castView(view, R.id.receiver_ll, "field 'receiverLl'");
    view = (View) finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    target.receiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_rl, "field 'receiverRl'");
    target.receiverRl = finder.castView(view, R.id.receiver_rl, "field 'receiverRl'");
  }

  /**
   * Nulls all twenty-five fields in the same order bind set them, so the target no longer holds
   * references to the views. The click listeners stay attached to the views themselves. Any target
   * code that touches these fields after this call meets null.
   */
  @Override
  public void unbind(T target) {
    target.offLineStoreNameTv = null;
    target.offLineAddressTv = null;
    target.offLineStorePhoneTv = null;
    target.offLineAddressLocationIv = null;
    target.offLineBorderView = null;
    target.offLineAddressLl = null;
    target.cancelTitleTv = null;
    target.cancelScheduleTv = null;
    target.cancelLl = null;
    target.afterSaleTitleTv = null;
    target.afterSaleRl = null;
    target.mixPayFailedTv = null;
    target.mixPayFailedLl = null;
    target.logisticsArrowIv = null;
    target.logisticsIv = null;
    target.expressFromTv = null;
    target.expressNumTv = null;
    target.multiLogicTv = null;
    target.logisticsRl = null;
    target.receiverIv = null;
    target.receiverTv = null;
    target.receiverPhoneTv = null;
    target.receiverLl = null;
    target.receiverAddressTv = null;
    target.receiverRl = null;
  }
}
