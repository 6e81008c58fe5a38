// Stand-in for ViewPagerIndicator (com.viewpagerindicator), not the library: one circle per page,
// the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * XML attributes such as radius or fillColor are ignored here, while the library's indicator reads
 * them.
 */
public class CirclePageIndicator extends PageIndicator {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dp(3);
        pagePaint.setColor(0x88FFFFFF);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    protected float itemWidth() {
        return radius * 4;
    }

    @Override
    protected float itemHeight() {
        return radius * 2;
    }

    @Override
    protected void drawItem(Canvas canvas, float left, float centerY, boolean current) {
        canvas.drawCircle(left + radius * 2, centerY, radius, current ? fillPaint : pagePaint);
    }
}
