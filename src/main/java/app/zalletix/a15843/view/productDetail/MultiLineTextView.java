/*
 * Arranges label children left to right, wrapping to a new row when the next child plus horizontal
 * spacing on both sides would pass the width, and shifts each row toward the end or the centre.
 * addItem builds a LabelItem from a SparseArray, tags it with its position and routes its clicks
 * to the listener. onMeasure records the wrap count in rowCount, which onLayout uses to size its
 * per-row offset array, so layout relies on a prior measure. lineIndex and currentLineWidth are
 * scratch state shared by both onLayout passes and reset to zero after them.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15843.view.productDetail.widget.LabelItem;

public class MultiLineTextView extends ViewGroup {
    private Context context;

    //子条目的个数
    private int childCount;

    //参数集合
    private List<SparseArray> items;

    //所有子view
    private List<LabelItem> childViews;

    //当前添加的子view
    private LabelItem currentChild;

    //当前行已占用的宽度
    private int currentLineWidth;

    //行下标
    private int lineIndex;
    /**
     * Set by addItem so onLayout places children again even when the bounds did not change;
     * cleared once a layout pass runs.
     */
    private boolean needsLayout;

    private OnChildClickListener checkListener;

    //间隔
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    /**
     * Number of wraps found by the latest onMeasure, which is the index of the last row; onLayout
     * allocates rowCount+1 offsets from it.
     */
    private int rowCount;
    public final int GRAVITY_END = 1;
    public final int GRAVITY_CENTER = 0;
    private int gravity = GRAVITY_END;

    public MultiLineTextView(Context context) {
        this(context, null);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        items = new ArrayList<>();
        childViews = new ArrayList<>();
        horizontalSpacing = 15;
        verticalSpacing = 5;
    }

    private LabelItem getChild() {
        return new LabelItem(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(changed || needsLayout){
            childCount = getChildCount();
            //每行的起始偏移量，用于居中或靠右对齐
            int[] lineSpace = new int[rowCount+1];
            if(childCount > 0){
                if(gravity == GRAVITY_END || gravity == GRAVITY_CENTER){
                    for (int i = 0; i < childCount; i++) {
                        View childView = getChildAt(i);
                        if(childView.getMeasuredWidth()+horizontalSpacing*2+currentLineWidth+getPaddingLeft()+getPaddingRight()>getWidth()){
                            if(gravity == GRAVITY_CENTER){
                                lineSpace[lineIndex] = (getWidth()-currentLineWidth)/2;
                            }else {
                                lineSpace[lineIndex] = getWidth()-currentLineWidth;
                            }
                            lineIndex++;
                            currentLineWidth = 0;
                        }
                        currentLineWidth = currentLineWidth+childView.getMeasuredWidth()+horizontalSpacing*2;
                        // The last row never triggers a wrap, so its offset is stored here
                        // instead.
                        if(i == childCount-1){
                            if(gravity == GRAVITY_CENTER){
                                lineSpace[lineIndex] = (getWidth()-currentLineWidth)/2;
                            }else {
                                lineSpace[lineIndex] = getWidth()-currentLineWidth;
                            }
                        }
                    }
                    // Reset so the placement pass starts again at row 0 with nothing on it.
                    lineIndex = currentLineWidth = 0;
                }

                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    if(childView.getMeasuredWidth()+horizontalSpacing*2+currentLineWidth+getPaddingLeft()+getPaddingRight()>getWidth()){
                        lineIndex++;
                        currentLineWidth = 0;
                    }
                    //x代表子view的left
                    int childX = horizontalSpacing+currentLineWidth+getPaddingLeft()+lineSpace[lineIndex];
                    // Continuing the example with END gravity, the first child's left is
                    // 15+0+0+40=55 and the second's is 15+130+0+40=185. Each row is one child
                    // height below the previous, with verticalSpacing above every row: for height
                    // 40 and spacing 5, row 0 sits at y 5 and row 1 at y 50.
                    int childY = verticalSpacing*(lineIndex+1)+childView.getMeasuredHeight()*lineIndex;
                    childView.layout(childX,childY,childView.getMeasuredWidth()+childX,childView.getMeasuredHeight()+childY);

                    currentLineWidth = currentLineWidth + childView.getMeasuredWidth()+horizontalSpacing*2;
                }
            }
            lineIndex = currentLineWidth = 0;


            needsLayout = false;
        }else {
            Log.d("tag", "onLayout:unChanged");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets the measured width, which the wrap test below uses as the available
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int row = 0;    //当前行
        childCount = getChildCount();
        if(childCount > 0){
            int mCurrentLineWidth = 0; //当前行绘制宽度
            for (int i = 0; i < childCount; i++){
                View childView = getChildAt(i);
                measureChild(childView,widthMeasureSpec,heightMeasureSpec);
                //换行操作
                if(childView.getMeasuredWidth()+horizontalSpacing*2+mCurrentLineWidth
                        + getPaddingLeft() + getPaddingRight()
                        > getMeasuredWidth()){
                    row ++;
                    mCurrentLineWidth = 0;
                }

                //记录子view的高度
                maxHeight = childView.getMeasuredHeight();
                mCurrentLineWidth = mCurrentLineWidth+childView.getMeasuredWidth()+horizontalSpacing*2;

            }
            rowCount = row;
        }
        // Reserves row+1 rows using the height of the last child measured, one spacing above each
        // row, one more spacing at the bottom, and the padding. With no children this is two
        // spacings plus padding.
        int totalHeight = verticalSpacing*(row+1)+maxHeight*(row+1) + verticalSpacing + getPaddingBottom()
                + getPaddingTop();
        setMeasuredDimension(getMeasuredWidth(), totalHeight);
    }

    /**
     * 控件添加多个sparseArray，每个sparseArray的0和1位置为子条目的数据
     * @param branchInfoList
     *
     */
    public void addItems( List<SparseArray> branchInfoList) {
        // A null or empty list adds nothing.
        if (branchInfoList != null && branchInfoList.size() > 0) {
            for (SparseArray sparseArray : branchInfoList) {
                addItem(sparseArray);
            }
        }

    }

    public int addItem(SparseArray branchInfo) {
        currentChild = getChild();
        // Only keys 0 and 1 of the SparseArray are read.
        currentChild.setData(branchInfo.get(0), branchInfo.get(1));
        // The tag is the counter value before it is incremented below, so it matches the value
        // addItem returns; the click handler passes it to the listener as id.
        currentChild.setTag(this.childCount);
        childViews.add(currentChild);
        addView(currentChild);

        currentChild.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                if(checkListener != null){
                    checkListener.onChildClick((LabelItem) v, id);
                }
            }
        });

        items.add(branchInfo);
        this.childCount++;
        needsLayout = true;
        postInvalidate();
        return childCount - 1;
    }
    public void clear(){
        removeAllViews();
        childViews.clear();
        items.clear();
        // Resetting the counter makes the tags of later items start again from 0.
        this.childCount = 0;
        postInvalidate();
    }

    public void setOnCheckChangedListener(OnChildClickListener listener) {
        this.checkListener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(LabelItem childView, int id);
    }
}
