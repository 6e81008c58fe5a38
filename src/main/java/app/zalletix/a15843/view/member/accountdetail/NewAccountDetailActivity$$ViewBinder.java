/*
 * Assigns the account-detail activity's toolbar, tab layout and view pager fields from their views
 * by id, failing with the field name if a required view is absent, and clears all three on unbind.
 */
package app.zalletix.a15843.view.member.accountdetail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class NewAccountDetailActivity$$ViewBinder<T extends NewAccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView(finder.<Toolbar>findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTlMain = finder.castView(finder.<TabLayout>findRequiredView(source, R.id.account_detail_main_tl, "field 'mTlMain'"), R.id.account_detail_main_tl, "field 'mTlMain'");
    target.mVpMain = finder.castView(finder.<ViewPager>findRequiredView(source, R.id.account_detail_main_vp, "field 'mVpMain'"), R.id.account_detail_main_vp, "field 'mVpMain'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released once the activity is unbound.
    target.mToolbar = null;
    target.mTlMain = null;
    target.mVpMain = null;
  }
}
