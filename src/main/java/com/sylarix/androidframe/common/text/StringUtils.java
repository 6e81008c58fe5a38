/*
 * Forwards emptiness, equality and TextView text calls to StringUtil, so null input and a null
 * view behave exactly as they do there.
 */
package com.sylarix.androidframe.common.text;

import android.widget.TextView;

/**
 * 字符串工具类，工作交给 StringUtil
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return StringUtil.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return StringUtil.isNotEmpty(str);
    }

    public static boolean isEqual(String a, String b) {
        return StringUtil.equals(a, b);
    }

    public static void setText(TextView textView, CharSequence text) {
        StringUtil.setText(textView, text);
    }
}
