/*
 * Hosts two IntegralDetailFragment tabs under a titled toolbar and reports page start and end to
 * StatService on resume and pause. initViews sets the toolbar title, applies the immersion bar,
 * then builds the pager. The adapter counts pages from tabTitles but takes fragments from the list
 * at the same index. Both therefore need the same length and order.
 */
package app.zalletix.shop.view.integral;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

/**
 * Description: 积分明细
 */
public class IntegralDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.integral_detail_pager)
    ViewPager mViewPager;

    /**
     * Entry i is the page shown under tabTitles[i]; setupViewPager fills the list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"积分收入", "积分支出"};

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_details;
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar, getString(R.string.integral_detail_title));
        setupToolbar();
        setupViewPager();
    }

    public void setupViewPager() {
        // Point type 1 fills the first tab, under the first title; type 0 fills the second.
        fragments.add(IntegralDetailFragment.newInstance(1));
        fragments.add(IntegralDetailFragment.newInstance(0));
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The tab labels come from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed on resume and on pause so that the start and end reports
        // match.
        StatService.onPageStart(this, "积分明细");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分明细");
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
