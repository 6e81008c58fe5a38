/*
 * Looks up the required main_ll view in the source and casts it into the target's mainLl field;
 * unbind sets that field back to null so the row is no longer referenced.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class OrderActionView$$ViewBinder<T extends OrderActionView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mainLl = finder.castView((View) finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'"), R.id.main_ll, "field 'mainLl'");
  }

  @Override
  public void unbind(T target) {
    target.mainLl = null;
  }
}
