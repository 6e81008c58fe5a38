/*
 * Pages the map search result fragments and titles each tab from the matching pageTitles entry.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

class MapViewSearchPagerAdapter extends FragmentPagerAdapter {
    private List<BottomTabItemFragment> fragments;
    private String[] pageTitles;

    MapViewSearchPagerAdapter(FragmentManager fm, String[] pageTitles, List<BottomTabItemFragment> fragments) {
        super(fm);
        this.pageTitles = pageTitles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // The count comes from the titles, so fragments must hold at least as many entries, or
        // getItem fails.
        return pageTitles.length;
    }

    //重写CharSequence方法，以显示tab标题
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面，保留各标签页的状态
    }
}
