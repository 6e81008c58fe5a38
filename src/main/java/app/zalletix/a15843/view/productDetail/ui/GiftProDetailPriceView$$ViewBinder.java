/*
 * Connects the seven view fields of GiftProDetailPriceView to views in its inflated layout and
 * later disconnects them. bind looks up each id in source, fails with the quoted field description
 * when a required view is absent, and casts it to the field's type. unbind sets the same seven
 * fields back to null, so the target must not use them until it is bound again.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class GiftProDetailPriceView$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.GiftProDetailPriceView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements handles one field, in the order the fields are declared in the target.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_member_price_low, "field 'tvMemberPriceLow'");
    target.tvMemberPriceLow = finder.castView(view, R.id.tv_member_price_low, "field 'tvMemberPriceLow'");
    view = finder.findRequiredView(source, R.id.tv_member_price_high, "field 'tvMemberPriceHigh'");
    target.tvMemberPriceHigh = finder.castView(view, R.id.tv_member_price_high, "field 'tvMemberPriceHigh'");
    view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'");
    target.tvSaleNum = finder.castView(view, R.id.tv_sale_num, "field 'tvSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.ll_origional_price, "field 'llOrigionalPrice'");
    target.llOrigionalPrice = finder.castView(view, R.id.ll_origional_price, "field 'llOrigionalPrice'");
    view = finder.findRequiredView(source, R.id.tv_conscribe_hint, "field 'tvConscribeHint'");
    target.tvConscribeHint = finder.castView(view, R.id.tv_conscribe_hint, "field 'tvConscribeHint'");
  }

  /**
   * Only the target's references are dropped; the views stay in the hierarchy.
   */
  @Override public void unbind(T target) {
    target.tvMemberPriceLow = null;
    target.tvMemberPriceHigh = null;
    target.tvSaleNum = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.llOrigionalPrice = null;
    target.tvConscribeHint = null;
  }
}
