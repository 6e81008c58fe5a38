/*
 * ViewPager for banners that tracks the latest target page and can fix the page-change animation
 * time. newCurrentItem is set by onPageSelected and by the setCurrentItem overrides, so it holds
 * the requested page before scrolling settles. setScrollDuration swaps ViewPager's private
 * mScroller by reflection for a FixedDurationScroller.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 轮播图用的ViewPager：可设置翻页动画时长，记录最新选中的页
 */
public class BannerViewPager extends ViewPager {

    /**
     * Latest page index from a selection or a setCurrentItem call; starts at 0.
     */
    private int newCurrentItem = 0;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                newCurrentItem = position;
            }
        });
    }

    /**
     * 设置翻页动画时长(毫秒)
     */
    public void setScrollDuration(Context context, int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Affects later scrolls only; if the field cannot be found or set, the error is
            // printed and the default scroller stays.
            field.set(this, new FixedDurationScroller(context, duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最新选中的页
     */
    public int getNewCurrentItem() {
        return newCurrentItem;
    }

    @Override
    public void setCurrentItem(int item) {
        newCurrentItem = item;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        newCurrentItem = item;
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 固定时长的Scroller
     */
    private static class FixedDurationScroller extends Scroller {

        private static final Interpolator INTERPOLATOR = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // Quintic ease-out f(t) = (t-1)^5 + 1: fast start, slow end, e.g. f(0)=0,
                // f(0.5)=0.96875, f(1)=1.
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };

        private int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context, INTERPOLATOR);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration ViewPager asks for is discarded in favour of the fixed one.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
