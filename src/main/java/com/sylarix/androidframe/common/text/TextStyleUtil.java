/*
 * Colours [start, end) of a copy of the text through SpanUtil, returning a builder for an int
 * colour and a SpannableString for a colour string.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * 富文本工具类，工作交给 SpanUtil
 */
public class TextStyleUtil {

    public static SpannableStringBuilder buildColorSpan(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableString highlightText(CharSequence text, String color, int start, int end) {
        return SpanUtil.colorText(text, color, start, end);
    }
}
