/*
 * A ViewPager whose swipe paging stays off until setCanScroll(true). While off, it neither
 * intercepts nor handles touches, so children still receive them and pages change only through
 * setCurrentItem.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

  private boolean canScroll = false;

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollViewPager(Context context) {
    this(context, null);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (canScroll) {
      return super.onTouchEvent(ev);
    } else {
      return false;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (canScroll) {
      return super.onInterceptTouchEvent(ev);
    } else {
      return false;
    }
  }

  public void setCanScroll(boolean can) {
    this.canScroll = can;
  }

  @Override
  public void setCurrentItem(int item, boolean smoothScroll) {
    super.setCurrentItem(item, smoothScroll);
  }

  @Override
  public void setCurrentItem(int item) {
    // The one-argument form always jumps without animation; use the two-argument form for a smooth
    // scroll.
    super.setCurrentItem(item, false);
  }

}
