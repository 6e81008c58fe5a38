/*
 * Binds the five header and list views of an AllBranceViewHolder. bind looks up each required view
 * by id in the source, casts it to its field's type and stores it on the target. unbind clears the
 * same fields. findRequiredView fails when an id is absent, and the quoted text names the field in
 * that failure.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class AllBranceViewHolder$$ViewBinder<T extends app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.AllBranceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        // No cast is needed here because the mModuleHeadRl field is a plain View.
        target.mModuleHeadRl = view;
        // The jiantou id is bound to the mIvShowMore field.
        view = finder.findRequiredView(source, R.id.jiantou, "field 'mIvShowMore'");
        target.mIvShowMore = finder.castView(view, R.id.jiantou, "field 'mIvShowMore'");
        view = finder.findRequiredView(source, R.id.recy_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recy_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field lets the holder drop its references to the inflated views.
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleHeadRl = null;
        target.mIvShowMore = null;
        target.recyclerView = null;
    }
}
