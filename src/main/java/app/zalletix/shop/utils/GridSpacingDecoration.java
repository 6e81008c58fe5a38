/*
 * Adds equal gaps between the cells of a grid RecyclerView and paints them in a solid color.
 * getItemOffsets splits each gap between neighbouring cells so all columns end up the same width,
 * and leaves no gap under the last row; onDraw fills rectangles below and to the right of each
 * visible child. The helpers read the span count and row position from GridLayoutManager or
 * StaggeredGridLayoutManager.
 */
package app.zalletix.shop.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;

    private int spacing;

    /**
     * width is the gap in pixels; spacingColor is a color resource resolved once here.
     */
    public GridSpacingDecoration(Context context, int width, @ColorRes int spacingColor) {
        spacing = width;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(spacingColor));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position, not the adapter position, decides which column a cell is in.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastRow(parent, position, spanCount, childCount);
        boolean isLastColumn = isLastColumn(parent, position, spanCount, childCount);
        // Each cell gives up columnSpacing in total, split between its sides by column. With
        // spacing 30 and 3 spans, columnSpacing is 20 and rowSpacing 10; columns 0, 1, 2 get left
        // 0, 10, 20 and right 20, 10, 0, so each gap between cells is 30 and every cell loses 20.
        int columnSpacing = spacing * (spanCount - 1) / spanCount;
        int rowSpacing = spacing - columnSpacing;
        int left = position % spanCount * rowSpacing;
        int right = columnSpacing - left;
        int bottom = isLastRow ? 0 : spacing;
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawSpacing(c, parent);
    }

    /**
     * The row strip is spacing tall and starts below the child's bottom margin; the column strip
     * starts after the right margin and runs spacing past the bottom so the corner where strips
     * meet is filled.
     */
    private void drawSpacing(Canvas c, RecyclerView parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int rowSpacingTop = child.getBottom() + lp.bottomMargin;
            int rowSpacingBottom = rowSpacingTop + spacing;
            if (paint != null) {
                c.drawRect(left, rowSpacingTop, right, rowSpacingBottom, paint);
            }
            int columnSpacingLeft = child.getRight() + lp.rightMargin;
            int columnSpacingRight = columnSpacingLeft + spacing;
            int columnSpacingTop = top;
            int columnSpacingBottom = child.getBottom() + spacing;
            if (paint != null) {
                c.drawRect(columnSpacingLeft, columnSpacingTop, columnSpacingRight, columnSpacingBottom, paint);
            }
        }
    }

    /**
     * For grids and vertical staggered grids a position is in the last column when pos + 1 is a
     * multiple of spanCount; for horizontal staggered grids it is any position at or past the last
     * full multiple of spanCount.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) mLayoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * For a grid the row count is the item count divided by spanCount, rounded up: 7 items in 3
     * spans give 3 rows, and position 6 is in row 6 / 3 + 1 = 3, the last. Vertical staggered
     * grids treat positions from 7 - 7 % 3 = 6 on as last; horizontal ones use the column rule.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            childCount = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            if (childCount == (pos / spanCount + 1))// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) mLayoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 for any other layout manager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) mLayoutManager).getSpanCount();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) mLayoutManager).getSpanCount();
        }
        return spanCount;
    }
}
