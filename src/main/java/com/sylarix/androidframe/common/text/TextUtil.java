/*
 * Null-or-empty checks forwarded to StringUtil; whitespace-only text counts as not empty.
 */
package com.sylarix.androidframe.common.text;

/**
 * 字符串判空，工作交给 StringUtil
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence str) {
        return StringUtil.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return StringUtil.isNotEmpty(str);
    }
}
