/*
 * Fills and clears the six view fields of a PromotionWithSinglePicCarouselViewHolder. bind finds
 * each id in the source, casts it to the field's type and assigns it, and unbind nulls the same
 * six fields. A source missing any id fails inside findRequiredView, naming the field.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PromotionWithSinglePicCarouselViewHolder$$ViewBinder<T extends PromotionWithSinglePicCarouselViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
        // The header area needs no cast because its field is a plain View.
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mModuleHeadRl = view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mViewPager = null;
        target.mIndicator = null;
    }
}
