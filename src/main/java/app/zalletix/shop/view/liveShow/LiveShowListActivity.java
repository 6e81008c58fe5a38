/*
 * Shows the live listing as a tabbed pager with one list fragment per tab, each fragment's index
 * doubling as its live type. The fragments list is shared with the inner pager adapter, which
 * reads it for pages and count. When a fragment reports an empty list through the event bus,
 * onTabEvent removes it and either rebuilds the tab titles or switches to the empty view. With no
 * network at start, or once no tab is left, the tabs and pager are hidden behind the empty layout,
 * whose switch view leads back to MainActivity.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.LiveTabEvent;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.productList.GoodsTabLayout;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;

/**
 * <p>直播列表</p>
 */

public class LiveShowListActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gtl_live_show)
    GoodsTabLayout gtlLiveShow;
    @Bind(R.id.view_pager_live_show)
    ViewPager viewPagerLiveShow;
    @Bind(R.id.rl_live_show_empty)
    RelativeLayout rlLiveShowEmpty;

    /**
     * Titles for the tab layout, index-aligned with fragments; replaced by a one-element array
     * once a tab is dropped.
     */
    private String[] tabTitles;
    private LiveShowPagerAdapter pagerAdapter;
    /**
     * Backing list of the pager adapter; each removal must be followed by notifyDataSetChanged to
     * keep the pager in step.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show_list;
    }

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, false);
    }

    @Override
    protected void initContent() {
        // Registered here and unregistered in onDestroy, so onTabEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);
        setupToolbar();
        setupToolbarStyle();
        initTabs();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            gtlLiveShow.setVisibility(View.GONE);
            viewPagerLiveShow.setVisibility(View.GONE);
            rlLiveShowEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbarStyle() {
        toolbarTitle.setText("直播");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_white_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparents));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        // The title index becomes the fragment's live type through newInstance(i), so this order
        // fixes which list each tab loads.
        tabTitles = new String[]{"直播广场", "直播预告"};
        for (int i = 0; i < tabTitles.length; i++) {
            LiveShowListFragment fragment = LiveShowListFragment.newInstance(i);
            fragments.add(fragment);
        }
        pagerAdapter = new LiveShowPagerAdapter(getSupportFragmentManager());
        viewPagerLiveShow.setAdapter(pagerAdapter);
        gtlLiveShow.setupWithViewPager(viewPagerLiveShow, tabTitles);
    }

    @OnClick(R.id.tv_live_show_empty_switch)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live_show_empty_switch:
                EventBus.getDefault().post(new BooleanFlag());
                Intent intent = new Intent(LiveShowListActivity.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * At most one tab goes per event, since the loop breaks after the first match. Example: with
     * fragments of types 0 and 1 and isShowLive false, index 0 is removed, one fragment remains,
     * and the tabs are set up again with the single title for type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(LiveTabEvent liveTabEvent) {
        if (liveTabEvent != null) {
            // Drop the first tab whose list the event reports as hidden
            for (int i = 0; i < fragments.size(); i++) {
                LiveShowListFragment fragment = (LiveShowListFragment) fragments.get(i);
                if ((fragment.getLiveType() == 0 && !liveTabEvent.isShowLive())
                        || (fragment.getLiveType() == 1 && !liveTabEvent.isShowNotice())) {
                    fragments.remove(i);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                }
            }

            // With two fragments left the titles stay as they are; with one, they are rebuilt from
            // its live type so the lone tab matches its page.
            if (fragments.size() == 1) {
                tabTitles = new String[1];
                tabTitles[0] = ((LiveShowListFragment) fragments.get(0)).getLiveType() == 0 ? "直播广场" : "直播预告";
                gtlLiveShow.setupWithViewPager(viewPagerLiveShow, tabTitles);
            } else if (CollectionUtils.isEmpty(fragments)) {
                // Same empty state as the offline case in initContent.
                gtlLiveShow.setVisibility(View.GONE);
                viewPagerLiveShow.setVisibility(View.GONE);
                rlLiveShowEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private class LiveShowPagerAdapter extends FragmentStatePagerAdapter {

        public LiveShowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds the pages
         * from the current fragments list instead of keeping the removed one on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
