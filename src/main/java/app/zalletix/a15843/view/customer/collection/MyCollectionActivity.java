/*
 * Hosts the user's collection lists as tabs in a view pager under a fixed tab strip. The tabs are
 * GoodsCollectionFragment, DynamicCollectionFragment, BrandCollectionFragment (only when
 * AppCache.isOpenBrandFilter() is true) and ServiceCollectionFragment. setupTabs fills two
 * parallel lists, one of titles and one of fragments, and the inner pager adapter reads both by
 * position, so index i of each must describe the same tab. The pause and resume hooks report page
 * end and start to two analytics services.
 */
package app.zalletix.a15843.view.customer.collection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.AppCache;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like_new;
    }

    @Override
    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(toolbar, "我的收藏");
        setupTabs();
    }

    private void setupTabs() {
        mTitles.add("商品");
        mFragments.add(new GoodsCollectionFragment());

        mTitles.add("动态");
        mFragments.add(new DynamicCollectionFragment());

        // The brand pair is added fragment first, then title, unlike the others. The order within
        // a pair does not matter as long as both land at the same index, which gives four tabs
        // instead of three.
        if (AppCache.isOpenBrandFilter()) {
            mFragments.add(new BrandCollectionFragment());
            mTitles.add("品牌");
        }

        mFragments.add(new ServiceCollectionFragment());
        mTitles.add("服务");

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 预加载
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的收藏");
        MobclickAgent.onResume(this);
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return CollectionUtils.isEmpty(mFragments)
                    ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }
}
