/*
 * Shows logistics details for an order split into packages, with one pager page for each package
 * id taken from the launching intent. initViews validates the intent first. The pager is built
 * only when both an order id and a non-empty id array are present; otherwise a snackbar message is
 * shown and the pager stays without an adapter.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

public class MultiLogisticsDetailActivity extends BaseActivity {

    public static final String ORDER_ID_KEY = "key_order_id";
    public static final String LOGISTIC_IDS_KEY = "key_logistic_ids";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;
    /**
     * Set by hasValidArguments and read by the adapter, so the adapter must only be created after
     * validation succeeds.
     */
    private String[] logisticIds;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_viewpager;
    }

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initViews() {
        setupToolbar();
        setupToolbar(toolbar, "物流详情");
        if (hasValidArguments()) {
            setupViewPager();
        }
    }

    private boolean hasValidArguments() {
        Intent arguments = getIntent();
        // The order id is only checked for emptiness here; it is not stored.
        if (StringUtil.isEmpty(arguments.getStringExtra(ORDER_ID_KEY))) {
            showSnackbar("订单id错误");
            return false;
        }
        logisticIds = arguments.getStringArrayExtra(LOGISTIC_IDS_KEY);
        if (logisticIds == null || logisticIds.length == 0) {
            showSnackbar("包裹id错误");
            return false;
        }
        return true;
    }

    private void setupViewPager() {
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Keeps two pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The adapter is attached before this check, so a single package still shows its page,
        // only without tabs.
        if (logisticIds.length < 2) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);
        // Two to four packages use fixed tabs, and five or more switch to scrollable tabs; for
        // example, six ids give six scrolling tabs.
        if (logisticIds.length < 5) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

    }

    private class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's fragment gets its package id and false; FragmentPagerAdapter calls
            // getItem only for positions that have no fragment in the manager yet.
            return MultiLogisticsDetailFragment.newInstance(logisticIds[position], false);
        }

        @Override
        public int getCount() {
            return logisticIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are numbered from 1, so position 0 reads 包裹1.
            return "包裹" + (position + 1);
        }
    }
}
