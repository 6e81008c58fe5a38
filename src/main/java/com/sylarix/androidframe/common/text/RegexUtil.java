/*
 * Checks with one precompiled pattern that a string is non-null, non-empty and made only of
 * ideographs in U+4E00–U+9FA5, ASCII letters and digits.
 */
package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    private static final Pattern CHINESE_LETTER_DIGIT = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    /**
     * 是否只由汉字、字母、数字组成(不能为空)
     */
    public static boolean isChineseLetterOrDigit(String str) {
        return str != null && CHINESE_LETTER_DIGIT.matcher(str).matches();
    }
}
