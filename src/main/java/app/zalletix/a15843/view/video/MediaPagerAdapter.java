/*
 * Feeds a ViewPager a fixed list of fragments and a fixed two-entry title array. The list is used
 * as given, with null treated as empty, and no fragment is ever destroyed once created.
 */
package app.zalletix.a15843.view.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.base2.BaseFragment;

import java.util.ArrayList;

public class MediaPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragmentList;
    private String[] pageTitles = {"视频", "图片"};

    public MediaPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragmentList = fragments;
        // A null list becomes an empty one, so getCount returns 0 and later calls do not throw
        // NullPointerException.
        if (this.fragmentList == null) this.fragmentList = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list gives null rather than an IndexOutOfBoundsException.
        if (position < fragmentList.size()) return fragmentList.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Since super.destroyItem is never called, FragmentPagerAdapter never detaches a fragment when
     * its page scrolls off.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        // pages are kept alive, nothing is destroyed
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the two-entry array, not from the fragments, so only positions 0 and 1
        // have a title.
        return pageTitles[position];
    }
}
