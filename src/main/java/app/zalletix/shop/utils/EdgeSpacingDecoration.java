/*
 * Adds horizontal spacing before the first item and after the last item of a RecyclerView and
 * leaves every other item flush. The last position comes from the item count given at
 * construction, not from the adapter.
 */
package app.zalletix.shop.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描 述:首边距和最后一项边距
 */

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private  int spacing;
    private  int itemCount;

    public EdgeSpacingDecoration(@IntRange(from = 0)int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        // With itemCount 5, position 4 gets right spacing and position 0 gets left spacing; with
        // itemCount 1 the single item gets both.
        outRect.right = (position+1 == itemCount) ? spacing : 0;
        outRect.left=(position == 0)?spacing:0;

    }
}
