/*
 * Supplies a ViewPager with one new fragment per tab entry, built by reflection from the class
 * each TabItemInfo holds. It also builds and restyles the custom views shown in a TabLayout.
 * createTabView inflates a tab with its title and falls back to the parallel titles array when the
 * entry's own title is empty. updateTabView later recolors that title and loads the selected or
 * normal icon. The titles, colors and placeholder arrays are read by position or tab type, so they
 * must cover every index the tab list uses.
 */
package app.zalletix.a15843.view.homepage.newmain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.homepage.newmain.entity.TabEntity;
import app.zalletix.a15843.view.homepage.newmain.entity.TabItemInfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<TabItemInfo> mTabItems;
    private String[] mTitles;

    /**
     * Index 0 is the selected color and index 1 the normal color, each a string that
     * Color.parseColor accepts, such as "#FF0000".
     */
    private String[] mTextColors;
    /**
     * Rows are chosen by the entry's tab type; column 0 is the unselected placeholder and column 1
     * the selected one.
     */
    private int[][] mPlaceholders;

    public TabPagerAdapter(Context context, FragmentManager fm, List<TabItemInfo> tabItems, @NonNull String[] titles, @NonNull int[][] plhs, String[] textColors) {
        super(fm);
        this.mContext = context;
        this.mTabItems = tabItems;
        this.mTitles = titles;
        this.mPlaceholders = plhs;
        this.mTextColors = textColors;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; if that fails, the
            // exception is printed and the pager receives null.
            fragment = mTabItems.get(position).getmFragment().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero pages.
        return mTabItems != null ? mTabItems.size() : 0;
    }

    /**
     * The empty body skips the base class detach, so fragments stay attached after their page
     * leaves the retained range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }


    public View createTabView(int position, TabLayout tabLayout) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_layout, tabLayout, false);

        TextView titleView = (TextView) view.findViewById(R.id.tab_title_tv);
        String title = mTabItems.get(position).getmTitle();
        titleView.setText(TextUtils.isEmpty(title) ? mTitles[position] : title);
        return view;
    }

    public void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view != null) {
            int position = tab.getPosition();
            int tabType = mTabItems.get(position).getmTabType();

            TextView titleView = (TextView) view.findViewById(R.id.tab_title_tv);
            ImageView iconView = (ImageView) view.findViewById(R.id.tab_icon_iv);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            titleView.setTextColor(Color.parseColor(isSelected ? mTextColors[0] : mTextColors[1]));

            TabEntity.IconUrlBean iconUrlBean = mTabItems.get(position).getmIconUrlBean();
            String url = isSelected ? iconUrlBean.getSelectedIconUrl() : iconUrlBean.getNormalUrl();

            // For example, a selected tab of type 2 uses mPlaceholders[2][1] while Glide loads the
            // selected icon URL.
            Glide.with(mContext).load(url).placeholder(isSelected ? mPlaceholders[tabType][1] : mPlaceholders[tabType][0]).into(iconView);
        }
    }
}
