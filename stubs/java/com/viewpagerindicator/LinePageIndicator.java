// Stand-in for ViewPagerIndicator (com.viewpagerindicator), not the library: one short line per
// page, the current one in the selected colour.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * XML attributes such as lineWidth, gapWidth or selectedColor are ignored here, while the
 * library's indicator reads them.
 */
public class LinePageIndicator extends PageIndicator {
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineWidth;
    private float gapWidth;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineWidth = dp(12);
        gapWidth = dp(4);
        float stroke = dp(2);
        unselectedPaint.setStrokeWidth(stroke);
        selectedPaint.setStrokeWidth(stroke);
        unselectedPaint.setColor(0x88FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    @Override
    protected float itemWidth() {
        return lineWidth + gapWidth;
    }

    @Override
    protected float itemHeight() {
        return selectedPaint.getStrokeWidth();
    }

    @Override
    protected void drawItem(Canvas canvas, float left, float centerY, boolean current) {
        canvas.drawLine(left + gapWidth / 2, centerY, left + gapWidth / 2 + lineWidth, centerY, current ? selectedPaint : unselectedPaint);
    }
}
