/*
 * Hosts five service-order list pages in a tabbed pager, one fragment for each dataType from 0 to
 * 4, with the matching tab titles. initViews builds the pager before registering with EventBus.
 * This order matters because a sticky OrderEvent is delivered during registration and selects a
 * tab at once. The event is then removed so it does not select a tab again at a later
 * registration.
 */
package app.zalletix.a15843.view.storeService.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;

import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceOrderListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void initImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_list;
    }

    @Override
    protected void initViews() {
        initImmersionBar();
        setupToolbar(mToolbar, "服务订单");
        initViewPager();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    private void initViewPager() {
        // Title order must match the newInstance arguments below, since tab i shows the page built
        // with dataType i.
        String[] array = {"全部", "待付款", "可使用", "已完成", "退款"};
        List<Fragment> list = new ArrayList<>();
        list.add(ServiceOrderListFragment.newInstance(0));
        list.add(ServiceOrderListFragment.newInstance(1));
        list.add(ServiceOrderListFragment.newInstance(2));
        list.add(ServiceOrderListFragment.newInstance(3));
        list.add(ServiceOrderListFragment.newInstance(4));
        mViewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), list, Arrays.asList(array)));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OrderEvent event) {
        // A type outside 0 to 4 leaves the current tab as it is, but the event is still removed
        // below.
        if (event.getType() >= 0 && event.getType() <= 4)
            mViewPager.setCurrentItem(event.getType(), false);
        EventBus.getDefault().removeStickyEvent(event);
    }
}
