/*
 * Fills the view fields of LiveShowListViewHolder from an inflated item view and clears them
 * again. bind looks up each id with findRequiredView, which fails when the id is absent from the
 * layout, then casts the result to the field's declared type. unbind sets the same six fields to
 * null so the holder stops referencing the views.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class LiveShowListViewHolder$$ViewBinder<T extends LiveShowListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    // The id jiantou is bound to mIvRightMoreArrow; the id and the field name differ, so a layout
    // edit must keep this exact id.
    view = finder.findRequiredView(source, R.id.jiantou, "field 'mIvRightMoreArrow'");
    target.mIvRightMoreArrow = finder.castView(view, R.id.jiantou, "field 'mIvRightMoreArrow'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // mModuleHeadRl is declared as a plain View, so the found view is stored without a cast.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.live_show_list_view, "field 'mLiveShowListView'");
    target.mLiveShowListView = finder.castView(view, R.id.live_show_list_view, "field 'mLiveShowListView'");
  }

  @Override
  public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mIvRightMoreArrow = null;
    target.mModuleHeadRl = null;
    target.mLiveShowListView = null;
  }
}
