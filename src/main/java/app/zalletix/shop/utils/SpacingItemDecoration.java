/*
 * Adds spacing below the items of a RecyclerView, using an item count fixed at construction rather
 * than the adapter's live count.
 */
package app.zalletix.shop.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int itemCount;

    /**
     * spacing is in pixels and annotated as non-negative; itemCount sets which position is treated
     * as last.
     */
    public SpacingItemDecoration(@android.support.annotation.IntRange(from = 0) int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A zero-based adapter position.
        int pos = parent.getChildAdapterPosition(view);
        // True for every position except itemCount minus 1, and those positions get spacing below
        // them. For example, with itemCount 3, positions 0 and 1 get it and position 2 keeps the
        // offsets set by super.
        if (itemCount > pos + 1) {
            pos++;
            outRect.bottom= pos == itemCount ? 0 : spacing; //不是最后一个，则设定margin-bottom 为spacing，最后一个的bottom则为0
        }
    }
}
