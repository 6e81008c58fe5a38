/*
 * Adds a foreground colour, an absolute pixel size or bold to a [start, end) range of text. Colour
 * methods that take a CharSequence copy it into a new SpannableStringBuilder or SpannableString
 * and leave the input alone. setColor, the size methods and the bold methods put the span on the
 * builder passed in and return that same builder, so calls can be chained. Every span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, and String colours go through Color.parseColor first.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 富文本工具类：给文字的 [start, end) 区间设置颜色、字号(px)或加粗
 */
public class SpanUtil {

    // ===================== 颜色 ===========================

    /**
     * 返回新的 SpannableStringBuilder，[start, end) 为指定颜色
     */
    public static SpannableStringBuilder highlight(CharSequence text, int color, int start, int end) {
        // Copying into a new builder also copies any spans already on a Spanned input, so earlier
        // styling is kept.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Indexes are char offsets; a negative start, an end past text.length() or an end before
        // start makes setSpan throw IndexOutOfBoundsException. With EXCLUSIVE_EXCLUSIVE, text
        // inserted later exactly at start or end is not coloured.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 从 start 到末尾为指定颜色
     */
    public static SpannableStringBuilder highlight(CharSequence text, int color, int start) {
        // For example, text of length 8 with start 5 colours chars 5, 6 and 7.
        return highlight(text, color, start, text.length());
    }

    public static SpannableStringBuilder highlight(CharSequence text, String color, int start, int end) {
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and named colours, and throws
        // IllegalArgumentException for anything else before any copy is made.
        return highlight(text, Color.parseColor(color), start, end);
    }

    public static SpannableStringBuilder highlight(CharSequence text, String color, int start) {
        return highlight(text, Color.parseColor(color), start);
    }

    /**
     * 返回新的 SpannableString，[start, end) 为指定颜色
     */
    public static SpannableString colorText(CharSequence text, int color, int start, int end) {
        // A SpannableString has fixed characters but still accepts spans, so callers can add
        // styling but cannot edit the text.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString colorText(CharSequence text, String color, int start, int end) {
        return colorText(text, Color.parseColor(color), start, end);
    }

    public static SpannableString getColorSpan(CharSequence text, int color, int start, int end) {
        return colorText(text, color, start, end);
    }

    public static SpannableString colorSpan(CharSequence text, String color, int start, int end) {
        return colorText(text, color, start, end);
    }

    /**
     * Shares a name with the SpannableString overload above, yet this overload returns a builder
     * and colours to the end of the text.
     */
    public static SpannableStringBuilder colorSpan(CharSequence text, int color, int start) {
        return highlight(text, color, start);
    }

    public static SpannableString colorSpanRange(CharSequence text, String color, int start, int end) {
        return colorText(text, color, start, end);
    }

    public static SpannableStringBuilder colorFrom(CharSequence text, String color, int start) {
        return highlight(text, color, start);
    }

    public static SpannableStringBuilder colorSpanFrom(CharSequence text, int color, int start) {
        return highlight(text, color, start);
    }

    public static SpannableStringBuilder setColorSpan(CharSequence text, int color, int start, int end) {
        return highlight(text, color, start, end);
    }

    public static SpannableStringBuilder getColoredText(CharSequence text, String color, int start, int end) {
        return highlight(text, color, start, end);
    }

    public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start, int end) {
        return highlight(text, color, start, end);
    }

    public static SpannableStringBuilder applyColor(CharSequence text, int color, int start, int end) {
        return highlight(text, color, start, end);
    }

    public static SpannableStringBuilder buildColorText(CharSequence text, int color, int start, int end) {
        return highlight(text, color, start, end);
    }

    /**
     * 在传入的 builder 上设置颜色并返回它
     */
    public static SpannableStringBuilder setColor(SpannableStringBuilder builder, int color, int start, int end) {
        // Changes the caller's builder rather than a copy, so the returned object is the argument
        // itself and anything else holding it sees the new span.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder setColor(SpannableStringBuilder builder, String color, int start, int end) {
        return setColor(builder, Color.parseColor(color), start, end);
    }

    // ===================== 字号 ===========================

    /**
     * 在传入的 builder 上设置字号(px)并返回它
     */
    public static SpannableStringBuilder setSizeSpan(SpannableStringBuilder builder, int size, int start, int end) {
        // An AbsoluteSizeSpan built from the size alone measures in pixels, not dp or sp, so
        // callers must convert for screen density themselves.
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Puts the same span as setSizeSpan, as do applyTextSize and sizeSpan below.
     */
    public static SpannableStringBuilder setTextSize(SpannableStringBuilder builder, int size, int start, int end) {
        return setSizeSpan(builder, size, start, end);
    }

    public static SpannableStringBuilder applyTextSize(SpannableStringBuilder builder, int size, int start, int end) {
        return setSizeSpan(builder, size, start, end);
    }

    public static SpannableStringBuilder sizeSpan(SpannableStringBuilder builder, int size, int start, int end) {
        return setSizeSpan(builder, size, start, end);
    }

    // ===================== 加粗 ===========================

    /**
     * 在传入的 builder 上设置加粗并返回它
     */
    public static SpannableStringBuilder setBold(SpannableStringBuilder builder, int start, int end) {
        // StyleSpan with Typeface.BOLD combines with other styles on the range, so a range that is
        // already italic becomes bold italic.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * applyStyle and styleRange only ever apply bold.
     */
    public static SpannableStringBuilder applyStyle(SpannableStringBuilder builder, int start, int end) {
        return setBold(builder, start, end);
    }

    public static SpannableStringBuilder styleRange(SpannableStringBuilder builder, int start, int end) {
        return setBold(builder, start, end);
    }
}
