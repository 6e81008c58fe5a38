/*
 * Attaches the fifteen child views of one promotion product cell to the matching fields of
 * NormalPromotionViewHolder, and detaches them again. bind finds each view in the inflated cell by
 * its resource id, casts it to the field's widget type and stores it in the field. unbind sets the
 * same fields back to null. The ids and field names here must stay in step with the @Bind
 * annotations on the holder, whose constructor runs this binding through ButterKnife.bind.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.DiscountView;

import butterknife.ButterKnife;

/**
 * The type parameter lets one binder serve the holder or any subclass of it, writing straight into
 * the holder's package-visible fields from the same package.
 */
public class PromotionsItemProvider$PromotionItemAdapter$NormalPromotionViewHolder$$ViewBinder<T extends PromotionsItemProvider.PromotionItemAdapter.NormalPromotionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the cell layout, or the view under it is
   * not the expected widget type, the finder throws, and the quoted field description names the
   * field that failed. So one bad id stops the whole cell from binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.goodsPicIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_goods_pic_iv, "field \'goodsPicIv\'"), R.id.item_module_promotion_child_goods_pic_iv, "field \'goodsPicIv\'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_goods_title, "field \'titleTv\'"), R.id.item_module_promotion_child_goods_title, "field \'titleTv\'");
    // The member-price names cross over: memberPriceTv takes the view whose id ends in price_2_tv
    // and memberPriceTv1 the one ending in price_1_tv. A layout change must keep these pairs
    // exactly as listed.
    target.memberPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_member_price_2_tv, "field \'memberPriceTv\'"), R.id.item_module_promotion_child_member_price_2_tv, "field \'memberPriceTv\'");
    target.memberPriceTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_member_price_1_tv, "field \'memberPriceTv1\'"), R.id.item_module_promotion_child_member_price_1_tv, "field \'memberPriceTv1\'");
    target.priceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_price_tv, "field \'priceTv\'"), R.id.item_module_promotion_child_price_tv, "field \'priceTv\'");
    target.priceTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_price_1_tv, "field \'priceTv1\'"), R.id.item_module_promotion_child_price_1_tv, "field \'priceTv1\'");
    // The view under this id must be a DiscountView or a subclass of it, or castView fails for
    // discountView.
    target.discountView = (DiscountView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_dv, "field \'discountView\'"), R.id.item_module_promotion_child_dv, "field \'discountView\'");
    target.goodsState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_goods_status_iv, "field \'goodsState\'"), R.id.item_module_promotion_child_goods_status_iv, "field \'goodsState\'");
    target.goodsAttributeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_goods_attribute_iv, "field \'goodsAttributeIv\'"), R.id.item_module_promotion_child_goods_attribute_iv, "field \'goodsAttributeIv\'");
    target.leftSlideGoodsLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_root_ll, "field \'leftSlideGoodsLl\'"), R.id.item_module_promotion_child_root_ll, "field \'leftSlideGoodsLl\'");
    target.addCarStyle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_has_shopcart_root_rl, "field \'addCarStyle\'"), R.id.item_module_promotion_child_has_shopcart_root_rl, "field \'addCarStyle\'");
    target.addCarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_add_cart_iv, "field \'addCarIv\'"), R.id.item_module_promotion_child_add_cart_iv, "field \'addCarIv\'");
    target.addCarLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_add_cart_root_iv, "field \'addCarLayout\'"), R.id.item_module_promotion_child_add_cart_root_iv, "field \'addCarLayout\'");
    target.notAddCarStyle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_module_promotion_child_no_cart_root_ll, "field \'notAddCarStyle\'"), R.id.item_module_promotion_child_no_cart_root_ll, "field \'notAddCarStyle\'");
    target.mIvVideoIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.promotion_goods_video_iv, "field \'mIvVideoIcon\'"), R.id.promotion_goods_video_iv, "field \'mIvVideoIcon\'");
  }

  /**
   * Clears every field set in bind so the holder no longer refers to the cell's views. Any field
   * added to bind needs a matching null assignment here.
   */
  @Override
  public void unbind(T target) {
    target.goodsPicIv = null;
    target.titleTv = null;
    target.memberPriceTv = null;
    target.memberPriceTv1 = null;
    target.priceTv = null;
    target.priceTv1 = null;
    target.discountView = null;
    target.goodsState = null;
    target.goodsAttributeIv = null;
    target.leftSlideGoodsLl = null;
    target.addCarStyle = null;
    target.addCarIv = null;
    target.addCarLayout = null;
    target.notAddCarStyle = null;
    target.mIvVideoIcon = null;
  }
}
