/*
 * Feeds the account-detail ViewPager a fixed list of fragments and their tab titles, both passed
 * in by the activity.
 */
package app.zalletix.a15843.view.member.accountdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 账户明细的ViewPager用的Adapter。
 */
public class AccountDetailPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    AccountDetailPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles while getItem indexes fragments, so both lists must
        // have the same length and the same order.
        return titles.size();
    }

/*
 * 页签的标题
 */
    @Override public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
