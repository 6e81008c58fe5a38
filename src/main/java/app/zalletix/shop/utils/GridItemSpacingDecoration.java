/*
 * Gives grid items horizontal spacing only on the outer sides: first-column items get left
 * spacing, last-column items get right spacing, and middle columns get none, where the column is
 * position modulo spanCount.
 */
package app.zalletix.shop.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * describe: 设置GridView item 之间的边距
 */

public class GridItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPAN_COUNT = 4;

    private int spacing;
    private int spanCount;
    private int itemCount;
    private boolean includeEdge;

    public GridItemSpacingDecoration(@IntRange(from = 1)int spanCount,int spacing, int itemCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.itemCount = itemCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        // When includeEdge is set, the item at itemCount - 1 (from the constructor) gets no
        // spacing, and this test runs before the column rules. Example with spanCount 4: positions
        // 0 and 4 get left spacing, 3 and 7 get right spacing, and 1 and 2 get none. With
        // spanCount 1 every item matches the first-column test and gets only left spacing.
        if (includeEdge && position+1== itemCount) {
            outRect.left = 0;
            outRect.right = 0;
        } else if (position % spanCount == 0) { //第一列
            outRect.left = spacing;
            outRect.right = 0;
        } else if ((position + 1) % spanCount == 0) {
            //最后一列
            outRect.left=0;
            outRect.right = spacing;
        } else {
            //中间列
            outRect.left = 0;
            outRect.right=0;
        }
    }


}
