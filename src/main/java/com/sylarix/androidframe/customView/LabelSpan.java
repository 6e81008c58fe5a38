/*
 * ReplacementSpan that draws its text range as a rounded-rectangle label at its own text size.
 * getSize reserves the label width; draw centres the box on the line's vertical middle, draws the
 * frame with the chosen style and stroke, then the text inside. Sizes given in sp and dp become
 * pixels once in the constructor, using system display metrics.
 */
package com.sylarix.androidframe.customView;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * 文字标签（如"赠品"）：圆角框内的文字。FILL 样式以 color 填充、文字用 textColor；STROKE 样式只描
 * color 色的边框，文字也用 color
 */
public class LabelSpan extends ReplacementSpan {

    private int color;
    private int textColor;
    private float textSize;
    private float radius;
    private float padding;
    private Paint.Style style = Paint.Style.FILL;
    /**
     * Outline width in pixels, also used to inset the box by half its value.
     */
    private float strokeWidth = 1;

    /**
     * @param color     标签颜色
     * @param textColor 填充样式时的文字颜色
     * @param textSize  文字大小，单位 sp
     * @param radius    圆角半径，单位 dp
     */
    public LabelSpan(int color, int textColor, int textSize, int radius) {
        this.color = color;
        this.textColor = textColor;
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, Resources.getSystem().getDisplayMetrics());
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, Resources.getSystem().getDisplayMetrics());
        // Horizontal padding, fixed at 4dp and converted to pixels.
        this.padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics());
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * The label is as wide as its text plus padding on both sides, and a small gap after it.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Changes go to a copy so the TextView's own paint keeps its text size.
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        // E.g. 40px of text with 8px padding reserves 40 + 16 + 8 = 64px.
        return (int) (labelPaint.measureText(text, start, end) + padding * 2 + padding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(textSize);
        float textWidth = labelPaint.measureText(text, start, end);
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // Middle of the surrounding line: baseline y plus half of ascent (negative) plus descent
        // of the TextView's paint.
        float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
        float textHeight = metrics.descent - metrics.ascent;

        // Insetting by half the stroke keeps the outline's outer edge at x on the left.
        RectF rect = new RectF(x + strokeWidth / 2, centerY - textHeight / 2,
                x + textWidth + padding * 2 - strokeWidth / 2, centerY + textHeight / 2);
        labelPaint.setColor(color);
        labelPaint.setStyle(style);
        labelPaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rect, radius, radius, labelPaint);

        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(style == Paint.Style.STROKE ? color : textColor);
        // Puts the label text's vertical middle on centerY; ascent is negative, so the baseline
        // lands below the centre.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, start, end, x + padding, baseline, labelPaint);
    }
}
