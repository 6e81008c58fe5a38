/*
 * Five forwarders to SpanUtil. setColorSpan, setColor and colorSpan colour a fresh copy of the
 * text, while setSizeSpan and setStyle add a pixel size or bold span to the builder passed in and
 * return that builder.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * 富文本工具类，工作交给 SpanUtil
 */
public class SpanUtils {

    public static SpannableStringBuilder setSizeSpan(SpannableStringBuilder builder, int size, int start, int end) {
        return SpanUtil.setSizeSpan(builder, size, start, end);
    }

    public static SpannableStringBuilder setColorSpan(CharSequence text, String color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    public static SpannableStringBuilder setColor(CharSequence text, int color, int start, int end) {
        return SpanUtil.highlight(text, color, start, end);
    }

    /**
     * Always applies bold; no other style can be chosen.
     */
    public static SpannableStringBuilder setStyle(SpannableStringBuilder builder, int start, int end) {
        return SpanUtil.setBold(builder, start, end);
    }

    public static SpannableString colorSpan(CharSequence text, String color, int start, int end) {
        return SpanUtil.colorText(text, color, start, end);
    }
}
