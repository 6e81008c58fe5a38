/*
 * Hosts a tabbed page in which each tab is a list fragment made by the pager adapter. initActivity
 * styles the toolbar, reads the tab titles from the presenter, adds one tab per title, and then
 * attaches the tab strip to the view pager. The activity's resume, stop and destroy callbacks are
 * forwarded to every fragment the pager adapter holds, so each list starts, pauses or cancels its
 * countdown timer along with the page.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 功能描述: 我的砍价商品列表Activity
 */

public class MyBargainListActivity extends BaseActivity2 implements BaseView {

    @LayoutRes
    private static final int layoutId = R.layout.activity_my_bargin_list;

    private static final String pageTitle = "我的砍价";

    /**
     * Event codes that the lifecycle callbacks pass to dispatchLifecycle. Only their distinctness
     * matters, because the switch there compares against these same constants.
     */
    private static final int EVENT_RESUME = 0;
    private static final int EVENT_STOP = 1;
    private static final int EVENT_DESTROY = 2;

    private MyBargainPagerAdapter pagerAdapter;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {}

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.my_bargin_list_tl)
    TabLayout slidingTabs;

    @Bind(R.id.my_bargin_list_vp)
    ViewPager viewpager;

    private String[] tabTitles;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The presenter is always a MyBargainListPresenter, which readTabTitles relies on when it
        // casts getTypedPresenter().
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        initPageToolbar();
        // Must run before initTabs: it fills tabTitles, and initTabs reads tabTitles.length, so
        // swapping them would throw a NullPointerException.
        readTabTitles();
        initTabs();
    }

    private void initTabs() {
        // The adapter builds one fragment per tab title in its constructor, so every page exists
        // before any tab is added.
        pagerAdapter = new MyBargainPagerAdapter(getSupportFragmentManager());

        viewpager.setAdapter(pagerAdapter);
        for (int i = 0, len = tabTitles.length; i < len; i++) {
            TabLayout.Tab newTab = slidingTabs.newTab();
            newTab.setText(tabTitles[i]);
            slidingTabs.addTab(newTab);
        }
        // Links tab taps and page swipes. The support library rebuilds the tabs from the adapter's
        // getPageTitle, which returns the same title array, so the labels match the ones added
        // above.
        slidingTabs.setupWithViewPager(viewpager);
        // All tabs share the strip's width instead of scrolling.
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @NonNull
    public MyBargainListPresenter buildPresenter() {
        return new MyBargainListPresenter(this);
    }

    private void initPageToolbar() {
        setupToolbar(toolbar, pageTitle);
    }

    private void readTabTitles() {
        MyBargainListPresenter myBargainListPresenter = (MyBargainListPresenter) getTypedPresenter();
        tabTitles = myBargainListPresenter.getTabTitles();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super, so each fragment pauses its timer once the activity has stopped.
        dispatchLifecycle(EVENT_STOP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchLifecycle(EVENT_RESUME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each fragment's timer is cancelled and its reference dropped, so a later startCountdown
        // on that fragment builds a new timer.
        dispatchLifecycle(EVENT_DESTROY);
    }

    // 把页面生命周期转发给每个列表页，用于控制倒计时
    private void dispatchLifecycle(int event) {
        // Relies on initTabs having set pagerAdapter before any of the lifecycle callbacks above
        // run. An empty fragment list sends no events.
        List<MyBargainListFragment> fragments = pagerAdapter.getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (int i = 0, len = fragments.size(); i < len; i++) {
                switch (event) {
                    case EVENT_RESUME:
                        fragments.get(i).startCountdown();
                        break;
                    case EVENT_STOP:
                        fragments.get(i).pauseCountdown();
                        break;
                    case EVENT_DESTROY:
                        fragments.get(i).cancelCountdown();
                        break;
                }
            }
        }
    }
}
