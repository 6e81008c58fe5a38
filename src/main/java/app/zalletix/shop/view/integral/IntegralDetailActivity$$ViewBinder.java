/*
 * Injects the integral detail activity's TabLayout, ViewPager and Toolbar by id, and nulls all
 * three on unbind. Each lookup is required: a missing id, or a view of another type, throws during
 * bind with the field name in the message. The assignments do not depend on each other, so their
 * order does not matter.
 */
package app.zalletix.shop.view.integral;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = (TabLayout)finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager =(ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.integral_detail_pager, "field 'mViewPager'"), R.id.integral_detail_pager, "field 'mViewPager'");
        target.toolbar =(Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
        target.toolbar = null;
    }
}
