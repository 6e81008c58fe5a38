/*
 * Formats a distance in metres as m or km with no prefix; the String form converts through
 * IntParser.parseDouble first.
 */
package com.sylarix.androidframe.common.text;

/**
 * 文字格式化
 */
public class TextFormatUtils {

    /**
     * 格式化距离(单位米)：不足1000米显示米，否则显示千米
     */
    public static String formatDistance(double meters) {
        return StringUtil.formatDistance("", meters);
    }

    public static String formatDistance(String meters) {
        return formatDistance(com.sylarix.androidframe.common.number.IntParser.parseDouble(meters));
    }
}
