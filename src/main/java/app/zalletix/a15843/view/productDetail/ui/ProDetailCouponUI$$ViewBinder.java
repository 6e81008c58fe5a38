/*
 * Connects ProDetailCouponUI to its inflated layout: bind looks up the coupon flow layout and
 * stores it in flCoupon, then makes the coupon row pass debounced clicks on to onClick.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productList.FlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailCouponUI$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ProDetailCouponUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_coupon, "field 'flCoupon'");
    target.flCoupon = (FlowLayout) finder.castView(view, R.id.fl_coupon, "field 'flCoupon'");
    view = finder.findRequiredView(source, R.id.get_pro_coupon_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field is cleared; the click listener set in bind stays on the row view.
   */
  @Override
  public void unbind(T target) {
    target.flCoupon = null;
  }
}
