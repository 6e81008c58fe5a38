/*
 * Finds toolbar, tab_layout and vp_group_on into GroupOnListActivity's mToolbar, mTabLayout and
 * mViewPager at bind time, failing if any is absent, and nulls all three fields on unbind so the
 * activity no longer holds the views.
 */
package app.zalletix.a15843.view.group;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class GroupOnListActivity$$ViewBinder<T extends GroupOnListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_group_on, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_group_on, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
