/*
 * Connects thirteen child views of an OrderOffLineDetailSimpleView to its fields, and clears them
 * again. bind looks up each view by its resource ID under the given source, checks it, and stores
 * it in the matching target field. unbind sets the same thirteen fields back to null. bind has to
 * run before the target touches any of these fields, because they stay null until then.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class OrderOffLineDetailSimpleView$$ViewBinder<T extends app.zalletix.a15843.view.order.offlineOrder.OrderOffLineDetailSimpleView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the ID. This means a missing view fails here at
    // bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    // castView converts the found View to the field's declared type. For example, price_tv must
    // really be a TextView, otherwise the cast fails with a message naming field 'priceTv'.
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.used_coupon_description_tv, "field 'usedCouponDescriptionTv'");
    target.usedCouponDescriptionTv = finder.castView(view, R.id.used_coupon_description_tv, "field 'usedCouponDescriptionTv'");
    view = finder.findRequiredView(source, R.id.used_coupon_tv, "field 'usedCouponTv'");
    target.usedCouponTv = finder.castView(view, R.id.used_coupon_tv, "field 'usedCouponTv'");
    view = finder.findRequiredView(source, R.id.consume_time_tv, "field 'consumeTimeTv'");
    target.consumeTimeTv = finder.castView(view, R.id.consume_time_tv, "field 'consumeTimeTv'");
    view = finder.findRequiredView(source, R.id.consume_store_tv, "field 'consumeStoreTv'");
    target.consumeStoreTv = finder.castView(view, R.id.consume_store_tv, "field 'consumeStoreTv'");
    view = finder.findRequiredView(source, R.id.get_integration_description_tv, "field 'getIntegrationDescriptionTv'");
    target.getIntegrationDescriptionTv = finder.castView(view, R.id.get_integration_description_tv, "field 'getIntegrationDescriptionTv'");
    view = finder.findRequiredView(source, R.id.get_integration_tv, "field 'getIntegrationTv'");
    target.getIntegrationTv = finder.castView(view, R.id.get_integration_tv, "field 'getIntegrationTv'");
    view = finder.findRequiredView(source, R.id.get_coupon_description_tv, "field 'getCouponDescriptionTv'");
    target.getCouponDescriptionTv = finder.castView(view, R.id.get_coupon_description_tv, "field 'getCouponDescriptionTv'");
    view = finder.findRequiredView(source, R.id.get_coupon_rv, "field 'getCouponRv'");
    target.getCouponRv = finder.castView(view, R.id.get_coupon_rv, "field 'getCouponRv'");
    view = finder.findRequiredView(source, R.id.gain_rl, "field 'gainRl'");
    target.gainRl = finder.castView(view, R.id.gain_rl, "field 'gainRl'");
    view = finder.findRequiredView(source, R.id.bottom_border_view, "field 'bottomBorderView'");
    // No cast is needed here because bottomBorderView is declared as a plain View.
    target.bottomBorderView = view;
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
    target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
  }

  @Override
  public void unbind(T target) {
    target.priceTv = null;
    target.usedCouponDescriptionTv = null;
    target.usedCouponTv = null;
    target.consumeTimeTv = null;
    target.consumeStoreTv = null;
    target.getIntegrationDescriptionTv = null;
    target.getIntegrationTv = null;
    target.getCouponDescriptionTv = null;
    target.getCouponRv = null;
    target.gainRl = null;
    target.bottomBorderView = null;
    target.mainLl = null;
    target.mainSv = null;
  }
}
