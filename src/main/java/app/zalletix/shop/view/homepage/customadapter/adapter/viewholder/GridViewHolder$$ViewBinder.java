/*
 * Fills GridViewHolder's four view fields from the source view by id on bind and nulls them again
 * on unbind. Each lookup goes through findRequiredView, which throws when its id is missing and
 * names the field in the message, and castView then casts the view to the field's type.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class GridViewHolder$$ViewBinder<T extends GridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.goodsMoreTv = finder.castView(finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv'"), R.id.goods_more, "field 'goodsMoreTv'");
        target.multitudeGoodsGv = finder.castView(finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'"), R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
        target.modularTitleLL = finder.castView(finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'"), R.id.modular_title_ll, "field 'modularTitleLL'");
        target.modularTitle = finder.castView(finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'"), R.id.modular_title, "field 'modularTitle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the holder let go of its views after unbind.
        target.goodsMoreTv = null;
        target.multitudeGoodsGv = null;
        target.modularTitleLL = null;
        target.modularTitle = null;
    }
}
