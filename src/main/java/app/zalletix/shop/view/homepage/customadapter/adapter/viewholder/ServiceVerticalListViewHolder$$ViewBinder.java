/*
 * Binds the "more" text, the nested list, the title container and the title text of
 * ServiceVerticalListViewHolder. Taps on the "more" text go to click() through a debouncing
 * listener. A missing or wrongly typed view raises an error naming the quoted field.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceVerticalListViewHolder$$ViewBinder<T extends ServiceVerticalListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv' and method 'click'");
    target.goodsMoreTv = finder.castView(view, R.id.goods_more, "field 'goodsMoreTv'");
    // The listener is attached before view is reassigned to the next lookup, so it belongs to the
    // goods_more view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
    target.multitudeGoodsRv = finder.castView(view, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
    view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'");
    target.modularTitleLL = finder.castView(view, R.id.modular_title_ll, "field 'modularTitleLL'");
    view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
    target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
  }

  /**
   * Clears the same four fields, so the views must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.goodsMoreTv = null;
    target.multitudeGoodsRv = null;
    target.modularTitleLL = null;
    target.modularTitle = null;
  }
}
