/*
 * Wires a StoreNewsWithSmallPicHolder to its layout. bind finds the header views, the RecyclerView
 * and the arrow image by id in source and assigns them to their fields. unbind sets all six back
 * to null.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class StoreNewsWithSmallPicHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mModuleIconIv = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'");
    // mModuleHeadRl is a plain View and is assigned without a cast.
    target.mModuleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // A missing id fails here with the field description, so the layout must contain all six ids,
    // including recy_view and jiantou as spelled.
    target.mRecyclView = finder.castView((View) finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'"), R.id.recy_view, "field 'mRecyclView'");
    target.mIvRightArrow = finder.castView((View) finder.findRequiredView(source, R.id.jiantou, "field 'mIvRightArrow'"), R.id.jiantou, "field 'mIvRightArrow'");
  }

  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mRecyclView = null;
    target.mIvRightArrow = null;
  }
}
