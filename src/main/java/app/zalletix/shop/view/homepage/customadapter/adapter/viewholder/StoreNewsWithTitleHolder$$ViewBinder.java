/*
 * Binds the store-news module's views from a source view by resource id onto a
 * StoreNewsWithTitleHolder: the header icon, title, more text, head layout, right arrow and the
 * nested RecyclerView. bind must run before the holder touches any of these fields, and unbind
 * clears them afterwards.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class StoreNewsWithTitleHolder$$ViewBinder<T extends StoreNewsWithTitleHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails if its id is absent from the source, and the quoted description
   * names the field in that failure; castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'");
    target.moduleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'moduleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'");
    target.moduleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'moduleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'");
    target.moduleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'moduleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
    // The field is a plain View, so the found view is stored without a cast.
    target.moduleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
    target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
    view = finder.findRequiredView(source, R.id.jiantou, "field 'mIvRightArrow'");
    target.mIvRightArrow = finder.castView(view, R.id.jiantou, "field 'mIvRightArrow'");
  }

  /**
   * Nulls all six bound fields so the holder no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.moduleIconIv = null;
    target.moduleTitleTv = null;
    target.moduleMoreTv = null;
    target.moduleHeadRl = null;
    target.mRecyclView = null;
    target.mIvRightArrow = null;
  }
}
