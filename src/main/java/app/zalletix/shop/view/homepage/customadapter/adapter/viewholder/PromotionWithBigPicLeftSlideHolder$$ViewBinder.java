/*
 * Fills the seven view fields of a PromotionWithBigPicLeftSlideHolder. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target. unbind sets the same
 * seven fields back to null.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PromotionWithBigPicLeftSlideHolder$$ViewBinder<T extends PromotionWithBigPicLeftSlideHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and the quoted field
        // name goes into that error. A layout lacking any of these ids therefore fails at bind
        // time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
        view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'");
        target.mRemainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'mRemainTimeTv'");
        // The header area is stored without castView because its field is declared as a plain
        // View, so no narrowing cast is needed.
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mModuleHeadRl = view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'");
        target.tvPromotionTimeHour = finder.castView(view, R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the inflated views; any use of them
        // before the next bind sees null.
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mRemainTimeTv = null;
        target.mModuleHeadRl = null;
        target.mRecyclerView = null;
        target.tvPromotionTimeHour = null;
    }
}
