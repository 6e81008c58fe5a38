/*
 * Wires all fifteen views of a product cell in the horizontal promotion list into a
 * NormalViewHolder, and releases them again. Each lookup is required, so the inflated cell layout
 * must contain every one of these IDs or bind fails. The add-to-cart container is the only view
 * that also gets a listener. Its clicks go through a debouncing listener to the holder's addCar
 * method, so target is declared final for the anonymous class to capture it.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.goodsPicIv = finder.castView((View) finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPicIv'"), R.id.goods_pic, "field 'goodsPicIv'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleTv'"), R.id.title, "field 'titleTv'");
        target.memberPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.member_price_2, "field 'memberPriceTv'"), R.id.member_price_2, "field 'memberPriceTv'");
        target.memberPriceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.member_price_1, "field 'memberPriceTv1'"), R.id.member_price_1, "field 'memberPriceTv1'");
        target.priceTv = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'priceTv'"), R.id.price, "field 'priceTv'");
        target.priceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.price_1, "field 'priceTv1'"), R.id.price_1, "field 'priceTv1'");
        target.discountView = finder.castView((View) finder.findRequiredView(source, R.id.discount_view, "field 'discountView'"), R.id.discount_view, "field 'discountView'");
        target.goodsState = finder.castView((View) finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'"), R.id.goods_state, "field 'goodsState'");
        target.goodsAttributeIv = finder.castView((View) finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttributeIv'"), R.id.goods_attribute, "field 'goodsAttributeIv'");
        target.leftSlideGoodsLl = finder.castView((View) finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'"), R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
        target.addCarStyle = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_add_car_style, "field 'addCarStyle'"), R.id.rlyt_add_car_style, "field 'addCarStyle'");
        target.addCarIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'"), R.id.iv_add_car, "field 'addCarIv'");
        // The view is fetched once and kept in a local so the same instance can be stored in
        // addCarLayout and also given the click listener. The description names both the field and
        // the method, so a failed lookup reports both.
        View view = (View) finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'addCar'");
        target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a burst of taps in that window reaches addCar only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped cart container, which bindNormalHolder tags with the item that
                // addCar reads.
                target.addCar(p0);
            }
        });
        // with_ad_ll backs notAddCarStyle, the layout bindNormalHolder shows instead of the cart
        // row when the module hides the cart.
        target.notAddCarStyle = finder.castView((View) finder.findRequiredView(source, R.id.with_ad_ll, "field 'notAddCarStyle'"), R.id.with_ad_ll, "field 'notAddCarStyle'");
        target.mIvVideoIcon = finder.castView((View) finder.findRequiredView(source, R.id.promotion_goods_video_iv, "field 'mIvVideoIcon'"), R.id.promotion_goods_video_iv, "field 'mIvVideoIcon'");
    }

    /**
     * Nulls exactly the fifteen fields that bind filled, so the holder stops holding views of a
     * released item.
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
