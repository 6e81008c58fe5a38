/*
 * Connects ProDetailLabelInfoUI's two bound views: bind finds each required id in source, casts it
 * and stores it on target, and unbind nulls both fields so target no longer refers to the views.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productDetail.MultiLineTextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProDetailLabelInfoUI$$ViewBinder<T extends ProDetailLabelInfoUI> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.multiLineProductLabel = finder.castView(finder.findRequiredView(source, R.id.multi_line_product_label, "field 'multiLineProductLabel'"), R.id.multi_line_product_label, "field 'multiLineProductLabel'");
    target.productLabelInfoLl = finder.castView(finder.findRequiredView(source, R.id.product_label_info_ll, "field 'productLabelInfoLl'"), R.id.product_label_info_ll, "field 'productLabelInfoLl'");
  }

  @Override
  public void unbind(T target) {
    target.multiLineProductLabel = null;
    target.productLabelInfoLl = null;
  }
}
