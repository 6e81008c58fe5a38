/*
 * Draws an image span vertically centred on its line of text. getSize reports the drawable's right
 * bound as the span width and, when font metrics are passed in, rewrites them so the line box
 * grows around the image. draw then shifts the canvas to the middle of the line box it is given
 * and paints the drawable there.
 */
package app.zalletix.shop.view.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int textHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: a 40px drawable with 32px text gives bottom 20 - 8 = 12 and top 20 + 8 =
            // 28, so ascent and top become -28 and descent and bottom become 12.
            int bottom = drHeight / 2 - textHeight / 4;
            int top = drHeight / 2 + textHeight / 4;

            fm.ascent = -top;
            fm.top = -top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centres the drawable's bounds height in top..bottom, e.g. a line from 0 to 50 with a
        // 30px image gives transY 10.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
