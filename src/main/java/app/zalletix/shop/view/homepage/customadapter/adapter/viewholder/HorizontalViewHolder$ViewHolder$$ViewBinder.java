/*
 * Connects HorizontalViewHolder.ViewHolder, the cell for one goods item, to its layout. bind fills
 * every view field by id with a required lookup and cast, covering both price rows: the plain one
 * and the one with a cart button, whose fields end in 1. It then sends clicks on two views to the
 * same onViewClicked(View). The clicked view is passed through, so the handler can tell a tap on
 * the cell from a tap on the add-to-cart area by its id. unbind nulls the fields but leaves the
 * click listeners attached.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.DiscountView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$ViewHolder$$ViewBinder<T extends HorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup throws, naming the quoted field, if the id is missing from
		// item_left_slide_goods_view, so that layout must contain every one of these views.
		target.goodsPic = finder.castView((View) finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'"), R.id.goods_pic, "field 'goodsPic'");
		target.goodsAttribute = finder.castView((View) finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'"), R.id.goods_attribute, "field 'goodsAttribute'");
		target.goodsState = finder.castView((View) finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'"), R.id.goods_state, "field 'goodsState'");
		target.dv = finder.castView((View) finder.findRequiredView(source, R.id.discount_view, "field 'dv'"), R.id.discount_view, "field 'dv'");
		target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
		target.notAddCarStyleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_style_no_add_car, "field 'notAddCarStyleLayout'"), R.id.rlyt_style_no_add_car, "field 'notAddCarStyleLayout'");
		target.priceTv = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_price_tv, "field 'priceTv'"), R.id.item_goods_price_tv, "field 'priceTv'");
		target.oldPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_old_price_tv, "field 'oldPriceTv'"), R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
		target.rmbTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_rmb, "field 'rmbTv'"), R.id.tv_rmb, "field 'rmbTv'");
		target.svipLableTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'svipLableTv'"), R.id.tv_vip_level, "field 'svipLableTv'");
		target.addCarStyleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'"), R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
		target.priceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_price_tv_1, "field 'priceTv1'"), R.id.item_goods_price_tv_1, "field 'priceTv1'");
		target.oldPriceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'"), R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
		target.rmbTv1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rmb_1, "field 'rmbTv1'"), R.id.tv_rmb_1, "field 'rmbTv1'");
		target.svipLableTv1=  finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level_1, "field 'svipLableTv1'"), R.id.tv_vip_level_1, "field 'svipLableTv1'");
		target.addCarIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'"), R.id.iv_add_car, "field 'addCarIv'");
		View view;
		// This view is both stored in a field and given a click listener, so it is looked up once
		// into the local and reused for both.
		view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
		target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
		// DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so
		// a quick double tap runs onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mIvVideoIcon = finder.castView((View) finder.findRequiredView(source, R.id.horizontal_goods_video_iv, "field 'mIvVideoIcon'"), R.id.horizontal_goods_video_iv, "field 'mIvVideoIcon'");
		// The add-to-cart area gets no field, only a listener. Its id, R.id.llyt_add_car, is what
		// onGoodsModuleItemClick checks to take the add-to-cart path instead of opening the
		// product.
		view = finder.findRequiredView(source, R.id.llyt_add_car, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.goodsPic = null;
		target.goodsAttribute = null;
		target.goodsState = null;
		target.dv = null;
		target.title = null;
		target.notAddCarStyleLayout = null;
		target.priceTv = null;
		target.oldPriceTv = null;
		target.rmbTv = null;
		target.svipLableTv = null;
		target.addCarStyleLayout = null;
		target.priceTv1 = null;
		target.oldPriceTv1 = null;
		target.rmbTv1 = null;
		target.svipLableTv1 = null;
		target.addCarIv = null;
		target.leftSlideGoodsLl = null;
		target.mIvVideoIcon = null;
	}
}
