/*
 * Reserves space under qualifying items in getItemOffsets and paints the divider drawable into
 * that space in onDraw; both use hasDivider, so the gap and the line agree.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商品列表的分割线：每个条目下方画一条drawable，drawLast为false时最后一项不画
 */
public class ProductDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean drawLast;

    public ProductDividerDecoration(Context context, @DrawableRes int dividerRes, boolean drawLast) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.drawLast = drawLast;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // No divider when the drawable is null, the child has no adapter position yet, or it is
        // the last item and drawLast is false; with 5 items and drawLast false, positions 0 to 3
        // get one.
        return divider != null && position != RecyclerView.NO_POSITION && (drawLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            // Only the bottom gets space, equal to the drawable's intrinsic height.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin and spans the RecyclerView's width inside its
            // padding.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
