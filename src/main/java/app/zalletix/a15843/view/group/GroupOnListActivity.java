/*
 * Hosts the user's group-buy orders screen: a toolbar above tabs, backed by a ViewPager holding
 * four GroupOnItemListFragment pages, one per order status. Page visits are reported to
 * StatService from onResume and onPause.
 */
package app.zalletix.a15843.view.group;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupOnListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_group_on)
    ViewPager mViewPager;

    @Override
    public void initStatusBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each visible period
        // is counted as one page visit.
        StatService.onPageStart(this, "我的拼团");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的拼团");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_groupon_list;
    }

    @Override
    protected void initContent() {
        setupToolbar(mToolbar, "我的拼团");
        // This is called after setupToolbar, so the bar styling applies to the toolbar already
        // configured.
        initStatusBar();
        initViewPager();
    }

    private void initViewPager() {
        // Titles and fragments match by index: tab 0, titled all, shows status 0, tab 1 shows
        // status 1, and so on up to status 3.
        String[] titles = {"全部", "待成团", "已成团", "拼团失败"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GroupOnItemListFragment.newInstance(0));
        fragments.add(GroupOnItemListFragment.newInstance(1));
        fragments.add(GroupOnItemListFragment.newInstance(2));
        fragments.add(GroupOnItemListFragment.newInstance(3));
        mViewPager.setAdapter(new GroupPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));
        // setupWithViewPager builds the tabs from the pager adapter, so the tab labels come from
        // the titles list given to GroupPagerAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
