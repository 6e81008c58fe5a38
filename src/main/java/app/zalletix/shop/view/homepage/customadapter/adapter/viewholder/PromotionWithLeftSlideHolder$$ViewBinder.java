/*
 * Binds the promotion module's header views and its horizontal list from an inflated item view
 * into a PromotionWithLeftSlideHolder, then releases them. bind looks up each of the six views by
 * resource ID as a required view, so a layout missing any of these IDs fails during bind instead
 * of leaving a null field. unbind nulls the same six fields so the holder no longer refers to the
 * views.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mModuleIconIv = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mRemainTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'"), R.id.remain_time_tv, "field 'mRemainTimeTv'");
        // The header row is kept as a plain View, so it is assigned directly, without the castView
        // step the other fields use.
        target.mModuleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mRemainTimeTv = null;
        target.mModuleHeadRl = null;
        target.mRecyclerView = null;
    }
}
