/*
 * Binds the goods-select screen's toolbar, tabs, pager, thumbnail strip and count text by resource
 * id onto the activity's fields. It routes both the search icon and the confirm button to the
 * single onViewClicked(View), which tells them apart by id. unbind nulls the six bound fields.
 */
package app.zalletix.a15843.view.im;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IMGoodsSelectActivity$$ViewBinder<T extends IMGoodsSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search icon is bound both as a field and as a click source. It passes the clicked view
    // so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mMainVp'");
    target.mMainVp = finder.castView(view, R.id.main_vp, "field 'mMainVp'");
    view = finder.findRequiredView(source, R.id.goods_pic_rv, "field 'mGoodsPicRv'");
    target.mGoodsPicRv = finder.castView(view, R.id.goods_pic_rv, "field 'mGoodsPicRv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.amount_tv, "field 'mAmountTv'");
    // Confirm has no field, only a listener, so it does not appear in unbind.
    view = finder.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // Debouncing drops repeated taps in quick succession, which keeps a double tap from
        // sending the confirm event twice.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightIv = null;
    target.mToolbar = null;
    target.mSlidingTabs = null;
    target.mMainVp = null;
    target.mGoodsPicRv = null;
    target.mAmountTv = null;
  }
}
