/*
 * Attaches the three views of one banner cell to BannerRecycleViewHolder and clears them in
 * unbind. Each id must exist in the cell layout or findRequiredView fails. imageView and
 * linearLayout are cast to their field types, while rightView is a plain View and is stored as
 * found.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MoreAdRecycleViewHolder$RecycleAdViewAdapter$BannerRecycleViewHolder$$ViewBinder<T extends MoreAdRecycleViewHolder.RecycleAdViewAdapter.BannerRecycleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_banner_recycle_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_banner_recycle_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = view;
    view = finder.findRequiredView(source, R.id.item_banner_recycle_ll, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.item_banner_recycle_ll, "field 'linearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.rightView = null;
    target.linearLayout = null;
  }
}
