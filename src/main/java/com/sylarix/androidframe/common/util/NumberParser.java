package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.number.IntParser;

/**
 * 数字解析，无法解析时为 0，工作交给 IntParser
 */
public class NumberParser {

    public static double parseDouble(String value) {
        return IntParser.parseDouble(value);
    }

    public static double parse(String value) {
        return IntParser.parseDouble(value);
    }

    public static double toDouble(String value) {
        return IntParser.parseDouble(value);
    }

    public static int toInt(String value) {
        return IntParser.parseInt(value);
    }
}
