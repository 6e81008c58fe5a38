/*
 * A view group that lays text labels out left to right and wraps them onto new rows, like a flow
 * layout. Label text color, size, background, padding and spacing come from the view's styled
 * attributes, read once in the constructor. setLabels replaces all children with new TextViews and
 * marks needsLayout. onMeasure runs the same wrapping walk as onLayout to compute the height, and
 * onLayout places each child. Both passes use the same wrap test and spacing, so the measured
 * height matches where the children end up.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;

public class MultiLabelView extends ViewGroup {
    private int textColor, backgroundRes;
    private float textSize;
    private int horizontalSpacing, verticalSpacing;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    private Context context;
    /**
     * Set by setLabels so that the next onLayout repositions children even when the view's own
     * bounds did not change.
     */
    private boolean needsLayout;

    public MultiLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MultipleStyle);
        textColor = array.getColor(R.styleable.MultipleStyle_mlv_textColor, 0xffff5252);
        // The default is 10sp expressed in pixels, because getDimensionPixelSize returns pixels.
        textSize = array.getDimensionPixelSize(R.styleable.MultipleStyle_mlv_textSize, SizeUtils.sp2px(10.0F));
        // The pixel size is converted back by SizeUtils.px2sp because TextView.setTextSize expects sp units.
        textSize = SizeUtils.px2sp(textSize);
        backgroundRes = array.getResourceId(R.styleable.MultipleStyle_mlv_labelBackground, R.drawable.bg_frame_main_color);
        horizontalSpacing = array.getDimensionPixelSize(R.styleable.MultipleStyle_mlv_horizontalSpacing, 0);
        verticalSpacing = array.getDimensionPixelSize(R.styleable.MultipleStyle_mlv_verticalSpacing, 0);
        paddingLeft = array.getDimensionPixelSize(R.styleable.MultipleStyle_mlv_paddingLeft, 0);
        paddingRight = array.getDimensionPixelSize(R.styleable.MultipleStyle_mlv_paddingRight, 0);
        paddingTop = array.getDimensionPixelSize(R.styleable.MultipleStyle_mlv_paddingTop, 0);
        paddingBottom = array.getDimensionPixelSize(R.styleable.MultipleStyle_mlv_paddingBottom, 0);
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed only when the bounds changed or the labels were replaced, and
        // otherwise they keep their earlier positions.
        if (changed || needsLayout) {
            needsLayout = false;
            int left = 0;
            int top = 0;
            int count = getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View childView = getChildAt(i);
                    // wrap to the next row when the label does not fit
                    if (childView.getMeasuredWidth() + left + horizontalSpacing > getWidth()) {
                        left = 0;
                        // The row advance uses the height of the label being wrapped, plus the
                        // vertical spacing.
                        top += (childView.getMeasuredHeight() + verticalSpacing);
                    }
                    childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
                    left += (childView.getMeasuredWidth() + horizontalSpacing);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call fills in the measured width from the spec first, and the wrap test below
        // depends on it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int contentHeight = 0;
        int left = 0;
        int top = 0;
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                if (childView.getMeasuredWidth() + left + horizontalSpacing > getMeasuredWidth()) {
                    left = 0;
                    top += (childView.getMeasuredHeight() + verticalSpacing);
                }
                left += (childView.getMeasuredWidth() + horizontalSpacing);
                // the height ends at the bottom of the last label's row
                if (i == (count - 1)) {
                    // With no children contentHeight stays 0, so an empty view measures zero
                    // height.
                    contentHeight = top + childView.getMeasuredHeight();
                }
            }
        }
        setMeasuredDimension(getMeasuredWidth(), contentHeight);
    }

    public void setLabels(ArrayList<String> labels) {
        // Old labels are removed before the empty check, so a null or empty list clears the view.
        removeAllViews();

        if (CollectionUtils.isEmpty(labels))
            return;

        for (String label : labels) {
            TextView labelTv = new TextView(context);
            labelTv.setText(label);
            labelTv.setTextSize(textSize);
            labelTv.setTextColor(textColor);
            labelTv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            labelTv.setBackgroundResource(backgroundRes);

            addView(labelTv);
        }

        // addView already requests a new layout; needsLayout makes that layout pass reposition the
        // children even when the view's size is unchanged.
        needsLayout = true;
        postInvalidate();
    }
}
