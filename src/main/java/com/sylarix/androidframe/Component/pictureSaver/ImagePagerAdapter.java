/*
 * Pager adapter over a list of prebuilt page views. Each view serves both as the page and as the
 * key object returned to ViewPager, so instantiateItem attaches it to the container and
 * destroyItem detaches it.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片浏览的分页适配器：每页是一个已创建好的View
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final ViewPager viewPager;
    private final List<View> pageViews;

    public ImagePagerAdapter(ViewPager viewPager, List<View> pageViews) {
        this.viewPager = viewPager;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A View can have only one parent; detaching it from an earlier parent first avoids the
        // exception addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
