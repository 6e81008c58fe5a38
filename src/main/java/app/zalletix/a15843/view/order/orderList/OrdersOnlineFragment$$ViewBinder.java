/*
 * Finds the tab strip and the pager by id in the inflated view and assigns them to the fragment,
 * throwing with the field name if either is missing. unbind nulls both fields so no destroyed
 * views stay referenced.
 */
package app.zalletix.a15843.view.order.orderList;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class OrdersOnlineFragment$$ViewBinder<T extends OrdersOnlineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.slidingTabs = (TabLayout) finder.castView(finder.<View>findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'"), R.id.sliding_tabs, "field 'slidingTabs'");
        target.mainVp = (ViewPager) finder.castView(finder.<View>findRequiredView(source, R.id.main_vp, "field 'mainVp'"), R.id.main_vp, "field 'mainVp'");
    }

    @Override
    public void unbind(T target) {
        target.slidingTabs = null;
        target.mainVp = null;
    }
}
