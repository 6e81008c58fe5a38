/*
 * Binds the activity's toolbar, tab strip and view pager fields to views found by id, and clears
 * those fields again on unbind. Each field is filled in two steps: a required lookup, then a cast
 * to the field's type. A missing id or a view of the wrong type therefore fails inside bind.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MyBargainListActivity$$ViewBinder<T extends MyBargainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.my_bargin_list_tl, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.my_bargin_list_tl, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.my_bargin_list_vp, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.my_bargin_list_vp, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views once they are
    // unbound.
    target.toolbar = null;
    target.slidingTabs = null;
    target.viewpager = null;
  }
}
