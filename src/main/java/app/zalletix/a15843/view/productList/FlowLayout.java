/*
 * Arranges child views left to right, wrapping onto a new row when the next child's width plus
 * margins would pass the width inside the padding. onMeasure walks the children to sum row heights
 * and find the widest row, and records whether a row limit cut children off. onLayout walks them
 * again, fills lineViews, lineHeights and lineWidths, then places each row from the top, starting
 * it at the left, center or right per the tfl_gravity attribute. Children marked GONE take no
 * space, and every child must carry MarginLayoutParams, which the generateLayoutParams overrides
 * supply.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局 继承自 ViewGroup
 *
 */
public class FlowLayout extends ViewGroup {

    private static final String TAG = "FlowLayout";

    /**
     * 保存所有的行视图数据
     */
    protected List<List<View>> lineViews = new ArrayList<List<View>>();

    /**
     * 保存每一行的高度数据
     */
    protected List<Integer> lineHeights = new ArrayList<Integer>();
    /**
     * 保存每一行的宽度数据
     */
    protected List<Integer> lineWidths = new ArrayList<>();

    /**
     * 保存当前行的视图数据
     */
    private List<View> currentLine = new ArrayList<View>();
    /**
     *	限制行数
     */
    private int maxLines = 1;
    /**
     * 是否限制行数
     */
    private boolean limitLine;
    /**
     * Read from tfl_gravity with default -1, which is ALIGN_LEFT; onLayout compares it with the
     * three constants below.
     */
    private int alignment;


    private static final int ALIGN_LEFT = -1;
    private static final int ALIGN_CENTER = 0;
    private static final int ALIGN_RIGHT = 1;
    /**
     * Reset to false at the start of every onMeasure and set true only when limitLine stops
     * measurement before all children; read it after measurement via isOverFlow.
     */
    private boolean overFlow;


    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The TypedArray is recycled right after reading, as the framework requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        alignment = typedArray.getInt(R.styleable.TagFlowLayout_tfl_gravity,-1);
        typedArray.recycle();
    }

    public boolean isOverFlow() {
        return overFlow;
    }

    public void setOverFlow(boolean overFlow) {
        this.overFlow = overFlow;
    }


    /**
     * requestLayout reruns onMeasure and onLayout so overFlow and the placed rows follow the new
     * setting.
     */
    public void setIsLimitLine(boolean limitLine) {
        this.limitLine = limitLine;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();

        // Rows are counted from 1; with limitLine, reaching maxLines + 1 rows (2 with the default
        // of 1) ends measurement.
        int lineCount = 1;
        setOverFlow(false);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if(child.getVisibility() == View.GONE) {
                // 注意最后如果是隐藏的视图也要增加高度哦~~~
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // measureChild applies this layout's padding to the child spec but not the child's
            // margins, which are added separately below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // Example with 300 px available and no margins: children of 120, 120 and 120 give line
            // widths 120, then 240; the third makes 360 > 300, so width becomes 240, the first
            // row's height is added and the third starts a row of 120.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                if(!limitLine){
                    width = Math.max(width, lineWidth);

                    lineWidth = childWidth;

                    // 记录行高
                    height += lineHeight;

                    // 新行的行高
                    lineHeight = childHeight;
                    lineCount++;
                }else{
                    lineCount++;
                    if(lineCount == maxLines + 1)
                    {
                        setOverFlow(true);
                        width = Math.max(lineWidth, width);
                        height += lineHeight;
                        break;
                    }
                }

            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // 最后一个控件
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // EXACTLY specs keep the parent's size; AT_MOST and UNSPECIFIED report content size plus
        // padding, with no clamp to an AT_MOST limit.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 清空动作
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        // Rows are split again here using the laid-out width rather than reused from onMeasure.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        int lineCount = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if(child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Unlike onMeasure, the current child's margins are added inside the check, while
            // lineWidth already includes them for earlier children.
            if (childWidth + lineWidth + params.leftMargin + params.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 换行
                if(limitLine && lineCount == maxLines){
                    break;
                }
                // 记录这一行所有的View以及最大高度
                lineHeights.add(lineHeight);
                // 将当前行的childView保存到总的列表里面
                lineViews.add(currentLine);

                lineWidths.add(lineWidth);

                // 重置行的宽高
                lineWidth = 0;
                lineHeight = childHeight + params.topMargin + params.bottomMargin;
                // 新建当前行
                currentLine = new ArrayList<>();
                lineCount ++;
            }

            lineWidth += childWidth + params.leftMargin + params.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin
                    + params.bottomMargin);
            currentLine.add(child);
        }
        // 记录最后一行
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lineViews.add(currentLine);

        // 得到总行数
        int lineNums = lineViews.size();

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int currentLineWidth = 0;
        int currentLineHeight = 0;


        for (int i = 0; i < lineNums; i++) {
            // 当前行的views和高度
            currentLine = lineViews.get(i);
            currentLineHeight = lineHeights.get(i);
            currentLineWidth = lineWidths.get(i);

            // 根据对齐方式计算起始 left
            switch (alignment){
                case ALIGN_LEFT:
                    left = getPaddingLeft();
                    break;
                case ALIGN_CENTER:
                    // Example: width 300, row width 200 and padding 10 give left = (300 - 200) / 2
                    // + 10 = 60.
                    left = (width - currentLineWidth)/2 + getPaddingLeft();
                    break;
                case ALIGN_RIGHT:
                    // With the same numbers, left = 300 - 200 - 10 = 90, so the row ends at the
                    // right padding.
                    left = width - currentLineWidth - getPaddingRight();
                    break;
            }

            // 遍历当前行所有的View
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if(child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits after its left and top margins; its right margin is added to
                // left only after placing it.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);

                // 叠加left
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack by their tallest child plus margins, and children are top-aligned within
            // that height.
            top += currentLineHeight;
        }

    }


    /**
     * These overrides give every child MarginLayoutParams, which onMeasure and onLayout cast to
     * without checking.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
