/*
 * Adds a left gap to every item but the first, converting the space value from dp to pixels on
 * each call.
 */
package app.zalletix.a15843.view.customizedView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 横向列表子项间隔：除第一个外，每个子项左侧留出 space(dp)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0, and -1 for a view with no adapter position, get no gap; with space 8 every
        // other item is shifted 8dp from its neighbour.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = DimensionUtil.dipToPx(view.getContext(), space);
        }
    }
}
