/*
 * Fills the one RecyclerView field of MoreAdRecycleViewHolder from the item view through
 * findRequiredView, which fails if the id is missing, and sets the field back to null in unbind.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MoreAdRecycleViewHolder$$ViewBinder<T extends MoreAdRecycleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_multi_pic_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.ad_multi_pic_rv, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
