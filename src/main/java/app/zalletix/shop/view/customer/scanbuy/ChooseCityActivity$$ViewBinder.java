/*
 * ButterKnife binder that fills the activity's tab layout, city list and toolbar fields from their
 * view ids, and clears them again on unbind.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires each id to be present, and castView then assigns the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mChooseCityRv'");
    target.mChooseCityRv = finder.castView(view, R.id.recycler_view, "field 'mChooseCityRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views.
    target.mTabLayout = null;
    target.mChooseCityRv = null;
    target.mToolbar = null;
  }
}
