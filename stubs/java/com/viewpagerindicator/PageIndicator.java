// Stand-in for ViewPagerIndicator (com.viewpagerindicator), not the library: a view that follows a
// ViewPager and marks its current page; subclasses draw one mark per page.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * An abstract View here; in the library PageIndicator is an interface that each indicator View
 * implements.
 */
public abstract class PageIndicator extends View implements ViewPager.OnPageChangeListener {
    protected ViewPager viewPager;
    protected int currentPage;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    protected PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        PagerAdapter adapter = view.getAdapter();
        if (adapter == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        adapter.registerDataSetObserver(observer);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    protected int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** Width of one mark plus the gap after it, and the mark's height. */
    protected abstract float itemWidth();

    protected abstract float itemHeight();

    protected abstract void drawItem(Canvas canvas, float left, float centerY, boolean current);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (getPaddingLeft() + getPaddingRight() + itemWidth() * getCount());
        int h = (int) (getPaddingTop() + getPaddingBottom() + itemHeight());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        float total = itemWidth() * count;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) drawItem(canvas, left + i * itemWidth(), centerY, i == currentPage);
    }

    /**
     * Empty, so the mark jumps on selection; the library's CirclePageIndicator slides its filled
     * circle while the pager scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
