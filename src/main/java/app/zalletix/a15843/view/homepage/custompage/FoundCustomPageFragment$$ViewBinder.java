/*
 * Connects FoundCustomPageFragment's four view fields to views found by id in its inflated layout,
 * and clears them again. bind looks up each id as a required view and casts it to the field's
 * type. unbind sets every field back to null so the fragment no longer refers to the old views.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class FoundCustomPageFragment$$ViewBinder<T extends FoundCustomPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed with each id lets a missing view be reported by the field it
    // was meant for.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mSlidingTabs = null;
    target.mViewpager = null;
  }
}
