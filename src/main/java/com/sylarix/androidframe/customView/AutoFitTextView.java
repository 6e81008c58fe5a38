/*
 * Shrinks the text size one pixel at a time until the current text fits between the horizontal
 * paddings, rerunning the fit after every draw against the view's current width. A private copy of
 * the paint does the measuring, so the view's own paint changes only through the final setTextSize
 * call.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 按宽度缩小字号的TextView
 */
public class AutoFitTextView extends TextView {
  private Paint paint;
  private float scaledTextSize;

  public AutoFitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void fitTextSize(String text, int viewWidth) {
    if (viewWidth > 0) {
      paint = new Paint();
      paint.set(this.getPaint());
      int targetWidth = viewWidth - this.getPaddingLeft() - this.getPaddingRight();
      float[] widths = new float[text.length()];
      Rect bounds = new Rect();
      paint.getTextBounds(text, 0, text.length(), bounds);
      int textWidth = bounds.width();
      scaledTextSize = getTextSize();
      // The first width comes from glyph bounds, while later passes sum the advance widths and
      // round up; for example, 42.3px of advances against a 40px target becomes 43 and loops
      // again.
      while (textWidth > targetWidth) {
        scaledTextSize--;
        paint.setTextSize(scaledTextSize);
        paint.getTextWidths(text, widths);
        float sum = 0;
        for (float w : widths) sum += w;
        textWidth = (int) Math.ceil(sum);
      }
      this.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);
    fitTextSize(getText().toString(), getWidth());
  }
}
