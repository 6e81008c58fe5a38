package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按内容撑开全部高度的ListView，用于嵌套在滚动布局中
 */
public class ExactlyListView extends ListView {

  public ExactlyListView(Context context) {
    super(context);
  }

  public ExactlyListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExactlyListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // AT_MOST with the largest size lets every row be measured, so the view is as tall as its content.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, since the top two bits
    // hold the mode. The view never scrolls itself; its parent must scroll.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
