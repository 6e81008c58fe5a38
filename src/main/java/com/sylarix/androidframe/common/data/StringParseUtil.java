/*
 * parseInt passes the string unchanged to IntParser.parseInt and returns its result.
 */
package com.sylarix.androidframe.common.data;

import com.sylarix.androidframe.common.number.IntParser;

/**
 * 字符串转数字，工作交给 IntParser
 */
public class StringParseUtil {

    public static int parseInt(String value) {
        return IntParser.parseInt(value);
    }
}
