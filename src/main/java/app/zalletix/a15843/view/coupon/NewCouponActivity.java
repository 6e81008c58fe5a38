/*
 * Shows the customer's coupons as two NewCouponFragment pages under tabs. The fragments and titles
 * go to OrderPagerAdapter as two parallel lists, and setupWithViewPager takes the tab titles from
 * that adapter.
 */
package app.zalletix.a15843.view.coupon;

import app.zalletix.shop.R;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.view.storeService.order.OrderPagerAdapter;

import java.util.Arrays;

/**
 * 我的优惠券: 可用 / 历史 (已使用、已过期) 两个列表 (NewCouponFragment, 优惠券类型由 intent 的 CouponType 决定)
 */
public class NewCouponActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_coupon;
    }

    @Override
    protected void initView() {
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        // The lists pair by index: newInstance(0) is shown under 可用 and newInstance(1) under 历史,
        // so both lists must stay in the same order.
        pager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(
                NewCouponFragment.newInstance(0), NewCouponFragment.newInstance(1)), Arrays.asList("可用", "历史")));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
