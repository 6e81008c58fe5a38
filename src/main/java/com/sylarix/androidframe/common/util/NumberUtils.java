package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.number.IntParser;

/**
 * 数字解析，工作交给 IntParser
 */
public class NumberUtils {

    public static int toInt(String value) {
        return IntParser.parseInt(value);
    }

    /**
     * Argument order is default first, then value, as in IntParser.
     */
    public static int parseInt(int defaultValue, String value) {
        return IntParser.parseInt(defaultValue, value);
    }

    public static double toDouble(String value) {
        return IntParser.parseDouble(value);
    }
}
