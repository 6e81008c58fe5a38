/*
 * Gives grid items left spacing in the first column and right spacing in the last, and can leave a
 * leading item out of the column count.
 */
package app.zalletix.shop.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration{

    /**
     * Zero means the first adapter item stands outside the grid; any other value counts every
     * item.
     */
    private int includeEdge;
    private int spanCount;

    public GridSpacingDecoration2(int from ,@IntRange(from = 1) int spanCount, int spacing) {
        this.includeEdge = from;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // 为 0 时第一项不设边距，其余项按顺延后的位置计算
        if (includeEdge==0) { if (position == 0) return; position = position - 1;}

        // The adapter's last item never takes the first-column branch and falls through to the
        // later tests. Example with includeEdge 1, spanCount 2 and five items: positions 0 and 2
        // get left spacing, 1 and 3 get right spacing, and 4 gets none. With includeEdge 0,
        // adapter position 3 is shifted to 2 before these tests.
        if (position % spanCount == 0 && position != parent.getAdapter().getItemCount() - 1){
            //第一列
            outRect.left = spacing;
            outRect.right = 0;
        }else if ((position + 1) % spanCount == 0) {
            //最后一列
            outRect.left = 0;
            outRect.right = spacing;
        }else {
            //中间列
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
