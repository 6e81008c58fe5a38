/*
 * Looks up each of CardDetailInfoView's five text views in its inflated layout by id and assigns
 * it to the matching field, and unbind sets all five back to null. findRequiredView throws with
 * the field name in its message when an id is absent from the layout. A layout change that drops
 * one of these ids therefore fails at bind time rather than later, when the field is first used.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class CardDetailInfoView$$ViewBinder<T extends CardDetailInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_price, "field 'tvCardPrice'");
    target.tvCardPrice = finder.castView(view, R.id.tv_card_price, "field 'tvCardPrice'");
    view = finder.findRequiredView(source, R.id.tv_card_value, "field 'tvCardValue'");
    target.tvCardValue = finder.castView(view, R.id.tv_card_value, "field 'tvCardValue'");
    view = finder.findRequiredView(source, R.id.tv_card_sale_num, "field 'tvCardSaleNum'");
    target.tvCardSaleNum = finder.castView(view, R.id.tv_card_sale_num, "field 'tvCardSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_card_title, "field 'tvCardTitle'");
    target.tvCardTitle = finder.castView(view, R.id.tv_card_title, "field 'tvCardTitle'");
    view = finder.findRequiredView(source, R.id.tv_card_describe, "field 'tvCardDescribe'");
    target.tvCardDescribe = finder.castView(view, R.id.tv_card_describe, "field 'tvCardDescribe'");
  }

  @Override public void unbind(T target) {
    target.tvCardPrice = null;
    target.tvCardValue = null;
    target.tvCardSaleNum = null;
    target.tvCardTitle = null;
    target.tvCardDescribe = null;
  }
}
