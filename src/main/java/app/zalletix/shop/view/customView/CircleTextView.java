/*
 * Text view that can paint a filled black circle at its centre after its normal drawing.
 * showCircle and hideCircle set the flag and radius, then call invalidate so that onDraw repaints
 * with the new state.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CircleTextView extends AppCompatTextView {
    private boolean showCircle;
    private float radius;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showCircle) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            // Drawn after super.onDraw, so the circle covers any text beneath it.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        }
    }

    public void hideCircle() {
        showCircle = false;
        invalidate();
    }

    public void showCircle(float radius) {
        showCircle = true;
        // A radius of 0 means a quarter of the current width, e.g. 80px wide gives 20; before
        // layout getWidth is 0, so the radius stays 0.
        if (radius == 0) {
            this.radius = getWidth() / 4;
        } else {
            this.radius = radius;
        }
        invalidate();
    }
}
