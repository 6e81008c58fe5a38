/*
 * Hosts the online order tabs: a ViewPager of four OrdersOnlineChildFragment pages under a fixed
 * TabLayout, built from parallel arrays of titles and type codes. The starting tab comes from the
 * activity intent. A receiver registered on the activity switches tabs while the view exists and
 * is unregistered in onDestroyView.
 */
package app.zalletix.a15843.view.order.orderList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseFragment;

import butterknife.Bind;

public class OrdersOnlineFragment extends BaseFragment {
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mainVp;

    /**
     * The two arrays share positions: position i has title tabTitles[i] and type tabTypes[i]. The
     * child fragment holds its own copy of the type array, which must stay in the same order.
     */
    private String[] tabTitles = new String[]{"全部", "待付款", "待发货", "已发货"};
    private int[] tabTypes = new int[]{0, 1, 3, 5};

    private BroadcastReceiver tabReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tabReceiver != null){
            // The activity-level receiver is removed along with the view. Nulling it lets
            // registerTabReceiver register again when the view is rebuilt.
            activity.unregisterReceiver(tabReceiver); tabReceiver = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_orders;
    }

    @Override
    protected void initWidgets() {
        registerTabReceiver();
        setupViewPager();
    }

    @Override
    protected void loadData() {

    }

    private void registerTabReceiver(){
        if (tabReceiver == null){
            tabReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("ACTION_CHANGE_ORDER_TAB".equals(intent.getAction())){
                        int index = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
                        // Missing indexes (default -1) and out-of-range indexes are ignored.
                        if (index >= 0 && index < tabTitles.length){
                            mainVp.setCurrentItem(index);
                        }
                    }
                }
            };
            activity.registerReceiver(tabReceiver, new IntentFilter("ACTION_CHANGE_ORDER_TAB"));
        }
    }

    private void setupViewPager() {
        // A limit equal to the tab count keeps every tab's fragment once created, so swiping back
        // does not rebuild a page or reload its list.
        mainVp.setOffscreenPageLimit(tabTitles.length);
        OrderTabPagerAdapter pagerAdapter = new OrderTabPagerAdapter(getChildFragmentManager());
        mainVp.setAdapter(pagerAdapter);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        slidingTabs.setupWithViewPager(mainVp);

        // Uses the same extra key as the tab-change broadcast; when the extra is absent it
        // defaults to 0, the first tab.
        int index = getActivity().getIntent().getIntExtra("EXTRA_ORDER_TAB_ID", 0);
        mainVp.setCurrentItem(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    private class OrderTabPagerAdapter extends FragmentPagerAdapter {
        public OrderTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created with its tab's type code; for example, position 1 gets type 1
            // and position 2 gets type 3.
            return OrdersOnlineChildFragment.newInstance(tabTypes[position]);
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

    }
}
