/*
 * Supplies one list fragment per tab title. Each fragment is created once in the constructor with
 * its tab index as the status type and kept in a list for the adapter's whole life. Pages and
 * titles are looked up by position in that list and in the presenter's title array. getFragments
 * lets the activity forward lifecycle events to every fragment.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyBargainPagerAdapter extends FragmentPagerAdapter {

    private int pageCount;

    private List<MyBargainListFragment> fragments;

    MyBargainPagerAdapter(FragmentManager fm) {
        super(fm);
        initFragments();
    }

    private void initFragments() {
        pageCount = MyBargainListPresenter.TAB_TITLES.length;
        fragments = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            MyBargainListFragment fragment = MyBargainListFragment.newInstance(i);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyBargainListPresenter.TAB_TITLES[position];
    }

    // 不销毁页面，保留各列表 Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // runs.
        return POSITION_NONE;
    }

    @NonNull
    List<MyBargainListFragment> getFragments() {
        return fragments;
    }
}
