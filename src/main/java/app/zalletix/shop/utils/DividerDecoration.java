/*
 * Draws a divider drawable between RecyclerView items and reserves room for it. The divider comes
 * from the theme's listDivider attribute unless setDivider replaces it; orientation chooses
 * between lines under each item and strips right of each item, and an optional DividerFilter can
 * veto single positions. getItemOffsets makes the space and onDraw paints into it, both leaving
 * out the last item.
 */
package app.zalletix.shop.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Values for setOrientation; VERTICAL means a vertical list, so its dividers are horizontal
     * lines under each item.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Only the platform listDivider attribute is read, so index 0 of the styled attributes is that
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int orientation;

    /**
     * Reused for each child so drawing allocates nothing per frame.
     */
    private final Rect bounds = new Rect();

    private DividerFilter filter;

    /**
     * Lets callers skip dividers at chosen positions; the orientation passed in is the
     * decoration's own.
     */
    public interface DividerFilter {

        boolean shouldDraw(int orientation, int position);
    }

    /**
     * The TypedArray is recycled right after reading; if the theme sets no listDivider the
     * drawable is null until setDivider is called.
     */
    public DividerDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Accepts only HORIZONTAL or VERTICAL; any other value throws and leaves the current
     * orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public void setDivider(@NonNull Drawable divider) {
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.divider = divider;
    }

    public void setFilter(DividerFilter filter) {
        this.filter = filter;
    }

    /**
     * Without a filter every position gets a divider.
     */
    private boolean shouldDraw(int orientation, int position) {
        if (filter == null) {
            return true;
        } else {
            return filter.shouldDraw(orientation, position);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is laid out, so there is nothing to draw.
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (orientation == VERTICAL) {
            drawHorizontalDividers(canvas, parent);
        } else {
            drawVerticalDividers(canvas, parent);
        }
    }

    @SuppressLint("NewApi")
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left;
        final int right;

        // Saved before clipping so restore at the end undoes the clip. When the list clips to
        // padding the divider spans the padded width and is clipped to the padded area; otherwise
        // it spans the full width.
        canvas.save();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // i is the child index among visible views, not the adapter position, and it is what the
        // filter receives here.
        for (int i = 0; i < childCount - 1; i++) {   //remove the draw of last item
            final View child = parent.getChildAt(i);
            if (shouldDraw(orientation, i)) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The divider sits at the bottom of the decorated bounds, shifted by the child's
                // translationY so it follows item animations; its top is that bottom minus the
                // drawable's intrinsic height.
                final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int top;
        final int bottom;

        canvas.save();
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {   //remove the draw of last item
            final View child = parent.getChildAt(i);
            if (shouldDraw(orientation, i)) {
                // Mirrors the horizontal case sideways: the right edge is the decorated right plus
                // translationX, and the divider is its intrinsic width wide.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * For VERTICAL the reserved space is the divider height below the item, otherwise its width to
     * the right. The item at the last adapter position then has its bottom offset set to zero, so
     * no space is left under the end of the list.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldDraw(orientation, parent.getChildAdapterPosition(view))) {
            if (orientation == VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = 0;
        }
    }
}
