/*
 * Leaves space below every item but the last and paints a filled rectangle of that height into the
 * space, using the parent's padded width. The offset and the drawing skip the same positions, so
 * each line lands in space that was set aside for it.
 */
package app.zalletix.a15843.view.customizedView.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表分割线：除最后一项外，每项下方画一条 dividerHeight(px) 高的线
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint paint;

    public DividerItemDecoration2(int dividerHeight) {
        // The one-argument form uses the colour #dddddd.
        this(dividerHeight, Color.parseColor("#dddddd"));
    }

    public DividerItemDecoration2(int dividerHeight, int color) {
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // state.getItemCount is the full item count, not just the visible children: with 4 items
        // positions 0 to 2 get the gap, while position 3 and a view at -1 get none.
        if (position >= 0 && position < state.getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The same test as getItemOffsets, so no line is drawn where no gap was set aside.
            if (position < 0 || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, which is where the bottom offset
            // adds its space.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
