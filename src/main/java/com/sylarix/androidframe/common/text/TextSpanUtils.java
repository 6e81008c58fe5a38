/*
 * Both methods change the builder passed in and return it, adding either a foreground colour span
 * or a pixel size span over [start, end).
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableStringBuilder;

/**
 * 富文本工具类，工作交给 SpanUtil
 */
public class TextSpanUtils {

    public static SpannableStringBuilder setForegroundColor(SpannableStringBuilder builder, int color, int start, int end) {
        return SpanUtil.setColor(builder, color, start, end);
    }

    public static SpannableStringBuilder setSpanSize(SpannableStringBuilder builder, int size, int start, int end) {
        return SpanUtil.setSizeSpan(builder, size, start, end);
    }
}
