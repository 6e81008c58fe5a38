/*
 * Supplies one tab page per card series to a ViewPager and picks the page class from pageType:
 * type 0 gives a custom-zone fragment, and any other type gives a default-zone fragment bound to
 * the series id at that position. Each fragment that getItem builds is also recorded in pages.
 * setSeriesList hands every recorded page to the base class's destroyItem, clears the record and
 * notifies. Because getItemPosition answers POSITION_NONE, every page is then rebuilt from the new
 * list. Set pageType before the pager first asks for pages, since fragments already built keep
 * their type.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.shop.model.javabean.storeService.CardSeriesListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of card series tabs; pages are rebuilt on every data change and otherwise never destroyed.
 */
public class CardAreaPagerAdapter extends FragmentStatePagerAdapter {

    private List<CardSeriesListBean.CardSeries> seriesList = new ArrayList<>();

    private int pageType;

    /**
     * Every page handed out, by position; a new series list removes them all so each is rebuilt.
     */
    private SparseArray<Fragment> pages = new SparseArray<>();

    public CardAreaPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setSeriesList(@NonNull List<CardSeriesListBean.CardSeries> seriesList) {
        // The reference is stored as given, so later changes the caller makes to this list show up
        // in getCount and getPageTitle.
        this.seriesList = seriesList;
        for (int i = 0; i < pages.size(); i++) {
            // Calls the base implementation directly because the override below does nothing.
            super.destroyItem(null, pages.keyAt(i), pages.valueAt(i));
        }
        pages.clear();
        notifyDataSetChanged();
    }

    public List<CardSeriesListBean.CardSeries> getSeriesList() {
        return seriesList;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {
        BaseMvpFragment fragment;
        switch (pageType) {
            case 0:
                fragment = CardAreaCustomFragment.newInstance();
                break;
            default:
                // The series id comes from the list entry at the same position; for example,
                // position 2 loads the third series.
                fragment = CardAreaDefaultFragment.newInstance(seriesList.get(position).getSeriesId());
                break;
        }
        pages.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return (seriesList != null) ? seriesList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return seriesList.get(position).getSeriesName();
    }

    /**
     * 始终返回 POSITION_NONE，数据变化时重建所有页面
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
