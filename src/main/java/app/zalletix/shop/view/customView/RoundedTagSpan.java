/*
 * An ImageSpan that draws its text over a rounded, filled background, padded horizontally and
 * vertically. getSize reports the padded width, and draw sizes the background to that width and to
 * the font height plus padding, then draws the text on top in textColor.
 */
package app.zalletix.shop.view.customView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;

public class RoundedTagSpan extends ImageSpan {

    public static final int borderColor = R.color.main_color;
    public static final int fillColor = R.color.main_color;

    public int horizontalPadding = 0;//水平内边距
    public int verticalPadding = 0;//垂直内边距
    private int textColor = Color.WHITE;

    /**
     * Uses main_color for both fill and border, and keeps the default white text.
     */
    public RoundedTagSpan(int horizontalPadding, int verticalPadding) {
        super(createDefaultBackground());
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    /**
     * fillColor and borderColor are colour resource ids, resolved through App's resources;
     * textColor is a literal colour value, as used by Paint.setColor.
     */
    public RoundedTagSpan(int horizontalPadding, int verticalPadding, int fillColor, int borderColor, int textColor) {
        super(createBackground(fillColor, borderColor));
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.textColor = textColor;
    }


    public RoundedTagSpan() {
        this(0, 0);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The background's bounds are reset on every draw to the current text's padded width and
        // height.
        int width = measureTextWidth(text, start, end, paint);
        int height = measureTextHeight(paint);
        Drawable drawable = getDrawable();
        drawable.setBounds(0, 0, width, height);
        // Shifting x left by half the horizontal padding centres the text. Example: padding 20 and
        // text 40 wide give a 60-wide background from x-10 to x+50, with 10 on each side. Adding
        // verticalPadding/2 to bottom moves the background down by that many pixels (3 for padding
        // 6).
        super.draw(canvas, text, start, end, x - horizontalPadding * 0.5f, top, y, bottom + verticalPadding / 2,
                paint);

        // Changes the colour of the Paint that was passed in, and then draws the text at the
        // original x and baseline.
        paint.setColor(textColor);
        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Leaves fm untouched, so the line height still comes from the text, not from the padded
        // background.
        return measureTextWidth(text, start, end, paint);
    }

    private int measureTextWidth(CharSequence text, int start, int end, Paint paint) {
        // Rounds the measured text width and adds horizontalPadding; for example, 40.4 with
        // padding 20 gives 60.
        return (int) Math.round(paint.measureText(text, start, end)) + horizontalPadding;
    }

    private int measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Rounds ascent-to-descent up and adds verticalPadding.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) + verticalPadding;
    }

    private static GradientDrawable createDefaultBackground() {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // Corner radius 5 and a 1-pixel stroke; fill and stroke are both main_color.
        backgroundDrawable.setCornerRadius(5);
        backgroundDrawable.setColor(App.getInstance().getResources().getColor(R.color.main_color));
        backgroundDrawable.setStroke(1, App.getInstance().getResources().getColor(R.color.main_color));
        return backgroundDrawable;
    }

    private static GradientDrawable createBackground(@ColorRes int fillColor, @ColorRes int borderColor) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(5);
        backgroundDrawable.setColor(App.getInstance().getResources().getColor(fillColor));
        backgroundDrawable.setStroke(1, App.getInstance().getResources().getColor(borderColor));
        return backgroundDrawable;
    }
}
