/*
 * Copies views out of the layout that ProDetailCountDownUI inflates into its annotated fields, and
 * clears those fields again. bind looks up each resource id in source through the ButterKnife
 * Finder. It casts the found view to the field's declared type and stores it on target. unbind
 * sets the same fields to null, so the target drops its view references. bind has to run after the
 * layout is inflated; ProDetailCountDownUI does this by calling ButterKnife.bind(this, this) right
 * after inflate. The two methods must list the same fields, or unbind leaves a reference behind.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productDetail.widget.TimeCountDownView;

import butterknife.ButterKnife;

public class ProDetailCountDownUI$$ViewBinder<T extends ProDetailCountDownUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each statement does a required lookup. If source has no view with the id, ButterKnife throws
   * and names the field through the description string, so a layout change that drops an id breaks
   * binding when the view is constructed. castView then casts to the type of the target field, so
   * the view at each id must match that type, for example a TextView for the TextView fields.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The assignments are independent of one another, so their order has no effect. A new bound
    // field needs a matching line here and a matching null line in unbind.
    target.preSealLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.pre_seal_label_tv, "field 'preSealLabelTv'"), R.id.pre_seal_label_tv, "field 'preSealLabelTv'");
    target.preSealContentTv = finder.castView((View) finder.findRequiredView(source, R.id.pre_seal_content_tv, "field 'preSealContentTv'"), R.id.pre_seal_content_tv, "field 'preSealContentTv'");
    target.llPreSealTipLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_pre_seal_tip_ll, ""), R.id.ll_pre_seal_tip_ll, "");
    target.rlPromotion = finder.castView((View) finder.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion'"), R.id.rl_promotion, "field 'rlPromotion'");
    target.tvPromotionCurrentprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_current_price, "field 'tvPromotionCurrentprice'"), R.id.tv_promotion_current_price, "field 'tvPromotionCurrentprice'");
    target.tvPromotionLevelName = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_level_name, "field 'tvPromotionLevelName'"), R.id.tv_promotion_level_name, "field 'tvPromotionLevelName'");
    target.tvPromotionOrigionPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_origion_price, "field 'tvPromotionOrigionPrice'"), R.id.tv_promotion_origion_price, "field 'tvPromotionOrigionPrice'");
    target.llPromotionSaleNum = finder.castView((View) finder.findRequiredView(source, R.id.ll_promotion_sale_num, "field 'llPromotionSaleNum'"), R.id.ll_promotion_sale_num, "field 'llPromotionSaleNum'");
    // tvPromotionTime is declared as TimeCountDownView, so the view at tv_promotion_time must be
    // that widget and not a plain TextView; the same holds for tv_group_time further down.
    target.tvPromotionTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_time, "field 'tvPromotionTime'"), R.id.tv_promotion_time, "field 'tvPromotionTime'");
    target.tvTimeHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_hint, "field 'tvTimeHint'"), R.id.tv_time_hint, "field 'tvTimeHint'");
    target.tvPromotionCurrentpriceLabel = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_current_price_label, "field 'tvPromotionCurrentpriceLabel'"), R.id.tv_promotion_current_price_label, "field 'tvPromotionCurrentpriceLabel'");
    target.tvPromotionCurrentprice2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_current_price2, "field 'tvPromotionCurrentprice2'"), R.id.tv_promotion_current_price2, "field 'tvPromotionCurrentprice2'");
    target.tvPromotionOrigionPrice2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_origion_price2, "field 'tvPromotionOrigionPrice2'"), R.id.tv_promotion_origion_price2, "field 'tvPromotionOrigionPrice2'");
    target.tvSaleNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'"), R.id.tv_sale_num, "field 'tvSaleNum'");
    target.tvSaleNum2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_num2, "field 'tvSaleNum2'"), R.id.tv_sale_num2, "field 'tvSaleNum2'");
    target.tvGroupCurrentPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_current_price, "field 'tvGroupCurrentPrice'"), R.id.tv_group_current_price, "field 'tvGroupCurrentPrice'");
    target.tvGroupCurrentPrice2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_current_price2, "field 'tvGroupCurrentPrice2'"), R.id.tv_group_current_price2, "field 'tvGroupCurrentPrice2'");
    target.llGroupMemberPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_group_member_price, "field 'llGroupMemberPrice'"), R.id.ll_group_member_price, "field 'llGroupMemberPrice'");
    target.tvNewGroupNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_group_num, "field 'tvNewGroupNum'"), R.id.tv_new_group_num, "field 'tvNewGroupNum'");
    target.tvGroupPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_price, "field 'tvGroupPrice'"), R.id.tv_group_price, "field 'tvGroupPrice'");
    target.llGroupPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_group_price, "field 'llGroupPrice'"), R.id.ll_group_price, "field 'llGroupPrice'");
    target.tvGroupTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_time, "field 'tvGroupTime'"), R.id.tv_group_time, "field 'tvGroupTime'");
    target.tvGroupStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_start_time, "field 'tvGroupStartTime'"), R.id.tv_group_start_time, "field 'tvGroupStartTime'");
    // The group-buy container and its children are bound even when a product shows only the
    // promotion or pre-sale block, because every lookup here is required no matter which block
    // ends up visible.
    target.rlGroup = finder.castView((View) finder.findRequiredView(source, R.id.rl_group, "field 'rlGroup'"), R.id.rl_group, "field 'rlGroup'");
    target.tvGroupCurrentPriceLabel = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_current_price_label, "field 'tvGroupCurrentPriceLabel'"), R.id.tv_group_current_price_label, "field 'tvGroupCurrentPriceLabel'");
  }

  /**
   * Nulls every field that bind set, in the same order. The views themselves stay in the
   * hierarchy; only the target's references to them are dropped, so the target must not touch
   * these fields again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.preSealLabelTv = null;
    target.preSealContentTv = null;
    target.llPreSealTipLl = null;
    target.rlPromotion = null;
    target.tvPromotionCurrentprice = null;
    target.tvPromotionLevelName = null;
    target.tvPromotionOrigionPrice = null;
    target.llPromotionSaleNum = null;
    target.tvPromotionTime = null;
    target.tvTimeHint = null;
    target.tvPromotionCurrentpriceLabel = null;
    target.tvPromotionCurrentprice2 = null;
    target.tvPromotionOrigionPrice2 = null;
    target.tvSaleNum = null;
    target.tvSaleNum2 = null;
    target.tvGroupCurrentPrice = null;
    target.tvGroupCurrentPrice2 = null;
    target.llGroupMemberPrice = null;
    target.tvNewGroupNum = null;
    target.tvGroupPrice = null;
    target.llGroupPrice = null;
    target.tvGroupTime = null;
    target.tvGroupStartTime = null;
    target.rlGroup = null;
    target.tvGroupCurrentPriceLabel = null;
  }
}
