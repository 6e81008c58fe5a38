/*
 * Integer parsing aliases over IntParser: parseNumber, parseInt and toInt use the one-argument
 * parseInt, while the overloads taking defaultValue pass it first, ahead of the text.
 */
package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.number.IntParser;

/**
 * 数字解析，工作交给 IntParser
 */
public class NumberUtil {

    public static int parseNumber(String value) {
        return IntParser.parseInt(value);
    }

    public static int parseInt(String value) {
        return IntParser.parseInt(value);
    }

    public static int toInt(String value) {
        return IntParser.parseInt(value);
    }

    public static int toInt(int defaultValue, String value) {
        return IntParser.parseInt(defaultValue, value);
    }

    public static int toIntOrDefault(int defaultValue, String value) {
        return IntParser.parseInt(defaultValue, value);
    }
}
