/*
 * Connects the gift dialog's title text, goods list and main panel fields to the inflated views.
 * It also wires the return and continue buttons. Both buttons get a debouncing listener that
 * forwards the clicked view to the same onViewClicked method, and the dialog tells the two apart
 * by view id. unbind clears the three fields, and the button listeners stay attached to their
 * views.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GiftDisabledDialog$$ViewBinder<T extends GiftDisabledDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.goodsRv = finder.castView((View) finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'"), R.id.goods_rv, "field 'goodsRv'");
    target.mainLl = finder.castView((View) finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'"), R.id.main_ll, "field 'mainLl'");
    View view;
    // The two lookups reuse the local view variable, because each button only needs a listener and
    // no field.
    view = finder.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.goodsRv = null;
    target.mainLl = null;
  }
}
