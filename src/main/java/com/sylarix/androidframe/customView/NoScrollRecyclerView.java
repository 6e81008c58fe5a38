/*
 * A RecyclerView for use inside a scrolling parent. It has no scrollbars or overscroll glow and
 * measures tall enough to show every item at once.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class NoScrollRecyclerView extends RecyclerView {

  public NoScrollRecyclerView(Context context) {
    this(context, null);
  }

  public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundResource(android.R.color.transparent);
    setOverScrollMode(View.OVER_SCROLL_NEVER);
    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
  }

  // 高度不受限，完整展开所有条目
  @Override
  public void onMeasure(int widthSpec, int heightSpec) {
    // An AT_MOST spec with a huge size lets the layout manager measure every item. Shifting by 2
    // keeps the value within the 30 bits MeasureSpec reserves for sizes.
    heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);
    super.onMeasure(widthSpec, heightSpec);
  }
}
