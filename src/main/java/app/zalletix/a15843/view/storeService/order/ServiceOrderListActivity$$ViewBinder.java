/*
 * Finds the order-list screen's toolbar, tab strip and pager by id and assigns them to the
 * activity's fields. unbind clears them again.
 */
package app.zalletix.a15843.view.storeService.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ServiceOrderListActivity$$ViewBinder<T extends ServiceOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is absent or the view has
    // another type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references once the activity is unbound.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
