/*
 * Draws the text and its left or right compound drawable as one centred block by shifting the
 * canvas before the normal TextView drawing.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 文字和左/右图标作为一个整体居中显示的TextView（排序条的箭头）
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        if (left != null || right != null) {
            // Measures the text as a single run, so the centring fits one-line labels.
            float textWidth = getPaint().measureText(getText().toString());
            int drawableWidth = 0;
            if (left != null) {
                drawableWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            if (right != null) {
                drawableWidth += right.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            float bodyWidth = textWidth + drawableWidth;
            // Half the free width: a content width of 200, text of 60 and a 20px left icon with
            // 4px padding give a body of 84 and an offset of 58.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
            canvas.save();
            // 左图标时整体右移，右图标时整体左移
            canvas.translate(left != null ? offset : -offset, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
