/*
 * Colours [start, end) of a copy of the text with a colour string, using SpanUtil.colorText, and
 * returns a SpannableString.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * 富文本工具类，工作交给 SpanUtil
 */
public class SpanColorUtil {

    public static SpannableString colorRange(CharSequence text, String color, int start, int end) {
        return SpanUtil.colorText(text, color, start, end);
    }
}
