/*
 * Generated ButterKnife binder that fills the five view fields of a RefundListActivity from its
 * inflated layout and clears them again. The binder calls bind once the layout is available and
 * calls unbind on teardown, so the activity's annotated fields and this class must name the same
 * ids and field names.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class RefundListActivity$$ViewBinder<T extends RefundListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is fetched as required. ButterKnife's finder throws with the quoted field
        // description if the id is missing from the source. castView then converts the view to the
        // field's declared type, so a layout whose widget has a different type fails here.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
        target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
        view = finder.findRequiredView(source, R.id.activity_refund_list_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.activity_refund_list_viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.activity_refund_list_return_goods_tv, "field 'mReturnGoodsTv'");
        target.mReturnGoodsTv = finder.castView(view, R.id.activity_refund_list_return_goods_tv, "field 'mReturnGoodsTv'");
        view = finder.findRequiredView(source, R.id.activity_refund_list_refund_tv, "field 'refundTv'");
        target.refundTv = finder.castView(view, R.id.activity_refund_list_refund_tv, "field 'refundTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field that bind set lets the view hierarchy be collected even while the
        // activity object itself is still referenced.
        target.mToolbar = null;
        target.slidingTabs = null;
        target.mViewPager = null;
        target.mReturnGoodsTv = null;
        target.refundTv = null;
    }
}
