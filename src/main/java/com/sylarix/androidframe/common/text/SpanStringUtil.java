/*
 * Provides four colouring entry points, each returning a fresh copy of the text from SpanUtil and
 * never changing the caller's object.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * 富文本工具类，工作交给 SpanUtil
 */
public class SpanStringUtil {

    public static SpannableStringBuilder highlight(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder highlight(CharSequence text, String color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    /**
     * Colours from start to the end of the text.
     */
    public static SpannableStringBuilder highlight(CharSequence text, String color, int start) {
        return SpanUtil.highlight(text, color, start);
    }

    /**
     * Unlike the highlight overloads, returns a SpannableString, whose characters cannot be edited
     * afterwards.
     */
    public static SpannableString highlightText(CharSequence text, String color, int start, int end) {
        return SpanUtil.colorText(text, color, start, end);
    }
}
