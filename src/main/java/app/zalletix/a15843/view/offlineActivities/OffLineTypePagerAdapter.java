/*
 * Feeds a ViewPager with one fragment per offline-activity type tab and uses each tab's name as
 * the page title.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.zalletix.a15843.model.javabean.offlineActivities.OffLineTypeBean;

import java.util.List;

public class OffLineTypePagerAdapter extends FragmentPagerAdapter {

    private List<OffLineTypeBean> tabs;
    private List<Fragment> fragments;

    /**
     * The tabs and fragments must be in the same order, with at least as many tabs as fragments,
     * because getPageTitle indexes tabs by the fragment position. notifyDataSetChanged makes the
     * pager pick up the new count.
     */
    public void setTabsAndFragments(@NonNull List<OffLineTypeBean> tabs, List<Fragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public OffLineTypePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Reports zero pages until setTabsAndFragments has supplied a list.
     */
    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }
}
