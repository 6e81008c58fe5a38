package com.sylarix.androidframe.Component.pictureSaver;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pictures: a multi-touch gesture handed over from a zoomed image can make
 * ViewPager's touch handling throw "pointerIndex out of range"; such events are dropped.
 */
public class HackyViewPager extends ViewPager {

    /**
     * The class doc explains the purpose: touch events that make ViewPager throw are dropped.
     */
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false does not intercept, so the child view keeps the gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The broken event is reported as unhandled instead of crashing the view tree.
            return false;
        }
    }
}
