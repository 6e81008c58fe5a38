/*
 * Shows one fragment page per tab. setTabs removes the fragments it built last time, then builds
 * one fresh fragment for each tab. mode decides which fragment class is built, so setMode must be
 * called before setTabs to take effect. Pages are recreated on every data change.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import app.zalletix.a15843.model.javabean.custompage.TabListBean;
import app.zalletix.a15843.view.homepage.newmain.multpage.MultHomePageFragment;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so getCount is 0 until setTabs is called.
     */
    private List<TabListBean> tabs = new ArrayList<>();
    /**
     * Parallel to tabs: after setTabs, index i holds the fragment for tab i.
     */
    private List<com.trello.rxlifecycle.components.support.RxFragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * 0 builds MultHomePageFragment pages; any other value builds PageFragment pages.
     */
    private int mode;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    /**
     * Keeps the caller's list as given.
     */
    public void setTabs(@NonNull List<TabListBean> tabs) {
        this.tabs = tabs;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (com.trello.rxlifecycle.components.support.RxFragment fragment: fragments) {
            ft.remove(fragment);
        }
        // All old fragments are removed in one transaction, and executePendingTransactions runs it
        // immediately, before the new fragments are added.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        fragments.clear();
        for (int i = 0; i < this.tabs.size(); i++) {
            // For example, with mode 0 and three tabs, three MultHomePageFragment instances are
            // built, each from its tab's template id.
            com.trello.rxlifecycle.components.support.RxFragment fragment = mode == 0 ?
                MultHomePageFragment.newInstance(this.tabs.get(i).getTemplateId()) :
                PageFragment.newInstance(this.tabs.get(i).getTemplateId());
            fragments.add(fragment);
        }
        notifyDataSetChanged();
    }

    public List<TabListBean> getTabs() {
        return tabs;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts tabs, not fragments; setTabs keeps the two sizes equal.
        return CollectionUtils.isEmpty(tabs) ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all of them.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Current pages are not destroyed here; they are removed in setTabs. Pages no longer in
        // the list go through the base destroy step so the base adapter forgets them.
        if (!fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Runs the base destroy step without the filter in destroyItem.
     */
    public void destroyPageSuper(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
