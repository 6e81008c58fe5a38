/*
 * Wraps SpanUtil's colour, size and bold helpers under many names and adds a click span. Colour
 * methods return a new builder or SpannableString built from the text and leave the input
 * unchanged. Size, bold and click methods add their span to the builder passed in and return that
 * same builder, so they can be chained on one builder. Every range is [start, end) in char
 * offsets.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * 富文本工具类，文字的 [start, end) 区间设置样式，工作交给 SpanUtil
 */
public class SpannableUtil {

    /**
     * The String overload returns a SpannableString and the int overload below returns a
     * SpannableStringBuilder, so callers that need to edit the result must use the int form.
     */
    public static SpannableString colorSpan(CharSequence text, String color, int start, int end) {
        return SpanUtil.colorText(text, color, start, end);
    }

    public static SpannableStringBuilder colorSpan(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    /**
     * Colours from start to text.length(), as do colorize, buildColorSpan and the three-argument
     * highlight.
     */
    public static SpannableStringBuilder colorFrom(CharSequence text, int color, int start) {
        return SpanUtil.highlight(text, color, start);
    }

    public static SpannableStringBuilder highlight(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder highlight(CharSequence text, int color, int start) {
        return SpanUtil.highlight(text, color, start);
    }

    public static SpannableStringBuilder colorize(CharSequence text, int color, int start) {
        return SpanUtil.highlight(text, color, start);
    }

    public static SpannableStringBuilder buildColorSpan(CharSequence text, int color, int start) {
        return SpanUtil.highlight(text, color, start);
    }

    /**
     * The colour string is parsed before the copy is made, so a bad value throws
     * IllegalArgumentException and nothing is returned.
     */
    public static SpannableStringBuilder setColor(CharSequence text, String color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder setColor(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder setColorSpan(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder setTextColor(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder createColorSpan(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder colorRange(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    /**
     * The size is in pixels, as set by SpanUtil.setSizeSpan.
     */
    public static SpannableStringBuilder setSizeSpan(SpannableStringBuilder builder, int size, int start, int end) {
        return SpanUtil.setSizeSpan(builder, size, start, end);
    }

    public static SpannableStringBuilder setTextSize(SpannableStringBuilder builder, int size, int start, int end) {
        return SpanUtil.setSizeSpan(builder, size, start, end);
    }

    public static SpannableStringBuilder applySizeSpan(SpannableStringBuilder builder, int size, int start, int end) {
        return SpanUtil.setSizeSpan(builder, size, start, end);
    }

    public static SpannableStringBuilder setBold(SpannableStringBuilder builder, int start, int end) {
        return SpanUtil.setBold(builder, start, end);
    }

    public static SpannableStringBuilder emphasizeRange(SpannableStringBuilder builder, int start, int end) {
        return SpanUtil.setBold(builder, start, end);
    }

    /**
     * [start, end) 设置点击事件；TextView 需设置 LinkMovementMethod 才能响应
     */
    public static SpannableStringBuilder setClickSpan(SpannableStringBuilder builder, ClickableSpan clickSpan, int start, int end) {
        // Setting the same ClickableSpan object again on this builder moves it to the new range
        // instead of adding a second span, so each clickable range needs its own instance.
        builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
