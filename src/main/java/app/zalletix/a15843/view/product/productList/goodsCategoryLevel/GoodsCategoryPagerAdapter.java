/*
 * Feeds a ViewPager with a prebuilt list of category fragments and their tab titles, and keeps
 * every fragment in place when its page is left.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class GoodsCategoryPagerAdapter extends FragmentStatePagerAdapter{

    private static final String EMPTY_TITLE = "";
    private List<String> titles;
    private List<NewGoodsCategoryLevelFragment> fragments;

    public GoodsCategoryPagerAdapter(FragmentManager fm, List<String> titles, List<NewGoodsCategoryLevelFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are counted from titles but taken from fragments, so both lists must have the same
        // length and order.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CollectionUtils.isEmpty(titles) ? EMPTY_TITLE : titles.get(position);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(titles) ? 0 : titles.size();
    }

    /**
     * Skipping the superclass call means FragmentStatePagerAdapter never removes the page's
     * fragment or saves its state, so each instance from the list is reused as is.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // do not call super
    }
}
