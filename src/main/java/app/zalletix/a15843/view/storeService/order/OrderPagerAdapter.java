/*
 * Pages a fixed list of fragments in a view pager; the tab title for each page comes from a
 * parallel title list at the same index.
 */
package app.zalletix.a15843.view.storeService.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;
    private List<String> titles;

    public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragments = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Titles are read at the same positions, so the title list needs at least as many entries
        // as this count.
        return CollectionUtils.isNotEmpty(fragments)? fragments.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    /**
     * Does not call the superclass, so a page's fragment is not detached when the pager destroys
     * that page's position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
