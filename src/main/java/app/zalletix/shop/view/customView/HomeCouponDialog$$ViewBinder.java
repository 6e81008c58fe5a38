/*
 * Wires up the coupon dialog's views. bind assigns the coupon count text and the coupon list to
 * the target's fields, and sends clicks on the close button and the more icon to the target's
 * onClick. unbind clears only the two fields, so both click listeners stay on their views.
 */
package app.zalletix.shop.view.customView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public  class HomeCouponDialog$$ViewBinder<T extends HomeCouponDialog> implements ButterKnife.ViewBinder<T> {
      @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
           View view;
          target.couponNumTipsTv = finder.castView((View)finder.findRequiredView(source, R.id.coupon_num_tips_tv, "field 'couponNumTipsTv'"), R.id.coupon_num_tips_tv, "field 'couponNumTipsTv'");
          target.couponListRv = finder.castView((View)finder.findRequiredView(source, R.id.coupon_list_rv, "field 'couponListRv'"), R.id.coupon_list_rv, "field 'couponListRv'");
          view = (View)finder.findRequiredView(source, R.id.close_btn, "method 'onClick'");
          // The debouncing listener drops a click that arrives while an earlier one is still being
          // handled, so a quick double tap calls onClick once.
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onClick(view);
            }
          });
          view = (View)finder.findRequiredView(source, R.id.to_more_iv, "method 'onClick'");
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onClick(view);
            }
          });
      }

      @Override public void unbind(T target) {
          target.couponNumTipsTv = null;
          target.couponListRv = null;
      }
}
