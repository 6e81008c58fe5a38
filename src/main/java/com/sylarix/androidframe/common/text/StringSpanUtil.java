/*
 * Returns a new SpannableStringBuilder with [start, end) in the given int colour, built by
 * SpanUtil.highlight.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableStringBuilder;

/**
 * 富文本工具类，工作交给 SpanUtil
 */
public class StringSpanUtil {

    public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }
}
