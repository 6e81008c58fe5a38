/*
 * Serves a fixed list of fragments and matching titles to a ViewPager. The lists are stored as
 * given, so the caller must keep them the same length.
 */
package app.zalletix.a15843.view.group;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class GroupPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public GroupPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty fragment list gives zero pages.
        return CollectionUtils.isNotEmpty(fragments) ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * The empty body skips the superclass detach step, so fragments leaving the page window stay
     * attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
