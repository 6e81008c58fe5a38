/*
 * Wires a row holder of the small-picture list to its row layout. bind assigns the picture, title,
 * summary, show-more text and click area, and routes taps on the click area to onViewClicked.
 * unbind clears the five fields.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithSmallPicHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.picIv = finder.castView((View) finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'"), R.id.pic_iv, "field 'picIv'");
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.contentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
    target.tvShowmore = finder.castView((View) finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'"), R.id.tv_showmore, "field 'tvShowmore'");
    target.clickLayout = (View) finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that follows another within the same main-thread
    // pass, so a fast double tap reaches onViewClicked once.
    target.clickLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.picIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.tvShowmore = null;
    // Only the fields are cleared; the click listener stays attached to the click layout view.
    target.clickLayout = null;
  }
}
