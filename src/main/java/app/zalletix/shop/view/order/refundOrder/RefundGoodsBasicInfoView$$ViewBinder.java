/*
 * Wires each widget field of RefundGoodsBasicInfoView to the view with the matching resource id
 * under a source object, and releases those references on unbind. bind looks up each id with
 * findRequiredView, then castView converts it to the field's declared type, passing the quoted
 * field name along for the lookup's failure message. unbind nulls the same eight fields in the
 * same order.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class RefundGoodsBasicInfoView$$ViewBinder<T extends RefundGoodsBasicInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so the inflated layout must contain all eight ids, or binding stops at
   * the first missing one. The lookups run in the same order as the field declarations.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_money_tv, "field 'backMoneyTv'");
    target.backMoneyTv = finder.castView(view, R.id.activity_refund_goods_detail_back_money_tv, "field 'backMoneyTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_integral_tv, "field 'backIntegralTv'");
    target.backIntegralTv = finder.castView(view, R.id.activity_refund_goods_detail_back_integral_tv, "field 'backIntegralTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_reason_tv, "field 'backReasonTv'");
    target.backReasonTv = finder.castView(view, R.id.activity_refund_goods_detail_back_reason_tv, "field 'backReasonTv'");
    view = finder.findRequiredView(source, R.id.refund_goods_detail_certificate_rv, "field 'certificateRv'");
    target.certificateRv = finder.castView(view, R.id.refund_goods_detail_certificate_rv, "field 'certificateRv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_certificate_ll, "field 'certificateLl'");
    target.certificateLl = finder.castView(view, R.id.activity_refund_goods_detail_certificate_ll, "field 'certificateLl'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_remark_des_tv, "field 'remarkDesTv'");
    target.remarkDesTv = finder.castView(view, R.id.activity_refund_goods_detail_remark_des_tv, "field 'remarkDesTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.activity_refund_goods_detail_remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_apply_time_tv, "field 'applyTimeTv'");
    target.applyTimeTv = finder.castView(view, R.id.activity_refund_goods_detail_apply_time_tv, "field 'applyTimeTv'");
  }

  /**
   * Only the field references are cleared. The views themselves and the adapter already set on
   * certificateRv are left as they are.
   */
  @Override public void unbind(T target) {
    target.backMoneyTv = null;
    target.backIntegralTv = null;
    target.backReasonTv = null;
    target.certificateRv = null;
    target.certificateLl = null;
    target.remarkDesTv = null;
    target.remarkTv = null;
    target.applyTimeTv = null;
  }
}
