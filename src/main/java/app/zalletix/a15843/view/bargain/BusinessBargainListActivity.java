/*
 * Shows a shop's bargain goods in two tabs, each a BusinessBargainFragment. Both fragments are
 * built from the intent extras "advertisementType" and "excludeBargainId" and differ only in the
 * boolean passed to newInstance. initView finds the views, fills the parallel title and fragment
 * lists, and posts a sticky BargainRefreshEvent. Only after that does it attach the ViewPager
 * adapter and the tabs. TabPagerAdapter reads both lists at the same position, so they must keep
 * the same length and order.
 */
package app.zalletix.a15843.view.bargain;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's bargain goods: an ongoing tab and an upcoming tab, each a BusinessBargainFragment of
 * the bargain type from the intent ("advertisementType"), leaving out the bargain "excludeBargainId".
 */
public class BusinessBargainListActivity extends BaseActivity {

    private Toolbar toolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, so entries must be
     * added in pairs.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_bargain_list;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);

        String bargainType = getIntent().getStringExtra("advertisementType");
        String excludeBargainId = getIntent().getStringExtra("excludeBargainId");
        setupToolbar(toolbar, "砍价");

        mTitles.add("正在进行");
        // The false/true flag is the only difference between the ongoing tab (index 0) and the
        // upcoming tab (index 1).
        mFragments.add(BusinessBargainFragment.newInstance(bargainType, excludeBargainId, false));
        mTitles.add("即将开始");
        mFragments.add(BusinessBargainFragment.newInstance(bargainType, excludeBargainId, true));

        // the fragments load on the sticky refresh event (their own loadData is empty)
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new app.zalletix.a15843.model.event.BargainRefreshEvent());
        // EventBus keeps a sticky event and delivers it to subscribers that register later. A
        // fragment created by this adapter after the post therefore still receives the refresh
        // event.
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode spreads the two tabs across the full width instead of making the strip
        // scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * A FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls
     * getItem only for a position that has no fragment yet.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
