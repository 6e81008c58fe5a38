/*
 * Fills the view fields of a GoodsClassFragment, or a subclass, from an inflated source, and
 * clears them again. bind looks up every view by resource id through the Finder, which fails on
 * any id that is absent. It uses castView for the fields typed as TextView, Button or
 * LinearLayout. The search row also gets a debounced click listener that forwards to the target's
 * onClick, and unbind sets the same thirteen fields back to null.
 */
package app.zalletix.a15843.view.product.productMenu;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsClassFragment$$ViewBinder<T extends GoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.operateLl = (View) finder.findRequiredView(source, R.id.fragment_goods_operate_ll, "field 'operateLl'");
    target.categoryIndicatorRl = (View) finder.findRequiredView(source, R.id.fragment_goods_new_type_rl, "field 'categoryIndicatorRl'");
    // castView converts the found view to the field's declared type; the id and description are
    // passed again so that a type mismatch is reported against this field.
    target.typeTv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_new_type_Tv, "field 'typeTv'"), R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    target.typeIndicator = (View) finder.findRequiredView(source, R.id.fragment_goods_new_type_indicator_v, "field 'typeIndicator'");
    target.brandIndicatorRl = (View) finder.findRequiredView(source, R.id.fragment_goods_new_brand_rl, "field 'brandIndicatorRl'");
    target.brandTv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'"), R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    target.brandIndicator = (View) finder.findRequiredView(source, R.id.fragment_goods_new_brand_indicator_v, "field 'brandIndicator'");
    target.supplierIndicatorRl = (View) finder.findRequiredView(source, R.id.fragment_goods_supplier_rl, "field 'supplierIndicatorRl'");
    target.supplierTv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'"), R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    target.supplierIndicator = (View) finder.findRequiredView(source, R.id.fragment_goods_supplier_indicator_v, "field 'supplierIndicator'");
    target.searchBtn = finder.castView((View) finder.findRequiredView(source, R.id.title_search_btn, "field 'searchBtn'"), R.id.title_search_btn, "field 'searchBtn'");
    // One lookup serves both the searchRl field and the click binding, hence the combined
    // description.
    view = (View) finder.findRequiredView(source, R.id.title_search_rl, "field 'searchRl' and method 'onClick'");
    target.searchRl = view;
    // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a double
    // tap on the search row calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsSearchLayout = finder.castView((View) finder.findRequiredView(source, R.id.goods_search_layout, "field 'mGoodsSearchLayout'"), R.id.goods_search_layout, "field 'mGoodsSearchLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the click listener set in bind stays on the view.
    target.operateLl = null;
    target.categoryIndicatorRl = null;
    target.typeTv = null;
    target.typeIndicator = null;
    target.brandIndicatorRl = null;
    target.brandTv = null;
    target.brandIndicator = null;
    target.supplierIndicatorRl = null;
    target.supplierTv = null;
    target.supplierIndicator = null;
    target.searchBtn = null;
    target.searchRl = null;
    target.mGoodsSearchLayout = null;
  }
}
