/*
 * Binds the container, picture, title and price views of a horizontal service card to ViewHolder,
 * and sends taps on the container to onViewClicked along with the tapped view. unbind nulls the
 * four fields.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceHorizontalViewHolder$ViewHolder$$ViewBinder<T extends ServiceHorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container is both a field and the click source, so its listener is attached right after
    // the cast, before view is reassigned for the next lookups.
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the container itself, and it is passed on into the listener's item-click call.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
    target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'");
    target.memberPrice = finder.castView(view, R.id.member_price, "field 'memberPrice'");
  }

  @Override public void unbind(T target) {
    target.leftSlideGoodsLl = null;
    target.goodsPic = null;
    target.title = null;
    target.memberPrice = null;
  }
}
