/*
 * The colour helpers return new copies from SpanUtil: a builder for colorRange and
 * foregroundColorSpan and a SpannableString for colorSpan. setSpanSize adds a pixel size span to
 * the builder passed in and returns it.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * 富文本工具类，工作交给 SpanUtil
 */
public class TextSpanUtil {

    public static SpannableStringBuilder foregroundColorSpan(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder colorRange(CharSequence text, String color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableString colorSpan(CharSequence text, String color, int start, int end) {
        return SpanUtil.colorText(text, color, start, end);
    }

    public static SpannableStringBuilder setSpanSize(SpannableStringBuilder builder, int size, int start, int end) {
        return SpanUtil.setSizeSpan(builder, size, start, end);
    }
}
