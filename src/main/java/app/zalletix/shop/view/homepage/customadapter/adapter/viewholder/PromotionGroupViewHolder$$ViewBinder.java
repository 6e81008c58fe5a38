/*
 * Looks up the five views of a PromotionGroupViewHolder inside the item view by resource id, casts
 * each one to its field's type and assigns it, while unbind sets the same five fields back to null
 * so the holder no longer references those views.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PromotionGroupViewHolder$$ViewBinder<T extends PromotionGroupViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView throws when the id is missing from the layout, and the
        // quoted field name appears in that error message; castView then converts the view to the
        // type of the target field.
        target.mGroupGoodsGv =  finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mGroupGoodsGv'"), R.id.recycler_view, "field 'mGroupGoodsGv'");
        target.mTvTitle =  finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mTvTitle'"), R.id.module_title_tv, "field 'mTvTitle'");
        target.mIvIcon =  finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mIvIcon'"), R.id.module_icon_iv, "field 'mIvIcon'");
        target.mHeadRl =  finder.castView((View) finder.findRequiredView(source, R.id.module_head_rl, "field 'mHeadRl'"), R.id.module_head_rl, "field 'mHeadRl'");
        target.mTvShowMore =  finder.castView((View) finder.findRequiredView(source, R.id.tv_showmore, "field 'mTvShowMore'"), R.id.tv_showmore, "field 'mTvShowMore'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same set that bind filled, so after unbind none of the holder's
        // bound view fields is left pointing at an old view.
        target.mGroupGoodsGv = null;
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mHeadRl = null;
        target.mTvShowMore = null;
    }
}
