/*
 * Connects PageFragment's list, refresh layout and cart view fields to their views by id; each is
 * looked up as required and cast to the field's type. unbind nulls all three, so the fragment no
 * longer holds on to the views.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PageFragment$$ViewBinder<T extends PageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_rv, "field 'mMainRv'");
    target.mMainRv = finder.castView(view, R.id.main_rv, "field 'mMainRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'mShopCartView'");
    target.mShopCartView = finder.castView(view, R.id.shop_cart_view, "field 'mShopCartView'");
  }

  @Override
  public void unbind(T target) {
    target.mMainRv = null;
    target.mRefreshLayout = null;
    target.mShopCartView = null;
  }
}
