/*
 * Fills the four view fields of a ServiceGridViewHolder from a source view and clears them again.
 * bind finds each required view by resource id, casts it to the field's type and stores it on the
 * target. unbind sets the same four fields back to null. No click listener is attached here; the
 * holder sets its own in bindData.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ServiceGridViewHolder$$ViewBinder<T extends ServiceGridViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// goods_more is stored as goodsMoreTv; its description names only the field, because no
		// method is bound to it.
		view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv'");
		target.goodsMoreTv = finder.castView(view, R.id.goods_more, "field 'goodsMoreTv'");
		view = finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
		target.multitudeGoodsRv = finder.castView(view, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
		view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'");
		target.modularTitleLL = finder.castView(view, R.id.modular_title_ll, "field 'modularTitleLL'");
		view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
		target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
	}

	@Override
	public void unbind(T target) {
		target.goodsMoreTv = null;
		target.multitudeGoodsRv = null;
		target.modularTitleLL = null;
		target.modularTitle = null;
	}
}
