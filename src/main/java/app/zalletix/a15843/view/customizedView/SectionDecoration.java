/*
 * Adds group header bands to a RecyclerView list, taking each position's group id and title from a
 * SectionCallback. getItemOffsets reserves a band above every item that begins a new group. onDraw
 * paints headers in those bands beneath the items, and onDrawOver paints a header at the top of
 * the list that the next group's first item pushes up as it arrives. Items whose id equals
 * NO_GROUP get no header.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import app.zalletix.shop.R;

import com.blankj.utilcode.util.SizeUtils;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with equals, so any string with this content counts as ungrouped.
     */
    public final static String NO_GROUP = "-1";

    /**
     * Density-independent sizes, converted to pixels once in the constructor.
     */
    private final static int TITLE_HEIGHT_DP = 30;
    private final static int BASELINE_OFFSET_DP = 10;
    private final static int LEFT_PADDING_DP = 10;
    private final static int TITLE_TEXT_SIZE_SP = 14;
    private final Paint backgroundPaint;
    private final TextPaint textPaint;
    private final int titleHeight;
    private final int textBaselineOffset;
    private final int textLeftPadding;

    /**
     * Must return a non-null id and title for each position, because the code calls equals and
     * toUpperCase on them directly.
     */
    private SectionCallback callback;

    public SectionDecoration(Context context, SectionCallback callback) {
        final Resources res = context.getResources();
        this.callback = callback;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(res.getColor(R.color.background_color));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.sp2px(TITLE_TEXT_SIZE_SP));
        textPaint.setColor(res.getColor(R.color.dark_text_color));
        textPaint.setTextAlign(Paint.Align.LEFT);

        titleHeight = SizeUtils.dp2px(TITLE_HEIGHT_DP);
        textBaselineOffset = SizeUtils.dp2px(BASELINE_OFFSET_DP);
        textLeftPadding = SizeUtils.dp2px(LEFT_PADDING_DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For a view being removed this can be RecyclerView.NO_POSITION, which is passed to the
        // callback unchanged.
        int pos = parent.getChildAdapterPosition(view);
        String groupId = callback.getGroupId(pos);
        if (NO_GROUP.equals(groupId)) {
            return;
        }
        // With ids A, A, B, positions 0 and 2 get a top offset of titleHeight.
        if (pos == 0 || isSectionHead(pos)) {
            outRect.top = titleHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int pl = parent.getPaddingLeft();
        int pr = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            String groupId = callback.getGroupId(pos);
            // The break ends the whole loop, so children after an ungrouped one get no header
            // here.
            if (NO_GROUP.equals(groupId)) {
                break;
            }
            String textLine = callback.getGroupTitle(pos).toUpperCase();
            if (TextUtils.isEmpty(textLine)) {
                c.drawRect(pl, view.getTop(), pr, view.getTop(), backgroundPaint);
                break;
            }
            if (pos == 0 || isSectionHead(pos)) {
                // The band sits in the space reserved by getItemOffsets, directly above the child.
                float top = view.getTop() - titleHeight;
                float bottom = view.getTop();
                c.drawRect(pl, top - titleHeight, pr, bottom, backgroundPaint);
                c.drawText(textLine, pl, bottom, textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int pl = parent.getPaddingLeft();
        final int pr = parent.getWidth() - parent.getPaddingRight();
        // Tracks the previous child's group so each group gets one overlay header, drawn at its
        // first visible child.
        String preGroupId = NO_GROUP;
        for (int i = 0; i < childCount; ++i) {
            View view = parent.getChildAt(i);
            final int pos = parent.getChildAdapterPosition(view);
            final String groupId = callback.getGroupId(pos);
            if (groupId.equals(NO_GROUP) || groupId.equals(preGroupId)) {
                preGroupId = groupId;
                continue;
            }
            String textLine = callback.getGroupTitle(pos).toUpperCase();
            if (TextUtils.isEmpty(textLine)) {
                preGroupId = groupId;
                continue;
            }
            int viewBottom = view.getBottom();
            // Keeps the header pinned at the top while its child scrolls above: with a child top
            // of −50 and titleHeight 90, bottom stays 90.
            float bottom = Math.max(titleHeight, view.getTop());
            if (pos + 1 < itemCount) {
                String nextGroupId = callback.getGroupId(pos + 1);
                // When the next item starts another group and this child's bottom is above the
                // pinned line, the header follows the child up. With viewBottom 60 it spans −30 to
                // 60.
                if (!nextGroupId.equals(groupId) && viewBottom < bottom) {
                    bottom = viewBottom;
                }
            }
            c.drawRect(pl, bottom - titleHeight, pr, bottom, backgroundPaint);
            c.drawText(textLine, pl + textLeftPadding, bottom - textBaselineOffset, textPaint);
            preGroupId = groupId;
        }
    }

    /**
     * Position 0 always starts a section; otherwise a position starts one when its group id
     * differs from the previous position's.
     */
    private boolean isSectionHead(final int pos) {
        if (pos == 0) {
            return true;
        }
        String lastGroupId = callback.getGroupId(pos - 1);
        String groupId = callback.getGroupId(pos);
        return !lastGroupId.equals(groupId);
    }

    public interface SectionCallback {
        String getGroupId(int position);

        String getGroupTitle(int position);
    }

}
